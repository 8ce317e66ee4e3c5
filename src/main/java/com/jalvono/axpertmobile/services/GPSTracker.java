package com.jalvono.axpertmobile.services;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

/**
 * The device's position from LocationManager, read when the tracker is made.
 * <p>
 * The fix is the newest last-known location of the enabled GPS and network providers. The
 * tracker also asks the enabled providers for fresh updates, and takes the first one that
 * arrives, so a later read of getLatitude/getLongitude gets it; updates stop after that
 * first one, or when the owner calls stopUsingGPS. Location can be had when a provider is
 * enabled and the app holds a location permission; without a fix yet, the coordinates are 0.
 */
public class GPSTracker implements LocationListener {

    private static final String TAG = "GPSTracker";
    private static final long MIN_TIME_MS = 1000;
    private static final float MIN_DISTANCE_M = 0;

    private final Context mContext;
    private final LocationManager mLocationManager;
    private boolean mCanGetLocation;
    private Location mLocation;
    private double mLatitude;
    private double mLongitude;

    public GPSTracker(Context context) {
        mContext = context;
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        getLocation();
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void getLocation() {
        if (mLocationManager == null || !hasLocationPermission()) {
            mCanGetLocation = false;
            return;
        }
        boolean gpsEnabled = isEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = isEnabled(LocationManager.NETWORK_PROVIDER);
        mCanGetLocation = gpsEnabled || networkEnabled;
        if (!mCanGetLocation) {
            return;
        }
        try {
            if (networkEnabled) {
                takeIfNewer(mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M,
                        this, Looper.getMainLooper());
            }
            if (gpsEnabled) {
                takeIfNewer(mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M,
                        this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // The permission was withdrawn between the check and the call.
            Log.e(TAG, "Location permission missing", e);
            mCanGetLocation = false;
        }
    }

    private boolean isEnabled(String provider) {
        try {
            return mLocationManager.isProviderEnabled(provider);
        } catch (IllegalArgumentException e) {
            // The device has no such provider.
            return false;
        }
    }

    private void takeIfNewer(Location location) {
        if (location == null) {
            return;
        }
        if (mLocation == null || location.getTime() >= mLocation.getTime()) {
            mLocation = location;
            mLatitude = location.getLatitude();
            mLongitude = location.getLongitude();
        }
    }

    /**
     * Stops the location updates this tracker asked for. Its owner calls this when it no longer
     * needs the tracker, since without a fix the updates would stay registered.
     */
    public void stopUsingGPS() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
    }

    public boolean canGetLocation() {
        return mCanGetLocation;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /**
     * Tells the user location is off and offers the system's location settings.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("Location is off");
        alertDialog.setMessage("Location is not enabled. Do you want to go to the settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                if (!(mContext instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        mLocation = location;
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        stopUsingGPS();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
