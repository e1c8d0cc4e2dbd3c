// Stand-in for the ad SDK's end card view (AppLovin SDK, not served): the card shown after the video, which the
// SDK renders from the ad's HTML; here it is an empty frame that is shown or not.
package com.applovin.impl.adview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class EndCardView extends FrameLayout {
    private final String identifier;

    public EndCardView(Context context, String identifier) {
        super(context);
        this.identifier = identifier;
        setVisibility(View.GONE);
    }

    /** Whether the card is ready to be shown. */
    public boolean sp() {
        return true;
    }

    /** Shows the card. */
    public void so() {
        setVisibility(View.VISIBLE);
    }

    public boolean isReady() {
        return sp();
    }

    public void show() {
        so();
    }

    public String getIdentifier() {
        return identifier;
    }
}
