/*
 * Dialog that shows a caller-supplied view at a fixed dp size, centered on a full-screen,
 * half-transparent black backdrop with a 60 dp white close icon at the bottom center. onCreate
 * converts the size to pixels, builds the backdrop and wires the clicks. The close button's k
 * listener reaches b and then o, and the backdrop carries an l listener built with this dialog.
 * dismiss detaches the supplied view from the backdrop before closing, so the view has no parent
 * left and can be added to another layout.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.applovin.impl.mediation.debugger.ui.adunit.l;
import com.applovin.sdk.AppLovinSdkUtils;
import com.applovin.sdk.R;

public class e_2
    extends Dialog
{
    private RelativeLayout ahS;
    private ViewGroup are;
    private AppLovinSdkUtils.Size arf;
    private Activity ahP;

    public e_2(ViewGroup main, AppLovinSdkUtils.Size size0, Activity activity0) {
        super(activity0, android.R.style.Theme_Translucent_NoTitleBar);
        are = main;
        arf = size0;
        ahP = activity0;
        // Has to run before setContentView, which happens later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void dismiss() {
        // ahS exists only after onCreate has run.
        ahS.removeView(are);
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts dp to pixels for the current density; a 320 x 50 dp size on a 2.0 density
        // screen becomes about 640 x 100 px.
        int w0 = AppLovinSdkUtils.dpToPx(ahP, arf.getWidth());
        int h0 = AppLovinSdkUtils.dpToPx(ahP, arf.getHeight());
        // Content is centered in its parent at the requested size.
        RelativeLayout.LayoutParams params =
                android.support.v4.media.BuilderHelper.relativeLayoutParams(w0, h0, 13);
        are.setLayoutParams(params);
        int size0 = AppLovinSdkUtils.dpToPx(ahP, 60);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size0, size0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ImageButton closeButton = new ImageButton(ahP);
        closeButton.setLayoutParams(layoutParams);
        closeButton.setImageDrawable(ahP.getResources().getDrawable(R.drawable.applovin_ic_x_mark));
        closeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        closeButton.setColorFilter(Color.WHITE);
        closeButton.setBackground(null);
        closeButton.setOnClickListener(new k(this, 0));
        ahS = new RelativeLayout(ahP);
        ahS.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // ARGB 0x80000000 is black with alpha 128 of 255, roughly 50% opacity.
        ahS.setBackgroundColor(0x80000000);
        // The button is added before the content, so the content draws on top where the two
        // overlap.
        ahS.addView(closeButton);
        ahS.addView(are);
        ahS.setOnClickListener(new l(this, 0));
        setContentView(ahS);
    }

    public static void a(e_2 dialog, View view) {
        dialog.p(view);
    }

    /**
     * Reached from k's case 0, the close button's listener.
     */
    public static void b(e_2 dialog, View view) {
        dialog.o(view);
    }

    private void o(View closeButton) {
        dismiss();
    }

    private void p(View outsideContainer) {
        dismiss();
    }
}
