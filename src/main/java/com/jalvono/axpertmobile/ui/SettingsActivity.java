/*
 * Settings screen that binds one switch to a stored boolean and starts the offline data refresh.
 * Each switch toggle is written to preferences at once. The update button checks the network,
 * clears the cancel flag, shows the progress dialog and hands it to AXMControl. When the dialog
 * closes, its dismiss listener uses the updateCancelled flag, set by the cancel listener, to
 * choose the status message.
 */
package com.jalvono.axpertmobile.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.jalvono.axpertmobile.Controller.AXMControl;
import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.NetworkUtils;

/**
 * Settings, opened from the dashboard drawer:
 * - the login screen's project selector on/off (prefs "HomeIconVisibility", boolean "visibility",
 *   default true, read by LoginActivity.checkProjectNameVisibility);
 * - "Update offline forms and reports": AXMControl.UpdateOfflineTables, which refreshes the menu
 *   and caches the offline forms (AxmStructure), reports (AxmReport) and master tables (AXMTABLES).
 */
public class SettingsActivity extends AppCompatActivity {

    public static final String PREFS_HOME_ICON_VISIBILITY = "HomeIconVisibility";
    public static final String KEY_VISIBILITY = "visibility";

    View rootLayout;
    TextView txtVw_status;
    ProgressDialog pDialog;
    boolean updateCancelled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        rootLayout = findViewById(R.id.layout_settings_root);
        txtVw_status = findViewById(R.id.txtVw_settings_status);

        Toolbar toolbar = findViewById(R.id.toolbar_settings);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final SharedPreferences pref = getSharedPreferences(PREFS_HOME_ICON_VISIBILITY, MODE_PRIVATE);
        SwitchCompat switchVisibility = findViewById(R.id.switch_settings_project_visibility);
        // When the key has never been written, the switch starts on, matching the login screen's
        // default.
        switchVisibility.setChecked(pref.getBoolean(KEY_VISIBILITY, true));
        switchVisibility.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // commit writes synchronously, so each toggle is stored before the listener
                // returns.
                pref.edit().putBoolean(KEY_VISIBILITY, isChecked).commit();
            }
        });

        // UpdateOfflineTables hides the dialog when its calls are started; a failed menu call only
        // shows a snackbar, so the dialog can be cancelled with back.
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(true);
        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Dialog cancel also dismisses, and the cancel listener runs first, so onDismiss
                // sees this flag already set.
                updateCancelled = true;
            }
        });
        pDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Reached both by a back-press cancel and by AXMControl hiding the dialog; only
                // the flag tells the two apart.
                txtVw_status.setText(updateCancelled ? "Offline data update stopped waiting."
                        : "Offline data update started.");
            }
        });

        Button btn_update = findViewById(R.id.btn_settings_update_offline);
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateOfflineData();
            }
        });
    }

    private void updateOfflineData() {
        // Without a network, only the connectivity message appears; the status text and dialog
        // stay as they were.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            CommonUtils.netConnectivityFailed(this);
            return;
        }
        // Cleared on every run, so a cancel from an earlier update does not make this run's
        // dismiss report "stopped waiting".
        updateCancelled = false;
        txtVw_status.setText("Updating offline data...");
        CommonUtils.showProgressDialogMessage(pDialog, "Updating offline data...");
        // The dialog and root layout go along so AXMControl can close the dialog and show its
        // messages on this screen.
        new AXMControl(this).UpdateOfflineTables(this, pDialog, rootLayout);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
