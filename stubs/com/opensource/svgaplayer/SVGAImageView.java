// Stand-in for the SVGA player's animation view (com.opensource.svgaplayer, served by no registry here):
// a plain ImageView that keeps the item it is given; it draws the image resource it is set to and plays nothing.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {
    public SVGAVideoEntity videoItem;
    public boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity item) {
        videoItem = item;
    }

    public void startAnimation() {
        animating = videoItem != null;
    }

    public void stopAnimation(boolean clear) {
        animating = false;
        if (clear) {
            videoItem = null;
        }
    }
}
