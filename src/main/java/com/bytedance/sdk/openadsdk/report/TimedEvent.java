/*
 * An AdRequestInfo built from an ad unit id and JSON data, with buildJson returning the inherited
 * json as it is.
 */
package com.bytedance.sdk.openadsdk.report;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

import strings.StringDecoder;

public class TimedEvent extends AdRequestInfo {
    public TimedEvent(String adUnitId, JSONObject data) {
        super(adUnitId, data);

    }
    /**
     * A single static formatter shared by every user of the class, with Locale.US so its output
     * does not follow the device locale.
     */
    public final static SimpleDateFormat dateFormat = new SimpleDateFormat(

            StringDecoder.decode("", ""),
            Locale.US);

    /**
     * Returns the inherited json reference itself, so changes a caller makes to it change this
     * event's data.
     */
    @Override
    public JSONObject buildJson() {
      return   json;

    }
}
