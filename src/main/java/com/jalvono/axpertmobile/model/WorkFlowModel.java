/*
 * Holds the state of a workflow step as two int numbers, seven boolean flags and three strings,
 * all set through setters after construction. There is no declared constructor, so the default one
 * leaves every flag false, both numbers 0 and every string null until a setter runs.
 */
package com.jalvono.axpertmobile.model;

public class WorkFlowModel {
        int lno,elno;
        /**
         * The flag fields mix lower and upper initial letters, while all seven getters use the is
         * prefix. For example, isAllowCancel reads AllowCancel and isBtnReview reads BtnReview.
         */
        boolean btnApproval, btnReject, btnReturn, AllowCancel, AllowEdit,AllowReadOnlyForm, BtnReview;
        /**
         * AppStatus, btn_value and StatusText are free-form strings, and no setter checks them
         * against a set of values.
         */
        String AppStatus, btn_value,StatusText;
        public int getLno() {
            return lno;
        }

        public void setLno(int lno) {
            this.lno = lno;
        }

        public int getElno() {
            return elno;
        }

        public void setElno(int elno) {
            this.elno = elno;
        }

        public boolean isBtnApproval() {
            return btnApproval;
        }

        public void setBtnApproval(boolean btnApproval) {
            this.btnApproval = btnApproval;
        }

        public boolean isBtnReject() {
            return btnReject;
        }

        public void setBtnReject(boolean btnReject) {
            this.btnReject = btnReject;
        }

        public boolean isBtnReturn() {
            return btnReturn;
        }

        public void setBtnReturn(boolean btnReturn) {
            this.btnReturn = btnReturn;
        }

        public boolean isAllowCancel() {
            return AllowCancel;
        }

        /**
         * The parameter and the field differ only in the case of the first letter, so the
         * assignment needs no this. The same holds in the other setters for capitalised fields.
         */
        public void setAllowCancel(boolean allowCancel) {
            AllowCancel = allowCancel;
        }

        public boolean isAllowEdit() {
            return AllowEdit;
        }

        public void setAllowEdit(boolean allowEdit) {
            AllowEdit = allowEdit;
        }
        public boolean isAllowReadOnlyForm() {
            return AllowReadOnlyForm;
        }

        public void setAllowReadOnlyForm(boolean allowReadOnlyForm) {
            AllowReadOnlyForm = allowReadOnlyForm;
        }

        public String getAppStatus() {
            return AppStatus;
        }

        public void setAppStatus(String appStatus) {
            AppStatus = appStatus;
        }

        public String getBtn_value() {
            return btn_value;
        }

        public void setBtn_value(String btn_value) {
            this.btn_value = btn_value;
        }

        public boolean isBtnReview() {
            return BtnReview;
        }

        public void setBtnReview(boolean btnReview) {
            BtnReview = btnReview;
        }

        public String getStatusText() {
            return StatusText;
        }

        public void setStatusText(String statusText) {
            StatusText = statusText;
        }

    }
