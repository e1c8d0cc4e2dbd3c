/*
 * Polls on a Handler for an app id. It stops once the store already holds one, or once common
 * params supply a usable value, which it then stores and logs. Otherwise it reschedules itself
 * after its period and logs the retry.
 */
package com.ralnevan.insight.schedule;

import android.os.Handler;
import android.text.TextUtils;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.util.DebugLog;

import strings.StringDecoder;

public class RepeatingTask extends HandlerTimer {
    public RepeatingTask(Handler h, long initialDelay, long period) {
        super(h, initialDelay, period);
    }

    public void run() {
        if (InsightCore.getAidStore().hasAid()) {
            return;
        }
        String aid = InsightCore.getCommonParams().getAid();
        // Rejects both an empty value and one specific decoded value.
        if (!TextUtils.isEmpty(aid) && !StringDecoder.decode("","").equals(aid)) {
            InsightCore.getAidStore().setAid(aid);
            DebugLog.logValue(StringDecoder.decode("","") + aid);
            return;
        }
        // Rescheduling happens only on this path, so polling ends after the first success.
        schedule(getPeriod());
        DebugLog.logValue(StringDecoder.decode("","")
        );
    }
}
