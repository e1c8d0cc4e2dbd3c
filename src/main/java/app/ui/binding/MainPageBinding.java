/*
 * Composes three child bindings, a home page, a search input and an SVGA animation binding, under
 * one ConstraintLayout root. getRoot returns only that outer root; each child keeps its own root
 * and views, reached through homeContent, searchContent and animContent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MainPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HomePageBinding homeContent;

    @NonNull
    public final SearchInputBinding searchContent;

    @NonNull
    public final SvgaAnimBinding animContent;

    public MainPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull HomePageBinding homeContent, @NonNull SearchInputBinding searchContent,
            @NonNull SvgaAnimBinding animContent) {
        this.rootView = rootView;
        this.homeContent = homeContent;
        this.searchContent = searchContent;
        this.animContent = animContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
