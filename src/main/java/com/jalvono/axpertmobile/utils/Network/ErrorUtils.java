package com.jalvono.axpertmobile.utils.Network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Turns a non-2xx reply into an APIError.
 */
public class ErrorUtils {

    /**
     * Reads the error body: {"error":"...","error_description":"..."}, or the server's
     * {"error":{"msg":"..."}} entry; otherwise the HTTP status line and the body text.
     */
    public static APIError parseError(Response<?> response) {
        String status = "HTTP " + response.code() + (response.message() == null || response.message().isEmpty() ? "" : " " + response.message());
        String text = "";
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                text = errorBody.string();
            } catch (Exception e) {
                text = "";
            }
        }
        String error = status;
        String description = text.trim().isEmpty() ? status : text.trim();
        try {
            JsonElement root = JsonParser.parseString(text);
            if (root.isJsonObject()) {
                JsonObject obj = root.getAsJsonObject();
                JsonElement err = obj.get("error");
                if (err != null && err.isJsonPrimitive()) {
                    error = err.getAsString();
                    description = error;
                } else if (err != null && err.isJsonObject() && err.getAsJsonObject().has("msg")) {
                    error = err.getAsJsonObject().get("msg").getAsString();
                    description = error;
                }
                JsonElement desc = obj.get("error_description");
                if (desc != null && desc.isJsonPrimitive())
                    description = desc.getAsString();
            }
        } catch (Exception e) {
            // The body is not JSON, so the status line and the body text are kept.
        }
        return new APIError(error, description);
    }
}
