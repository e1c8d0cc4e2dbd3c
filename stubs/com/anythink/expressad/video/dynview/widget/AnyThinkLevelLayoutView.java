// Stand-in for the AnyThink SDK's rating view (the SDK is not served): the rating as text with the
// number of ratings.
package com.anythink.expressad.video.dynview.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AnyThinkLevelLayoutView extends LinearLayout {
    public AnyThinkLevelLayoutView(Context context) {
        super(context);
    }

    public void setRatingAndUser(double rating, int ratings) {
        removeAllViews();
        TextView text = new TextView(getContext());
        text.setText(String.format(java.util.Locale.ROOT, "%.1f (%d)", rating, ratings));
        addView(text);
    }
}
