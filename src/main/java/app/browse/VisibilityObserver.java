/*
 * A LiveData observer dispatched on a kind code. Kind 0 copies an emitted list of downloading
 * files into the view model's DownloadManager and tells it to dispatch results; a null list
 * changes nothing. Any other kind reacts to a Boolean, and true fills the home ad frame. It either
 * loads a banner through AdManager, or reuses the child view already held by the parent
 * MainFragment by moving it into the frame. False leaves the frame as it is.
 */
package app.browse;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import ads.AdManager;
import app.base.BaseFragment;
import app.download2.DownloadManager;
import app.event.AdPlacement;
import strings.StringDecoder;
import app.ui.main.ChildAttacher;
import app.ui.main.MainFragment;

import java.util.List;

public final class VisibilityObserver implements Observer {
    public final int kind;
    public final BrowseFragment owner;

    public VisibilityObserver(int kind, BrowseFragment browseFragment) {
        this.kind = kind;
        this.owner = browseFragment;
    }

    @Override
    public final void onChanged(Object value) {
        DownloadManager downloadManager;
        View view;
        ViewParent parent;
        switch (this.kind) {
            case 0:
                BaseFragment baseFragment = this.owner;
                List list = (List) value;
                downloadManager = ((BrowserViewModel) baseFragment.viewModel).sessionManager;
                // A null list only touches the manager, with no effect, so the previous file list
                // stays in place.
                if (list == null) {
                    downloadManager.getClass();
                } else {
                    // The list is replaced by clearing and then adding all items, so
                    // dispatchResults sees exactly the new contents.
                    downloadManager.downloadingFiles.clear();
                    downloadManager.downloadingFiles.addAll(list);
                    downloadManager.dispatchResults();
                }
                break;
            default:
                BrowseFragment browseFragment = this.owner;
                Boolean showAd = (Boolean) value;
                browseFragment.getClass();
                // A null value throws NullPointerException when it is unboxed.
                if (showAd.booleanValue()) {
                    MainFragment mainFragment = (MainFragment) browseFragment.requireParentFragment();
                    FrameLayout frameLayout = browseFragment.binding.homeContent.adFrame;
                    view = mainFragment.currentChildView;
                    // With no cached child view, a banner is loaded into the frame. ChildAttacher
                    // receives the MainFragment and the frame, and false and null are passed as
                    // the remaining arguments.
                    if (view == null) {
                        AdManager.AdManagerHolder.INSTANCE.loadBanner(mainFragment.requireActivity(), frameLayout,
                                StringDecoder.decode("", ""), AdPlacement.C.name(),
                                false, new ChildAttacher(mainFragment, frameLayout), null);
                    } else {
                        parent = view.getParent();
                        // Android refuses to add a view that already has a parent, so the cached
                        // view is first detached from wherever it sits.
                        if (parent != null) {
                            ((ViewGroup) parent).removeView(mainFragment.currentChildView);
                        }
                        // The frame is emptied before the cached view is added, so it ends up
                        // holding only that view.
                        frameLayout.removeAllViews();
                        frameLayout.addView(mainFragment.currentChildView);
                    }
                }
                break;
        }
    }
}
