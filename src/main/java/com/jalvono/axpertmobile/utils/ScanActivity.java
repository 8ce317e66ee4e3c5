/*
 * Shows a full-screen barcode scanner and hands the decoded text back to the activity that started
 * it. onCreate builds the scanner view inside the content_scanner frame and sets up the toolbar
 * and a flash toggle. onResume registers this activity as the result handler and starts the
 * camera, and onPause stops it, so the camera runs only while the screen is in front. Each exit
 * shown finishes with result code 88 and a BARCODERESULT extra: the decoded text after a scan, or
 * "failed" when the user leaves by back or the toolbar's up arrow.
 */
package com.jalvono.axpertmobile.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.ui.FormActivity;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView mScannerView;
    ImageView imgVw_scan_flash;
    Toolbar toolbar_scanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.scan_screen);
        toolbar_scanner = findViewById(R.id.toolbar_scanner);
        mScannerView = new ZXingScannerView(this);
        imgVw_scan_flash = findViewById(R.id.imgVw_scan_flash);
        // Devices without a camera flash get no toggle button, so the click listener below can
        // only fire where a flash exists.
        boolean isFlashAvailable = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        System.out.println("isFlashAvlble::"+isFlashAvailable);
        if (!isFlashAvailable) {
            imgVw_scan_flash.setVisibility(View.GONE);
        }
        // Scanning starts with the torch off, and the toggle below flips it from this state.
        mScannerView.setFlash(false);
        ViewGroup contentFrame = findViewById(R.id.content_scanner);
        contentFrame.addView(mScannerView);

        // Setting up toolbar for this activity

        toolbar_scanner.setTitle("Scan");

        toolbar_scanner.setTitleTextColor(Color.WHITE);

        setSupportActionBar(toolbar_scanner);

        Drawable mDrawable = getResources().getDrawable(R.drawable.ic_arrw_back);
        // Tints the back arrow white so it shows against the dark toolbar background set below.
        mDrawable.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(mDrawable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar_scanner.setBackgroundResource(R.color.colorPrimaryDark);
        toolbar_scanner.setVisibility(View.VISIBLE);

        imgVw_scan_flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("getFlash::"+mScannerView.getFlash());
                // Each tap inverts the current flash state and swaps the icon, so the icon shows
                // the opposite of the torch: with the flash turned off it shows ic_flash_on.
                if (mScannerView.getFlash()) {
                    mScannerView.setFlash(false);
                    imgVw_scan_flash.setImageResource(R.drawable.ic_flash_on);
                } else {
                    mScannerView.setFlash(true);
                    imgVw_scan_flash.setImageResource(R.drawable.ic_flash_off);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is registered before the camera starts so that handleResult receives the
        // first decode.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        Log.v("rawResult:", rawResult.getText());
        Intent intent = new Intent(this, FormActivity.class);
        intent.putExtra("BARCODERESULT", rawResult.getText());
        // The same code 88 is also used on cancel, so a caller can tell a scan from a cancel only
        // by the extra's value.
        setResult(88, intent);
        finish();
    }
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, FormActivity.class);
        intent.putExtra("BARCODERESULT","failed");
        setResult(88, intent);
        finish();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(this, FormActivity.class);
            intent.putExtra("BARCODERESULT", "failed");
            setResult(88, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
