package com.jalvono.axpertmobile.ui;

/**
 * First-run setup, opened by the dashboard's logout when table axmserver has no row yet. It does
 * the same job as ServerConfigActivity: add the first server and project, save ServerDetails and
 * open LoginActivity with extra "pName".
 */
public class FirstTimeActivity extends ServerConfigActivity {

    @Override
    protected boolean isFirstRun() {
        return true;
    }

    @Override
    protected String getScreenTitle() {
        return "Welcome";
    }

    @Override
    protected String getIntroText() {
        return "No server is configured yet. Enter the server URL and project name to continue.";
    }
}
