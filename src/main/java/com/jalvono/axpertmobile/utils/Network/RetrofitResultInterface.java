package com.jalvono.axpertmobile.utils.Network;

/**
 * Result of one server call: the reply body text, or a failure message and detail.
 */
public interface RetrofitResultInterface {
    void onGetSuccess(String result);

    void onGetFailed(String message, String detail);
}
