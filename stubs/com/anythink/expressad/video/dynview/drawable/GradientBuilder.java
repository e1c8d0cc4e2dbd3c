// Stand-in for the AnyThink SDK's background gradient builder (the SDK is not served): a dark
// vertical gradient of the view's size.
package com.anythink.expressad.video.dynview.drawable;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class GradientBuilder {
    private GradientBuilder() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int orientation;
        private int width;
        private int height;

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder init() {
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable(orientation == 2 ? GradientDrawable.Orientation.LEFT_RIGHT
                    : GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.DKGRAY, Color.BLACK});
            drawable.setSize(width, height);
            return drawable;
        }
    }
}
