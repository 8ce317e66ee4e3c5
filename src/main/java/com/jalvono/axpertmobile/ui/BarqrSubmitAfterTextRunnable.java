/*
 * Stamps the activity's load start time, logs it, then passes the watched field's current text to
 * getItemid2_LOADM_struct; FieldTextWatcher posts this once per qualifying barqrsubmit_ edit.
 */
package com.jalvono.axpertmobile.ui;

import com.jalvono.axpertmobile.utils.CommonUtils;

class BarqrSubmitAfterTextRunnable implements Runnable {
    final FieldTextWatcher watcher;

    BarqrSubmitAfterTextRunnable(FieldTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        watcher.activity.loadm_startTime = System.currentTimeMillis();
        CommonUtils.writeLog("start scan time: " + System.currentTimeMillis());
        watcher.activity.getItemid2_LOADM_struct(watcher.et.getText().toString());
    }
}
