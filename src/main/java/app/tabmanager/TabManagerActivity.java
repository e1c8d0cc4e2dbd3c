/*
 * Shows the open tabs as thumbnails in a list and locks the screen to portrait. createBinding
 * inflates the layout and throws if any required child view is missing. updateBackground builds
 * the adapter from an int extra and scrolls to that position. setupListeners puts a
 * TabActionListener on that adapter, so updateBackground must run first or the adapter field is
 * still null. The activity also observes the shared tab list and its view model's intent LiveData.
 */
package app.tabmanager;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseActivity;
import app.spacing.SpacingItemDecoration;
import tabs.ThumbnailAdapter;
import app.ui.binding.ListWithTitleBinding;
import app.ui2.LiveDataObserver;

import com.applovin.impl.mediation.debugger.ui.adunit.l;
import com.applovin.impl.mediation.debugger.ui.testmode.d_2;

import debugger.detail.ActionObserver;

import strings.StringDecoder;

public class TabManagerActivity extends BaseActivity {
    /**
     * Default used when the intent has no such extra, so the list then starts at item 0.
     */
    public static final int RESULT_NONE = 0;
    /**
     * Assigned in updateBackground and read in setupListeners.
     */
    public ThumbnailAdapter adapter;

    @Override // app.base.BaseActivity
    public final void setupViews() {
        TabStore.SingletonHolder.INSTANCE.tabsLiveData.observe(this, new ActionObserver(this, 8));
        ((TabManagerViewModel) this.viewModel).intentLiveData.observe(this, new LiveDataObserver(this, 8));
    }

    @Override // app.base.BaseActivity
    public final Class<TabManagerViewModel> getViewModelClass() {
        return TabManagerViewModel.class;
    }

    @Override // app.base.BaseActivity
    public final void init() {
        ((TabManagerViewModel) this.viewModel).reportEvent(StringDecoder.decode("", ""));
    }

    // Always portrait, whatever orientation is requested.
    @Override
    @SuppressLint({"SourceLockedOrientationActivity"})
    public final void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(1);
    }

    @Override // app.base.BaseActivity
    public final ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(2131558444, null, false);
        // id always holds the view being looked up, so the failure message names the first child
        // that is missing.
        int id = 2131362687;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(root, 2131362687);
        if (container != null) {
            id = 2131363033;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, 2131363033);
            if (recyclerView != null) {
                id = 2131363288;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363288);
                if (titleText != null) {
                    // Reached only when all three children were found.
                    return new ListWithTitleBinding((ConstraintLayout) root, container, recyclerView, titleText);
                }
            }
        }
        // For example, if the RecyclerView lookup returns null, id already holds its value, so
        // that view's resource name is appended to the exception message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(resourceName));
    }

    @Override // app.base.BaseActivity
    public final void updateBackground() {
        // The same value drives both the adapter and the scroll target. An extra of 3 scrolls the
        // list to item 3.
        int intExtra = getIntent().getIntExtra(StringDecoder.decode("", ""), RESULT_NONE);
        ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(intExtra);
        this.adapter = thumbnailAdapter;
        ((ListWithTitleBinding) this.binding).recyclerView.setAdapter(thumbnailAdapter);
        ((ListWithTitleBinding) this.binding).recyclerView.addItemDecoration(new SpacingItemDecoration());
        ((ListWithTitleBinding) this.binding).recyclerView.scrollToPosition(intExtra);
    }

    @Override // app.base.BaseActivity
    public final void setupListeners() {
        this.adapter.selectionListener = new TabActionListener(this);
        ((ListWithTitleBinding) this.binding).container.setOnClickListener(new l(this, 15));
        ((ListWithTitleBinding) this.binding).titleText.setOnClickListener(new d_2(this, 14));
    }
}
