package com.jalvono.axpertmobile.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Locale;

/**
 * Opens a local file in whatever app the user has for its type.
 */
public class FileOpen {

    private static final String AUTHORITY = "com.jalvono.axpertmobile.Provider";

    /**
     * Starts ACTION_VIEW on a content Uri of the app's FileProvider, typed from the file's
     * extension, with read access granted to the viewer.
     *
     * @throws IOException when the file does not exist, is outside the provider's paths, or
     *                     no installed app can view it
     */
    public static void openFile(Context context, File file) throws IOException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(file == null ? "no file" : file.getAbsolutePath());
        }

        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        } catch (IllegalArgumentException e) {
            throw new IOException("Not shared by the file provider: " + file.getAbsolutePath(), e);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, getMimeType(file.getName()));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw new IOException("No application can open " + file.getName(), e);
        }
    }

    private static String getMimeType(String fileName) {
        String mimeType = null;
        int dot = fileName.lastIndexOf('.');
        if (dot >= 0 && dot < fileName.length() - 1) {
            String extension = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        if (mimeType == null) {
            mimeType = URLConnection.guessContentTypeFromName(fileName);
        }
        return mimeType != null ? mimeType : "*/*";
    }
}
