/*
 * Handles a searchable spinner dialog for one form field. A picked item marks the form changed,
 * clears the field's dependents and loads dependency values for the pick, and a clear click clears
 * them. A change of the field value is debounced for 100 ms and then resolved through
 * SpinnerDependencyTask and SpinnerDependencyRunnable.
 */
package com.jalvono.axpertmobile.ui;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;

import java.util.Timer;
import java.util.TimerTask;

class SpinnerDependencyClick implements OnSpinerItemClick {
    final FormActivity activity;
    final int position;
    private Timer timer;
    private long DELAY;

    SpinnerDependencyClick(FormActivity activity, int position) {
        this.activity = activity;
        this.position = position;
        timer = null;
        DELAY = 100L;
    }

    @Override
    public void onClick(String fldValue, int i) {
        activity.isDataChanged = true;
        // Fields without dependency entries still mark the form changed but trigger nothing else.
        if (activity.formModelField.fields.get(position).getDepflds().length() > 0) {
            activity.clearFldValue(activity.formModelField.fields.get(position).getDepflds());
            activity.loadSpinner_Response_DependencyValue(activity.formModelField.fields.get(position), fldValue, i);
        }
    }

    @Override
    public void afterTextChanged_searchValue(String sStr) {
        // No-op
    }

    @Override
    public void afterTextChanged_fldVlue(final String fldValue) {
        if (timer != null) {
            timer.cancel();
        }
        timer = scheduleOnce(new SpinnerDependencyTask(this), DELAY);
    }

    /** Runs the task once after the delay, on a Timer whose thread ends after the run. */
    static Timer scheduleOnce(final TimerTask task, long delay) {
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    // Cancelling in finally ends the Timer thread even if the task throws; callers
                    // can still cancel the returned Timer before the delay passes.
                    t.cancel();
                }
            }
        }, delay);
        return t;
    }

    @Override
    public void onClearClick() {
        activity.clearFldValue(activity.formModelField.fields.get(position).getDepflds());
    }
}
