package com.jalvono.axpertmobile.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.dal.DatabaseConstants;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.Const;
import com.jalvono.axpertmobile.utils.Network.RetroFitClient;

/**
 * Adds a server and project to table axmserver, makes it the current one in the ServerDetails
 * preferences, and restarts LoginActivity with extra "pName" so the login screen reloads its
 * project list (it reads axmserver only in onCreate) and selects the new project.
 * Opened from the gear of the login screen; FirstTimeActivity reuses it for the first run.
 */
public class ServerConfigActivity extends AppCompatActivity {

    View rootLayout;
    EditText eTxt_server_url, eTxt_server_project, eTxt_server_notify_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_config);

        rootLayout = findViewById(R.id.layout_server_config_root);
        eTxt_server_url = findViewById(R.id.eTxt_server_url);
        eTxt_server_project = findViewById(R.id.eTxt_server_project);
        eTxt_server_notify_url = findViewById(R.id.eTxt_server_notify_url);
        TextView txtVw_intro = findViewById(R.id.txtVw_server_config_intro);

        Toolbar toolbar = findViewById(R.id.toolbar_server_config);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getScreenTitle());
        // The first-run screen has nothing to go back to.
        getSupportActionBar().setDisplayHomeAsUpEnabled(!isFirstRun());
        txtVw_intro.setText(getIntroText());

        Button btn_save = findViewById(R.id.btn_server_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveServerDetails();
            }
        });
    }

    protected boolean isFirstRun() {
        return false;
    }

    protected String getScreenTitle() {
        return "Server configuration";
    }

    protected String getIntroText() {
        return "Add the server and project to sign in to.";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Const.BASE_URL is kept without a trailing slash (image urls are BASE_URL + relative path).
     */
    private static String trimUrl(String url) {
        String s = url.trim();
        while (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    private void saveServerDetails() {
        CommonUtils.hideSoftKeyboard(this);
        String url = trimUrl(eTxt_server_url.getText().toString());
        String project = eTxt_server_project.getText().toString().trim();
        String notifyUrl = trimUrl(eTxt_server_notify_url.getText().toString());

        if (url.length() == 0) {
            eTxt_server_url.setError("Server URL is not entered");
            eTxt_server_url.requestFocus();
            return;
        }
        if (project.length() == 0) {
            eTxt_server_project.setError("Project name is not entered");
            eTxt_server_project.requestFocus();
            return;
        }

        if (!storeServerRow(url, project, notifyUrl)) {
            CommonUtils.showAlertToast("Could not save the server details", this, rootLayout);
            return;
        }

        SharedPreferences projectDetails = getSharedPreferences("ServerDetails", MODE_PRIVATE);
        SharedPreferences.Editor editor = projectDetails.edit();
        editor.putString("ServerIP", url);
        editor.putString("ServerProjectName", project);
        editor.putString("ServerNotifyUrl", notifyUrl);
        editor.commit();
        Const.BASE_URL = url;
        Const.PROJECT_NAME = project;
        Const.BASE_URL_NOTFY = notifyUrl;
        // The login screen resets the client only when the project name changes; the url may have.
        RetroFitClient.resetRetrofitInstance();

        // CLEAR_TOP closes a login screen below this one, so a fresh one reloads axmserver.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("pName", project);
        startActivity(intent);
        finish();
    }

    /**
     * Inserts the axmserver row. The table is UNIQUE on url+project, so for a pair already there
     * the existing row gets the new notify url instead. Returns false when neither worked.
     */
    private boolean storeServerRow(String url, String project, String notifyUrl) {
        ContentValues cv = new ContentValues();
        cv.put(DatabaseConstants.AXMSERVER_URL, url);
        cv.put(DatabaseConstants.AXMSERVER_PROJECT_NAME, project);
        cv.put(DatabaseConstants.AXMSERVER_NOTFY_URL, notifyUrl);
        cv.put(DatabaseConstants.AXMSERVER_UPDATED_ON, CommonUtils.getCurrentDateTime());
        if (DatabaseConstants.insertDataToSqlite(this, DatabaseConstants.DB_TABLE_AXMSERVER, cv) > 0) {
            return true;
        }
        Cursor cursor = DatabaseConstants.commonTableQuery(this, DatabaseConstants.DB_TABLE_AXMSERVER,
                new String[]{DatabaseConstants.AXMSERVER_ID},
                DatabaseConstants.AXMSERVER_URL + " = ? AND " + DatabaseConstants.AXMSERVER_PROJECT_NAME + " = ?",
                new String[]{url, project}, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
        cursor.moveToPosition(0);
        int rowId = cursor.getInt(0);
        cursor.close();
        DatabaseConstants.updateDataToSqlite(this, DatabaseConstants.DB_TABLE_AXMSERVER, cv,
                DatabaseConstants.AXMSERVER_ID + " = " + rowId);
        return true;
    }
}
