// Stand-in for the SVGA player's animation view (com.opensource.svgaplayer, served by no registry here):
// a plain ImageView that keeps the item it is given; it draws the image resource it is set to and plays nothing.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import je.r_2;

public class SVGAImageView extends AppCompatImageView {
    public r_2 videoItem;
    public boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(r_2 item) {
        videoItem = item;
    }

    // startAnimation
    public void d() {
        animating = videoItem != null;
    }

    // stopAnimation(clear)
    public void e(boolean clear) {
        animating = false;
        if (clear) {
            videoItem = null;
        }
    }
}
