// Stand-in for the AnyThink SDK's ad load error (the SDK is not served): a code, a detail code and a
// message, also as JSON.
package com.anythink.expressad.foundation.model;

public class AdError2 {
    private final int code;
    private String message;
    private int detailCode;

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDetailCode(int detailCode) {
        this.detailCode = detailCode;
    }

    public String toJsonString() {
        try {
            return new org.json.JSONObject().put("code", code).put("detailCode", detailCode).put("message", message).toString();
        } catch (org.json.JSONException e) {
            return String.valueOf(message);
        }
    }
}
