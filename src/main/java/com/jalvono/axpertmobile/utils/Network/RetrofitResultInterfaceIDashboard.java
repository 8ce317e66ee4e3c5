package com.jalvono.axpertmobile.utils.Network;

/**
 * Result of an iview call made for a dashboard chart; the success echoes the request's iview
 * name, chart type and caption.
 */
public interface RetrofitResultInterfaceIDashboard {
    void onGetSuccess(String result, String iviewName, String chartType, String caption);

    void onGetFailed(String message);
}
