/*
 * Polls on a Handler until a pending barqrsubmit save can run. When the field is empty and no
 * dependency load is running, it removes the repost, hides the progress dialog and saves. While
 * loading is in progress, it shortens the poll delay instead.
 */
package com.jalvono.axpertmobile.ui;

import android.os.Handler;

import com.jalvono.axpertmobile.utils.CommonUtils;

class BarqrSubmitRunnable implements Runnable {
    final DependencyRunnable dependencyRunnable;
    final Handler handler;

    BarqrSubmitRunnable(DependencyRunnable dependencyRunnable, Handler handler) {
        this.dependencyRunnable = dependencyRunnable;
        this.handler = handler;
    }

    @Override
    public void run() {
        DelayedDependencyTask task = dependencyRunnable.task;
        FieldTextWatcher watcher = task.watcher;
        if (watcher.activity.isbarqrsubmit && !watcher.activity.isDEPLoading && watcher.et.getText().toString().equalsIgnoreCase("")) {
            try {
                handler.removeCallbacks(watcher.activity.runnable_barqrsubmit);
                CommonUtils.hideProgressDialog(watcher.activity.pDialog);
                watcher.activity.saveData();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Cleared in finally, so a save that throws still stops the repost check below.
                watcher.activity.isbarqrsubmit = false;
            }
        } else if (watcher.activity.isbarqrsubmit && watcher.activity.isDEPLoading) {
            // DependencyRunnable starts the poll at 300 ms; while dependencies load, later polls
            // come every 200 ms.
            watcher.activity.Delay_save = 200;
        }
        // Keep polling only while a submit is still pending
        if (watcher.activity.isbarqrsubmit) {
            handler.postDelayed(watcher.activity.runnable_barqrsubmit, watcher.activity.Delay_save);
        }
    }
}
