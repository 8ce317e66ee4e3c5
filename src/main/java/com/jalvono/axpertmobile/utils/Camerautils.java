package com.jalvono.axpertmobile.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File names for camera captures, and shrinking of captured photos before they are attached.
 * <p>
 * Captures go to the app's external pictures folder, found beside Const.APP_TEMPIMAGE_PATH
 * (both are folders of the app's external files dir, which the app's FileProvider shares).
 * Before the login screen has set that path, the process temp folder is used instead.
 */
public class Camerautils {

    private static final String TAG = "Camerautils";

    /** Longest side of a compressed photo, in pixels. */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;
    private static final String COMPRESSED_FOLDER = "Compressed";

    /**
     * Full path of a new file for a photo taken to be attached to the record.
     */
    public static String getFilename() {
        return newImageFile("IMG_").getAbsolutePath();
    }

    /**
     * Full path of a new file for a photo taken for an image field.
     */
    public static String getImageFilename() {
        return newImageFile("FLD_").getAbsolutePath();
    }

    /**
     * Scales the photo at imagePath down so its longest side is at most MAX_SIDE pixels, turns
     * it upright from its EXIF orientation, and writes it as a JPEG with the same name into the
     * "Compressed" folder beside it.
     *
     * @return the path of the compressed file, or imagePath itself when the photo cannot be
     * read or written
     */
    public static String compressImage(String imagePath) {
        File source = new File(imagePath);

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            Log.e(TAG, "Not a readable image: " + imagePath);
            return imagePath;
        }

        // Decode at the largest power-of-two reduction that still keeps the longest side at or
        // above MAX_SIDE, then scale exactly.
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        int sampleSize = 1;
        while (longest / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap decoded = BitmapFactory.decodeFile(imagePath, options);
        if (decoded == null) {
            Log.e(TAG, "Could not decode: " + imagePath);
            return imagePath;
        }

        Matrix matrix = new Matrix();
        int decodedLongest = Math.max(decoded.getWidth(), decoded.getHeight());
        if (decodedLongest > MAX_SIDE) {
            float scale = MAX_SIDE / (float) decodedLongest;
            matrix.postScale(scale, scale);
        }
        int rotation = getExifRotation(imagePath);
        if (rotation != 0) {
            matrix.postRotate(rotation);
        }

        Bitmap result = decoded;
        if (!matrix.isIdentity()) {
            result = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        }

        File folder = new File(source.getParentFile(), COMPRESSED_FOLDER);
        folder.mkdirs();
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        File target = new File(folder, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");

        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            if (!result.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                Log.e(TAG, "JPEG encoding failed: " + imagePath);
                return imagePath;
            }
        } catch (IOException e) {
            Log.e(TAG, "Could not write " + target.getAbsolutePath(), e);
            return imagePath;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (result != decoded) {
                result.recycle();
            }
            decoded.recycle();
        }
        return target.getAbsolutePath();
    }

    private static int getExifRotation(String imagePath) {
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static File newImageFile(String prefix) {
        File folder = getPicturesFolder();
        folder.mkdirs();
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(folder, prefix + stamp + ".jpg");
    }

    private static File getPicturesFolder() {
        String tempImagePath = Const.APP_TEMPIMAGE_PATH;
        if (tempImagePath != null && tempImagePath.length() > 0) {
            File externalFilesDir = new File(tempImagePath).getParentFile();
            if (externalFilesDir != null) {
                return new File(externalFilesDir, Environment.DIRECTORY_PICTURES);
            }
        }
        return new File(System.getProperty("java.io.tmpdir"), Environment.DIRECTORY_PICTURES);
    }
}
