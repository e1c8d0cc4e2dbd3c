/*
 * Runs a batch of bundles against one activity: for each bundle it queues a task with sdk.Cj(),
 * and the private d, reached through the static bridge c, passes a single bundle with the activity
 * to sdk.CT().a.
 */
package com.applovin.impl.mediation.d;

import android.app.Activity;
import android.text.TextUtils;

import com.applovin.impl.mediation.ad.f_2;
import com.applovin.impl.sdk.e.d_2;
import com.applovin.impl.sdk.task.q_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.x_2;

import java.util.List;

import strings.StringDecoder;

public class a_2 extends d_2 {

    private final Activity ahP;
    private final List<f_2> ami;

    public a_2(List<f_2> bundles, Activity activity, n_2 sdk) {
        super(StringDecoder.decode("", ""), sdk, true);
        ami = bundles;
        this.ahP = activity;
    }

    @Override
    public void run() {
        // An empty list does nothing at all: no logging, no provider change and no tasks.
        if (ami.size() > 0) {
            if (x_2.FL()) {
                logger.f(tag, StringDecoder.decode("", "") + ami.size() + StringDecoder.decode("", "")
                        + (sdk.Da().isEnabled() ? StringDecoder.decode("", "") : "") + StringDecoder.decode("", ""));
            }

            // A mediation provider is set only when none exists; an existing one is kept and
            // merely logged when BM() returns false.
            if (TextUtils.isEmpty(sdk.getMediationProvider())) {
                sdk.setMediationProvider(StringDecoder.decode("", ""));
            } else if (!sdk.BM()) {
                x_2.I(StringDecoder.decode("", ""), StringDecoder.decode("", "") + sdk.getMediationProvider());
            }

            // A null activity is only logged; the bundles are still queued and d passes the null
            // on.
            if (ahP == null) {
                x_2.I(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }

            for (f_2 bundle : ami) {
                sdk.Cj().a(new androidx.work.impl.i(6, this, bundle), q_2.a_2.aVQ);
            }
        }
    }

    private void d(f_2 bundle) {
        if (x_2.FL()) {
            logger.f(tag, StringDecoder.decode("", "") + bundle);
        }

        sdk.CT().a(bundle, ahP);
    }

    /**
     * Static bridge to the private d.
     */
    public static void c(a_2 object, f_2 bundle) {
        object.d(bundle);
    }
}
