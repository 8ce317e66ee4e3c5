/*
 * Runs on the UI thread after FieldTextWatcher's debounce to resolve a text field's dependents,
 * then arms the barqrsubmit save poll. While the form loads, or when the field has no dependency
 * entries or blank text, it only clears dependents, and only when the text is fully empty.
 * Otherwise each comma-separated entry is read as a one-letter kind plus a field name, and the
 * loop stops after the first server request.
 */
package com.jalvono.axpertmobile.ui;

import android.os.Handler;
import android.text.TextUtils;

import com.jalvono.axpertmobile.model.Fieldlistmodel;
import com.jalvono.axpertmobile.utils.EvalExpression;

import java.util.ArrayList;

class DependencyRunnable implements Runnable {
    final DelayedDependencyTask task;

    DependencyRunnable(DelayedDependencyTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Fieldlistmodel fieldlistmodel = (Fieldlistmodel) task.watcher.activity.formModelField.getFields().get(task.watcher.position);
        if (task.watcher.activity.isFormLoadRunning || fieldlistmodel.getDepflds().length() <= 0 ||
                task.watcher.et.getText().toString().trim().length() <= 0) {
            // Whitespace-only text fails the blank test above but is not empty here, so for "  "
            // no dependents are cleared.
            if (fieldlistmodel.getDepflds().length() > 0 &&
                    TextUtils.isEmpty(task.watcher.et.getText().toString())) {
                task.watcher.activity.clearFldValue(fieldlistmodel.getDepflds());
            }
        } else {
            String fdname = fieldlistmodel.getFldName();
            String[] strdep = fieldlistmodel.getDepflds().split(",");
            ArrayList fsdList = new ArrayList<>(fieldlistmodel.getParentflds_list());
            for (int j = 0; j < strdep.length; j++) {
                // An entry "eAmount" gives kind "e" and name "Amount".
                String val = strdep[j].substring(0, 1);
                String valfname = strdep[j].substring(1);
                // Kind s takes the else branch only when its name is in wsflds_List; every other
                // entry is tested as e or f.
                if (!val.equalsIgnoreCase("s") || !task.watcher.activity.wsflds_List.contains(valfname)) {
                    if (val.equalsIgnoreCase("e")) {
                        ArrayList depfsdList = task.watcher.activity.getDependentList_FromStringArray(strdep, true);
                        FormActivity activity = task.watcher.activity;
                        // A false result means local expression evaluation did not settle the
                        // dependents, so the server is asked instead.
                        if (!EvalExpression.isExpressionEvaluated(activity.AllFieldList, activity.formModelField.fields, fdname, depfsdList, activity)) {
                            ArrayList depfsdList2 = task.watcher.activity.getDependentList_FromStringArray(strdep, false);
                            FormActivity.BoundValues bvTemp = task.watcher.activity.isParamBound(fieldlistmodel);
                            if (bvTemp.isBound) {
                                task.watcher.activity.CALL_getDependentFieldValues(fdname, fsdList, depfsdList2, bvTemp.jBound);
                                break;
                            }
                        }
                    } else if (val.equalsIgnoreCase("f")) {
                    }
                } else if (!task.watcher.activity.structOfflineMode.toLowerCase().equalsIgnoreCase("t")) {
                    // Reached for s entries listed in wsflds_List, and only when structOfflineMode
                    // is not t.
                    ArrayList depfsdList3 = task.watcher.activity.getDependentList_FromStringArray(strdep, false);
                    FormActivity.BoundValues bvTemp2 = task.watcher.activity.isParamBound(fieldlistmodel);
                    if (bvTemp2.isBound) {
                        task.watcher.activity.CALL_getDependentFieldValues(fdname, fsdList, depfsdList3, bvTemp2.jBound);
                        break;
                    }
                }
            }
        }
        // Runs after either branch above, so a barqrsubmit_ field arms the save poll even when
        // dependency work was skipped.
        if (((Fieldlistmodel) task.watcher.activity.formModelField.getFields().get(task.watcher.position)).getFldName().toLowerCase().startsWith("barqrsubmit_") &&
                !task.watcher.activity.isAXM_Scripts_fldExists) {
            task.watcher.activity.isbarqrsubmit = true;
            Handler handler = new Handler();
            task.watcher.activity.Delay_save = 300;
            task.watcher.activity.runnable_barqrsubmit = new BarqrSubmitRunnable(this, handler);
            handler.postDelayed(task.watcher.activity.runnable_barqrsubmit, task.watcher.activity.Delay_save);
        }
    }
}
