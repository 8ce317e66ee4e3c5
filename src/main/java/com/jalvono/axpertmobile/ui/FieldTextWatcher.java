/*
 * Debounces edits of a form text field, then resolves its dependencies through
 * DelayedDependencyTask, which posts DependencyRunnable to the UI thread. The delay is 750 ms, and
 * it drops to 100 ms for the watcher's life once the field is seen hidden or readonly. When
 * isAXM_Scripts_fldExists is set, a barqrsubmit_ field with more than nine characters instead
 * posts one direct struct lookup and returns without scheduling.
 */
package com.jalvono.axpertmobile.ui;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import com.jalvono.axpertmobile.model.Fieldlistmodel;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Timer;

/** TextWatcher that schedules dependency resolution after the user stops typing. */
class FieldTextWatcher implements TextWatcher {
        final FormActivity activity;
        final int position;
        final TextInputEditText et;
        private Timer timer;
        private long DELAY;

        FieldTextWatcher(FormActivity activity, int position, TextInputEditText et) {
            this.activity = activity;
            this.position = position;
            this.et        = et;
            timer = null;
            DELAY = 750L;
        }

        @Override
        public void beforeTextChanged(CharSequence c, int i, int i2, int i3) {}

        @Override
        public void onTextChanged(CharSequence c, int i, int i2, int i3) {
            if (timer != null) timer.cancel();
        }

        @Override
        public void afterTextChanged(final Editable editable) {
            if(((Fieldlistmodel) activity.formModelField.getFields().get(position)).getHidden().equalsIgnoreCase("T")||(((Fieldlistmodel) activity.formModelField.getFields().get(position)).getReadonly().equalsIgnoreCase("T")))
            {
                DELAY =100L;
            }


            if (((Fieldlistmodel) activity.formModelField.getFields().get(position)).getFldName().toLowerCase().startsWith("barqrsubmit_") && (activity.isAXM_Scripts_fldExists)) {
                if(et.getText().length()>9){
                    // While isAfterText stays set, later qualifying edits fall through to normal
                    // dependency scheduling.
                    if (!activity.isAfterText) {
                        activity.isAfterText = true;
                        new Handler().postDelayed(new BarqrSubmitAfterTextRunnable(this), 0);
                        return;
                    }
                }

            }
            // Only fields whose hidden flag is F mark the form as changed.
            if (((Fieldlistmodel) activity.formModelField.getFields().get(position)).getHidden().equalsIgnoreCase("F")) {
                activity.isDataChanged = true;
            }
            // Each run's Timer ends its own thread once the task has run.
            if (timer != null) timer.cancel();
            // Cancelling first leaves only the latest edit's task pending.
            timer = SpinnerDependencyClick.scheduleOnce(new DelayedDependencyTask(this), DELAY);
        }
    }
