package com.jalvono.axpertmobile.ui;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;

import java.util.Timer;

/**
 * A picked item clears and reloads dependents right away. Typed values resolve them only after a
 * 100 ms pause.
 */
class SpinnerDependencyClick implements OnSpinerItemClick {
    final FormActivity activity;
    final int position;
    private Timer timer;
    private long DELAY;

    SpinnerDependencyClick(FormActivity activity, int position) {
        this.activity = activity;
        this.position = position;
        timer = new Timer();
        DELAY = 100L;
    }

    @Override
    public void onClick(String fldValue, int i) {
        activity.isDataChanged = true;
        // Dependents are cleared first, then loaded for the picked value and its index.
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
        // A cancelled Timer cannot be reused, so each change gets a new one. Only the last value
        // within 100 ms triggers resolution.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new SpinnerDependencyTask(this), DELAY);
    }

    @Override
    public void onClearClick() {
        activity.clearFldValue(activity.formModelField.fields.get(position).getDepflds());
    }
}
