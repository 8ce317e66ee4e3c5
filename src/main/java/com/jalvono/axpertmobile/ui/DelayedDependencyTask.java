/*
 * Timer callback that moves a FieldTextWatcher's dependency work onto the UI thread as a
 * DependencyRunnable.
 */
package com.jalvono.axpertmobile.ui;

import java.util.TimerTask;

class DelayedDependencyTask extends TimerTask {
    final FieldTextWatcher watcher;

    DelayedDependencyTask(FieldTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        watcher.activity.runOnUiThread(new DependencyRunnable(this));
    }
}
