package com.jalvono.axpertmobile.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtility {

    public static final int MY_PERMISSIONS_REQUEST = 123;
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    @TargetApi(16)
    public static boolean checkPermissions(Context context, String... permissions) {
        // if API version is less than 23 there is no need to check permission
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        // A null context or null list returns true without checking, as does an empty list.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                // check in normal mode whether we already have permission
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    // check whether we can show permission dialog
                    Activity activity = (Activity) context;
                    // Both branches request the same fixed four permissions, whatever was passed
                    // in; the outcome arrives in the activity's onRequestPermissionsResult with
                    // code 123.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        // request again after the user has declined before
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS_REQUEST);
                    } else {
                        // if we don't have permission, request it
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS_REQUEST);
                    }
                    // Stops at the first missing permission. The request is asynchronous, so false
                    // means "asked", and callers should check again after the result callback.
                    return false;
                }
            }
        }
        return true;
    }
    /*****
     *
     * Location permission
     *
     *****/
    public static boolean checkPermissionslocation(Context context, String... permissions) {
        // if API version is less than 23 there is no need to check permission
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                // check in normal mode whether we already have permission
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    // check whether we can show permission dialog
                    Activity activity = (Activity) context;
                    // Both branches ask for fine and coarse location regardless of the passed
                    // permissions; results come back with code 99.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        // request again after the user has declined before
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                    } else {
                        // if we don't have permission, request it
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                    }
                    return false;
                }
            }
        }
        return true;
    }

}
