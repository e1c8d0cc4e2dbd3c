/*
 * Shows the completed private downloads in a list. updateBackground fetches them as LiveData from
 * the download database and observes it; if no LiveData comes back, it shows the empty state
 * instead. It then logs an event and requests an ad. Delivered lists reach FileListCallback, which
 * creates the adapter lazily, writes files and resets loading. setupViews observes the view
 * model's message and mediator data, and createBinding builds the view binding, failing if a
 * required view is absent.
 */
package com.download.center.goodtool.ui.privatefile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ads.AdManager;
import analytics.AnalyticsManager;
import app.base.BaseActivity;
import app.ui.binding.ListPanelBinding;
import debugger.detail.ActionObserver;
import debugger.detail.SwitchObserver;
import app.dao.DownloadInfo;
import app.event.AdPlacement;
import app.event.Analytics;
import download.playerlist.FileListAdapter;
import app.privatefile.PrivateFileAdTask;
import app.privatefile.PrivateFileViewModel;
import strings.Strings;
import app.ui.tab.UpdateObserver;
import tracking.EventType;

import com.applovin.impl.mediation.debugger.ui.a.k;
import com.applovin.impl.mediation.debugger.ui.adunit.l;
import com.download.center.goodtool.view.db.DownloadFileDb;
import com.tradplus.ads.ironsource.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PrivateFileActivity extends BaseActivity {

    /**
     * Stays null until FileListCallback receives its first list. It is then created once, given a
     * selection listener and attached to the recycler.
     */
    public FileListAdapter adapter;


    public static final int initialPage = 0;

    /**
     * Reset to false by FileListCallback once a list has been applied to the adapter.
     */
    public final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * The list currently displayed. It is the old side of the next diff and is replaced after each
     * update.
     */
    public List<DownloadInfo> files;

    @Override
    public final void setupViews() {
        ((PrivateFileViewModel) viewModel).messageId.observe(this, new SwitchObserver(this, 4));
        ((PrivateFileViewModel) viewModel).mediator.observe(this, new ActionObserver(this, 5));
    }
    @Override
    public final Class<PrivateFileViewModel> getViewModelClass() {
        return PrivateFileViewModel.class;
    }

    /**
     * The query result is assigned to the view model before it is observed, so the view model and
     * the observer share the same LiveData.
     */
    @Override
    public final void updateBackground() {
                ((PrivateFileViewModel) viewModel).files = DownloadFileDb.InstanceHolder.INSTANCE
                                .downloadDao()
                                .getCompletedPrivateFiles();
                LiveData data = ((PrivateFileViewModel) viewModel).files;
                // A null query result leaves nothing to observe, so the empty state is shown
                // directly.
                if (data != null) {
                    data.observe(this, new UpdateObserver(this, 5));
                } else {
                    showEmptyState(true);
                }
        // The same ad unit and placement strings are used for the logged event, the load request
        // and the completion task.
        String adUnitId = Strings.decode("", "");
        String placementId = AdPlacement.M.name();
        Analytics.logEvent(0, adUnitId, placementId);
        AdManager.loadAd(
                                    this, adUnitId, placementId,
                            new PrivateFileAdTask(this, adUnitId, placementId)
                    );
    }
    @Override
    public final void init() {
        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, Strings.decode("", ""), EventType.VIEW, null, null, null, 16);
    }

    /**
     * Each of the three binding views gets its own click handler, each built with this activity
     * and a distinct integer.
     */
    @Override
    public final void setupListeners() {
        ((ListPanelBinding) binding).positiveButton.setOnClickListener(new com.applovin.impl.a.a.b_2(this, 8));
        ((ListPanelBinding) binding).negativeButton.setOnClickListener(new k(this, 8));
        ((ListPanelBinding) binding).iconImage.setOnClickListener(new l(this, 11));

    }

    /**
     * Passing true hides the list and its header and shows the footer; false does the reverse, so
     * exactly one of the two states is visible. FileListCallback passes true when the delivered
     * list is empty.
     */
    public final void showEmptyState(boolean show) {
        ((ListPanelBinding) binding).listRecycler.setVisibility(show ? View.GONE : View.VISIBLE);
        ((ListPanelBinding) binding).headerLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        ((ListPanelBinding) binding).footerLayout.setVisibility(show ? View.VISIBLE : View.GONE);

    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; the root is later cast to ConstraintLayout to serve as the
        // binding root.
        View view = getLayoutInflater().inflate(2131558441, null, false);
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id = 2131362295;
        AppCompatButton positiveButton = ViewBindings.findChildViewById(view, id);
        if (positiveButton != null) {
            id = 2131362296;
            AppCompatButton negativeButton = ViewBindings.findChildViewById(view, id);
            if (negativeButton != null) {
                id = 2131362349;
                ConstraintLayout headerLayout = ViewBindings.findChildViewById(view, id);
                if (headerLayout != null) {
                    id = 2131362354;
                    ConstraintLayout footerLayout = ViewBindings.findChildViewById(view, id);
                    if (footerLayout != null) {
                        id = 2131362547;
                        FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
                        if (frameLayout != null) {
                            id = 2131362591;
                            AppCompatImageView iconImage = ViewBindings.findChildViewById(view, id);
                            if (iconImage != null) {
                                id = 2131362609;
                                // This view and two later ones are only checked for presence and
                                // are not stored in the binding.
                                if (ViewBindings.findChildViewById(view, id) != null) {
                                    id = 2131362677;
                                    LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
                                    if (linearLayout != null) {
                                        id = 2131363026;
                                        RecyclerView listRecycler = ViewBindings.findChildViewById(view, id);
                                        if (listRecycler != null) {
                                            id = R.id.tv_empty;
                                            if (ViewBindings.findChildViewById(view, id) != null) {
                                                id = 2131363332;
                                                if (ViewBindings.findChildViewById(view, id) != null) {
                                                    return new ListPanelBinding((ConstraintLayout) view,
                                                            positiveButton, negativeButton, headerLayout,
                                                            footerLayout, frameLayout, iconImage, linearLayout,
                                                            listRecycler);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed, so its resource name identifies the missing view
        // in the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }
}
