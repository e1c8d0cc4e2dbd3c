/*
 * Ad listener whose onResult stores the container's first child, or null if the container is
 * empty, as the owner's current child view; both flags are ignored.
 */
package app.ui.main;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.AdListener;

public final class ChildAttacher extends AdListener {
    public final ViewGroup container;

    public final MainFragment owner;

    @Override
    public final void onResult(boolean loaded, boolean changed) {
        owner.currentChildView = container.getChildAt(0);
    }

    public ChildAttacher(MainFragment mainFragment, FrameLayout container) {
        super();
        this.owner = mainFragment;
        this.container = container;
    }
}
