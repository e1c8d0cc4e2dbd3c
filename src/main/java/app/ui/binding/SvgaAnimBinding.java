/*
 * Holds a FrameLayout root with an SVGAImageView and a second FrameLayout, all set once by the
 * constructor. MainPageBinding keeps one of these as animContent, and getRoot returns only this
 * outer frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

public final class SvgaAnimBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final SVGAImageView svgaView;

    @NonNull
    public final FrameLayout container;

    public SvgaAnimBinding(@NonNull FrameLayout rootView, @NonNull SVGAImageView svgaView,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.svgaView = svgaView;
        this.container = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
