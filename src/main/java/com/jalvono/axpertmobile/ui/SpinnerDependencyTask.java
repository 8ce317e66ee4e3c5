/*
 * Timer callback that moves SpinnerDependencyClick's debounced work onto the UI thread as a
 * SpinnerDependencyRunnable.
 */
package com.jalvono.axpertmobile.ui;

import java.util.TimerTask;

class SpinnerDependencyTask extends TimerTask {
    final SpinnerDependencyClick click;
    SpinnerDependencyTask(SpinnerDependencyClick click) { this.click = click; }

    @Override
    public void run() {
        click.activity.runOnUiThread(new SpinnerDependencyRunnable(this));
    }
}
