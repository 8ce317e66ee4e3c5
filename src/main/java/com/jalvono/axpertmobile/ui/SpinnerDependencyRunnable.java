/*
 * Resolves dependent field values for a spinner field on the UI thread after
 * SpinnerDependencyClick's 100 ms debounce. It does nothing while the form is loading or when the
 * field has no dependency entries, and it ignores the selected text. Entries split on commas into
 * a one-letter kind and a name, and the run returns after the first server request.
 */
package com.jalvono.axpertmobile.ui;

import com.jalvono.axpertmobile.model.Fieldlistmodel;
import com.jalvono.axpertmobile.utils.EvalExpression;

import java.util.ArrayList;

class SpinnerDependencyRunnable implements Runnable {
    final SpinnerDependencyTask task;
    SpinnerDependencyRunnable(SpinnerDependencyTask task) { this.task = task; }

    @Override
    public void run() {
        SpinnerDependencyClick click = task.click;
        if (!click.activity.isFormLoadRunning && click.activity.formModelField.fields.get(click.position).getDepflds().length() > 0) {
            Fieldlistmodel fieldlistmodel = task.click.activity.formModelField.fields.get(task.click.position);
            String fdname = fieldlistmodel.getFldName();
            String[] strdep = fieldlistmodel.getDepflds().split(",");
            ArrayList fsdList = new ArrayList<>(fieldlistmodel.getParentflds_list());
            for (int j = 0; j < strdep.length; j++) {
                String val = strdep[j].substring(0, 1);
                String valfname = strdep[j].substring(1);
                // s entries missing from wsflds_List fall through here and, not being e, are
                // ignored, as are f entries.
                if (!val.equalsIgnoreCase("s") || !task.click.activity.wsflds_List.contains(valfname)) {
                    if (val.equalsIgnoreCase("e")) {
                        ArrayList fsdList2 = task.click.activity.getDependentList_FromStringArray(strdep, true);
                        FormActivity activity = task.click.activity;
                        // A false result means local evaluation did not settle the dependents, so
                        // the server is asked with the flag-false list.
                        if (!EvalExpression.isExpressionEvaluated(activity.AllFieldList, activity.formModelField.fields, fdname, fsdList2, activity)) {
                            ArrayList fsdList3 = task.click.activity.getDependentList_FromStringArray(strdep, false);
                            FormActivity.BoundValues bvTemp = task.click.activity.isParamBound(fieldlistmodel);
                            if (bvTemp.isBound) {
                                task.click.activity.CALL_getDependentFieldValues(fdname, fsdList, fsdList3, bvTemp.jBound);
                                return;
                            }
                        }
                    }
                } else if (!task.click.activity.structOfflineMode.toLowerCase().equalsIgnoreCase("t")) {
                    // Reached for s entries in wsflds_List; when structOfflineMode is t, they are
                    // skipped.
                    ArrayList fsdList4 = task.click.activity.getDependentList_FromStringArray(strdep, false);
                    FormActivity.BoundValues bvTemp2 = task.click.activity.isParamBound(fieldlistmodel);
                    if (bvTemp2.isBound) {
                        task.click.activity.CALL_getDependentFieldValues(fdname, fsdList, fsdList4, bvTemp2.jBound);
                        return;
                    }
                }
            }
        }
    }
}
