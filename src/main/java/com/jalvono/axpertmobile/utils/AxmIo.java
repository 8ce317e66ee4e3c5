package com.jalvono.axpertmobile.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvono.axpertmobile.utils.Network.APIError;
import com.jalvono.axpertmobile.utils.Network.ErrorUtils;
import com.jalvono.axpertmobile.utils.Network.RetroFitApiInterface;
import com.jalvono.axpertmobile.utils.Network.RetroFitClient;
import com.jalvono.axpertmobile.utils.Network.RetrofitResultInterface;
import com.jalvono.axpertmobile.utils.Network.RetrofitResultInterfaceIDashboard;


import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Calls to the business server and to the notification server.
 *
 * Every business call is POST {Const.BASE_URL}/api with {"_parameters":[{"method":{...}}]};
 * the reply text goes to onGetSuccess, an HTTP error or I/O failure to onGetFailed. Answers to
 * notifications are POST {notify url}/notifyresponse with a flat JSON body. Callbacks run on the
 * main thread.
 */
public class AxmIo {

    private final Context context;

    public AxmIo(Context context) {
        this.context = context;
    }

    //region bodies built here

    /** login: axpapp, username, password = md5(seed + md5(password)), seed. */
    public void Login_ServiceCall(String username, String password, Context ctx, RetrofitResultInterface cb) {
        JsonObject p = new JsonObject();
        p.addProperty("axpapp", nz(Const.PROJECT_NAME));
        p.addProperty("username", nz(username).trim());
        p.addProperty("password", CommonUtils.md5(Const.SEED_V + CommonUtils.md5(nz(password).trim())));
        p.addProperty("seed", Const.SEED_V);
        addTrace(p);
        post(envelope("login", p), cb);
    }

