/*
 * Timer callback that moves EditTextDependencyWatcher's work onto the UI thread as an
 * EditTextDependencyRunnable.
 */
package com.jalvono.axpertmobile.ui;

import java.util.TimerTask;

class EditTextDependencyTask extends TimerTask {
    final EditTextDependencyWatcher watcher;
    EditTextDependencyTask(EditTextDependencyWatcher watcher) { this.watcher = watcher; }

    @Override
    public void run() {
        watcher.activity.runOnUiThread(new EditTextDependencyRunnable(this));
    }
}
