// Stand-in for the ad SDK's short-named loading spinner (AppLovin SDK, not served): the LoadingSpinner stand-in
// under the short names the short-named presenters call.
package com.applovin.impl.adview;

import android.content.Context;

public class a_2 extends LoadingSpinner {

    public a_2(Context context, int sizeDp, int style) {
        super(context, sizeDp, style);
    }

    /** Shows the spinner. */
    public void qN() {
        start();
    }

    /** Hides the spinner. */
    public void qO() {
        stop();
    }
}
