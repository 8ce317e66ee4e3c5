package com.jalvono.axpertmobile.start;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stands in for the platform's MediaStore.Images.Media.getBitmap (registered in robolectric.properties).
 * Android decodes the picture that the content resolver serves for the uri; Robolectric's own shadow
 * answers a blank 100x100 bitmap under native graphics, so a picture picked in the gallery showed empty.
 * Here the stream is decoded, as the platform does.
 */
@Implements(MediaStore.Images.Media.class)
public class DecodedMediaBitmap {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        try (InputStream in = cr.openInputStream(url)) {
            if (in == null) throw new FileNotFoundException(url.toString());
            return BitmapFactory.decodeStream(in);
        }
    }
}
