/*
 * Debounces edits of a plain EditText. Each change cancels the pending Timer, and a new Timer runs
 * EditTextDependencyTask 100 ms after the last edit.
 */
package com.jalvono.axpertmobile.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Timer;

class EditTextDependencyWatcher implements TextWatcher {
    final FormActivity activity;
    final int position;
    final EditText etv;
    private Timer timer;
    private final long DELAY = 100; // milliseconds

    EditTextDependencyWatcher(FormActivity activity, int position, EditText etv) {
        this.activity = activity;
        this.position = position;
        this.etv      = etv;
        timer = new Timer();
    }

    @Override
    public void beforeTextChanged(CharSequence c, int i, int i2, int i3) {
        System.out.println("onTextChanged:   before");
    }

    @Override
    public void onTextChanged(CharSequence c, int i, int i2, int i3) {
        System.out.println("onTextChanged:   ontext");
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        timer.cancel();
        // A cancelled Timer rejects schedule calls, so a fresh one is needed each time;
        // onTextChanged has usually cancelled the old one already.
        timer = new Timer();
        timer.schedule(new EditTextDependencyTask(this), DELAY);}
}
