/*
 * Resolves dependent field values for a plain EditText on the UI thread after
 * EditTextDependencyWatcher's 100 ms pause. It acts only when the form is not loading, the field
 * has dependency entries and its text is non-blank, and it never clears dependents. Each
 * comma-separated entry splits into a one-letter kind and a name, and the loop ends after the
 * first server request.
 */
package com.jalvono.axpertmobile.ui;

import com.jalvono.axpertmobile.model.Fieldlistmodel;
import com.jalvono.axpertmobile.utils.EvalExpression;

import java.util.ArrayList;

class EditTextDependencyRunnable implements Runnable {
    final EditTextDependencyTask task;
    EditTextDependencyRunnable(EditTextDependencyTask task) { this.task = task; }

    @Override
    public void run() {
        FormActivity activity = task.watcher.activity;
        // Blank means empty after trim, so text of only spaces does nothing.
        if (!activity.isFormLoadRunning &&
                ((Fieldlistmodel) activity.formModelField.getFields().get(task.watcher.position)).getDepflds().length() > 0 &&
                task.watcher.etv.getText().toString().trim().length() > 0) {

            Fieldlistmodel fieldlistmodel = task.watcher.activity.formModelField
                    .fields.get(task.watcher.position);
            String fdname = fieldlistmodel.getFldName();
            String[] strdep = fieldlistmodel.getDepflds().split(",");
            ArrayList fsdList = new ArrayList<>(fieldlistmodel.getParentflds_list());

            for (int j = 0; j < strdep.length; j++) {
                String val = strdep[j].substring(0, 1);
                String valfname = strdep[j].substring(1);

                // s entries reach the server only when named in wsflds_List and structOfflineMode
                // is not t.
                if (val.equalsIgnoreCase("s") && task.watcher.activity.wsflds_List.contains(valfname)) {
                    if (!task.watcher.activity.structOfflineMode.toLowerCase()
                            .equalsIgnoreCase("t")) {
                        ArrayList fsdList1 = task.watcher.activity.getDependentList_FromStringArray(strdep, false);
                        FormActivity.BoundValues bvTemp = task.watcher.activity.isParamBound(fieldlistmodel);

                        if (bvTemp.isBound) {
                            task.watcher.activity.CALL_getDependentFieldValues(fdname, fsdList, fsdList1, bvTemp.jBound);
                            // Only the first bound entry sends a request; later entries are
                            // skipped.
                            break;
                        }
                    }

                } else if (val.equalsIgnoreCase("e")) {
                    // The list is built with flag true for local expression evaluation, and again
                    // below with flag false for the server call.
                    ArrayList fsdList1 = task.watcher.activity.getDependentList_FromStringArray(strdep, true);

                    if (!EvalExpression.isExpressionEvaluated(task.watcher.activity.AllFieldList, task
                            .watcher.activity.formModelField.fields, fdname, fsdList1,
                            task.watcher.activity)) {
                        ArrayList fsdList2 = task.watcher.activity.getDependentList_FromStringArray(strdep, false);
                        FormActivity.BoundValues bvTemp = task.watcher.activity.isParamBound(fieldlistmodel);

                        if (bvTemp.isBound) {
                            task.watcher.activity.CALL_getDependentFieldValues(fdname, fsdList, fsdList2, bvTemp.jBound);
                            break;
                        }
                    }

                } else if (val.equalsIgnoreCase("f")) {
                }
            }
        }
    }
}