    /**
     * setmobileuser: imei, token, axpapp, s, username (device registration for push messages).
     * It goes to {notify url}/api: the caller sets Const.BASE_URL_NOTFY to BASE_URL when empty.
     * The login screen calls this before it stores the new session and user, in the same turn of
     * the main thread, so the body is built on the next turn, when they are those of the new login.
     */
    public void setMobileUserServiceCall(final String imei, final String token, Context ctx, final RetrofitResultInterface cb) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setMobileUser(imei, token, cb);
            }
        });
    }

    private static void setMobileUser(String imei, String token, RetrofitResultInterface cb) {
        JsonObject p = new JsonObject();
        p.addProperty("imei", nz(imei));
        p.addProperty("token", nz(token));
        p.addProperty("axpapp", nz(Const.PROJECT_NAME));
        p.addProperty("s", nz(Const.SEESION_ID));
        p.addProperty("username", nz(Const.BASE_USERNAME));
        addTrace(p);
        String base = Const.BASE_URL_NOTFY;
        if (base == null || base.trim().length() < 8)
            base = Const.BASE_URL;
        base = nz(base).trim();
        while (base.endsWith("/"))
            base = base.substring(0, base.length() - 1);
        try {
            enqueue(RetroFitClient.getClient(base).create(RetroFitApiInterface.class)
                    .postToUrl(base + "/api", envelope("setmobileuser", p)), cb);
        } catch (Exception e) {
            failLater(cb, "Invalid server url : " + base, String.valueOf(e.getMessage()));
        }
    }

    /** Answer to a notification: the flat body goes to {notify url}/notifyresponse. */
    public void setMobileResponseServiceCall(Context ctx, JsonObject body, RetrofitResultInterface cb) {
        String base = Const.BASE_URL_NOTFY;
        if (base == null || base.trim().length() < 8)
            base = Const.BASE_URL;
        base = nz(base).trim();
        while (base.endsWith("/"))
            base = base.substring(0, base.length() - 1);
        try {
            Call<ResponseBody> call = RetroFitClient.getClient(base).create(RetroFitApiInterface.class)
                    .postToUrl(base + "/notifyresponse", body);
            enqueue(call, cb);
        } catch (Exception e) {
            failLater(cb, "Invalid server url : " + base, String.valueOf(e.getMessage()));
        }
    }

    /** getmenuicons: axpapp, seed, s, recids ([{"recid":"..."},...]). */
    public void getMenuIconCallRetroFit(Context ctx, JsonArray recIds, RetrofitResultInterface cb) {
        JsonObject p = base();
        p.add("recids", recIds == null ? new JsonArray() : recIds);
        addTrace(p);
        post(envelope("getmenuicons", p), cb);
    }

    /** getchoices: axpapp, seed, s, sql, params "", direct "true"/"false". User and password are not sent. */
    public void getChoiceServiceCallRetroFit(String user, String password, String sql, String direct, Context ctx, RetrofitResultInterface cb) {
        JsonObject p = base();
        p.addProperty("sql", nz(sql));
        if (Const.isWrite_SvrLog)
            p.addProperty("trace", "true");
        p.addProperty("params", "");
        p.addProperty("direct", "true".equalsIgnoreCase(direct) ? "true" : "false");
        post(envelope("getchoices", p), cb);
    }

    /** doformload: axpapp, seed, s, transid, recordid. */
    public void doformloadCallRetroFit(String user, String password, String transid, String recordId, Context ctx, RetrofitResultInterface cb) {
        JsonObject p = base();
        p.addProperty("transid", nz(transid));
        p.addProperty("recordid", nz(recordId).isEmpty() ? "0" : recordId);
        addTrace(p);
        post(envelope("doformload", p), cb);
    }

    /** loaddata: axpapp, seed, s, transid, recordid, attach ("T"/"F"/""). */
    public void loadDataCallRetroFit(String user, String password, String transid, String recordId, String attach, Context ctx, RetrofitResultInterface cb) {
        JsonObject p = base();
        p.addProperty("transid", nz(transid));
        p.addProperty("recordid", nz(recordId).isEmpty() ? "0" : recordId);
        p.addProperty("attach", nz(attach));
        addTrace(p);
        post(envelope("loaddata", p), cb);
    }

    /** getiviewparams: axpapp, seed, s, iname. */
    public void IVIEWParams_Service_call(String iviewName, Context ctx, RetrofitResultInterface cb) {
        JsonObject p = base();
        p.addProperty("iname", nz(iviewName));
        addTrace(p);
        post(envelope("getiviewparams", p), cb);
    }

    /** getiview: axpapp, seed, s, iname, params {name: value}, pageno "1", pagesize "0" (all rows). */
    public void IVIEW_Service_call(String user, String password, String iviewName, JsonObject params, Context ctx, RetrofitResultInterface cb) {
        post(envelope("getiview", iviewParams(iviewName, params)), cb);
    }

    /** As IVIEW_Service_call; the success echoes iview name, chart type and caption. */
    public void IVIEW_Service_call_Dashboard(final String chartType, String user, String password, final String iviewName, final String caption,
                                             JsonObject params, Context ctx, final RetrofitResultInterfaceIDashboard cb) {
        post(envelope("getiview", iviewParams(iviewName, params)), new RetrofitResultInterface() {
            @Override
            public void onGetSuccess(String result) {
                cb.onGetSuccess(result, iviewName, chartType, caption);
            }

            @Override
            public void onGetFailed(String message, String detail) {
                cb.onGetFailed(message != null && message.length() > 0 ? message : detail);
            }
        });
    }

    /** getlview: axpapp, seed, s, transid, params {}, pageno "1", pagesize "0" (all rows). */
    public void LVIEW_Service_call(String user, String password, String transid, JsonObject params, Context ctx, RetrofitResultInterface cb) {
        JsonObject p = base();
        p.addProperty("transid", nz(transid));
        p.add("params", params == null ? new JsonObject() : params);
        p.addProperty("pageno", "1");
        p.addProperty("pagesize", "0");
        addTrace(p);
        post(envelope("getlview", p), cb);
    }
    //endregion

    //region bodies built by the callers: {"<method>":{...}}

    public void getStructureCallRetroFit(String transid, JsonObject methodObj, Context ctx, RetrofitResultInterface cb) {
        post(wrap(methodObj), cb);
    }

    public void getDDSearchResultCallRetroFit(String transid, String searchValue, JsonObject methodObj, Context ctx, RetrofitResultInterface cb) {
        post(wrap(methodObj), cb);
    }
    //endregion

    //region full envelopes built by the callers

    public void GetDependentFieldValues(Context ctx, JsonObject body, RetrofitResultInterface cb) {
        post(body, cb);
    }

    public void saveDataServiceCall(JsonObject body, Context ctx, RetrofitResultInterface cb) {
        post(body, cb);
    }

    public void uploadFileServiceCall(JsonObject body, Context ctx, RetrofitResultInterface cb) {
        post(body, cb);
    }

    public void workFlowActionCall(JsonObject body, RetrofitResultInterface cb) {
        post(body, cb);
    }

    public void getMobileMenuServiceCall(JsonObject body, Context ctx, RetrofitResultInterface cb) {
        post(body, cb);
    }

    public void getTableStructServiceCall(JsonObject body, Context ctx, RetrofitResultInterface cb) {
        post(body, cb);
    }

    public void getMasterTableDataServiceCall(JsonObject body, Context ctx, RetrofitResultInterface cb) {
        post(body, cb);
    }
    //endregion

    //region helpers

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** axpapp, seed and s, common to the bodies built here. */
    private static JsonObject base() {
        JsonObject p = new JsonObject();
        p.addProperty("axpapp", nz(Const.PROJECT_NAME));
        p.addProperty("seed", Const.SEED_V);
        p.addProperty("s", nz(Const.SEESION_ID));
        return p;
    }

    private static void addTrace(JsonObject p) {
        if (Const.isWrite_SvrLog)
            p.addProperty("trace", "true");
    }

    private static JsonObject iviewParams(String iviewName, JsonObject params) {
        JsonObject p = base();
        p.addProperty("iname", nz(iviewName));
        p.add("params", params == null ? new JsonObject() : params);
        p.addProperty("pageno", "1");
        p.addProperty("pagesize", "0");
        addTrace(p);
        return p;
    }

    /** {"_parameters":[{method: fields}]} */
    private static JsonObject envelope(String method, JsonObject fields) {
        JsonObject m = new JsonObject();
        m.add(method, fields);
        return wrap(m);
    }

    /** {"_parameters":[methodObj]} */
    private static JsonObject wrap(JsonObject methodObj) {
        JsonArray arr = new JsonArray();
        arr.add(methodObj == null ? new JsonObject() : methodObj);
        JsonObject root = new JsonObject();
        root.add("_parameters", arr);
        return root;
    }

    /** POST {Const.BASE_URL}/api. */
    private void post(JsonObject body, RetrofitResultInterface cb) {
        try {
            Call<ResponseBody> call = RetroFitClient.getClient().create(RetroFitApiInterface.class).getMenuDetails(body);
            enqueue(call, cb);
        } catch (Exception e) {
            failLater(cb, "Invalid server url : " + Const.BASE_URL, String.valueOf(e.getMessage()));
        }
    }

    private static void enqueue(Call<ResponseBody> call, final RetrofitResultInterface cb) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String text = "";
                    ResponseBody body = response.body();
                    if (body != null) {
                        try {
                            text = body.string();
                        } catch (Exception e) {
                            cb.onGetFailed("Could not read the server reply", String.valueOf(e.getMessage()));
                            return;
                        }
                    }
                    cb.onGetSuccess(text);
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    cb.onGetFailed(error.getErrorDescription(), "HTTP " + response.code() + " " + nz(error.getError()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String msg = t.getMessage();
                cb.onGetFailed(msg == null || msg.isEmpty() ? t.toString() : msg, t.toString());
            }
        });
    }

    /** Reports a failure on the main thread, after the caller's code has run on. */
    private static void failLater(final RetrofitResultInterface cb, final String message, final String detail) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onGetFailed(message, detail);
            }
        });
    }
    //endregion
}
