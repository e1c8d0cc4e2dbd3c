/*
 * Lists the device's videos by folder in a selectable list and confirms deletion of the selected
 * ones. setupListeners builds the FileListAdapter and puts it on the recycler, observeData wires
 * the action button and the selection listener, and setupViews attaches observers to this
 * fragment's view model and the parent's. refreshAsync is called from loadData and from permission
 * grants, and it submits a FragmentTask to a shared background executor only when permissions are
 * held. Deletion goes through showTrackDialog, whose TaskContinuation confirmation deletes the
 * files. On Android R and later a launcher for intent-sender requests is also registered.
 */
package app.download;

import android.os.Build;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.PermissionFragment;
import app.ui.binding.ButtonRecyclerBinding;
import app.confirm.ConfirmDialog;
import confirm.ConfirmListener;
import app.confirm.Span;
import app.consent.BackgroundExecutor;
import app.core.AppEventStore;
import app.core.ViewModelFragment;
import app.dao.DownloadInfo;
import app.event.Analytics;
import app.main.MainViewModel;
import app.media2.IntentSenderContract;
import app.ui2.LiveDataObserver;
import app.ui.tab.UpdateObserver;
import analytics.AnalyticsManager;
import tracking.EventType;
import debugger.detail.ActionObserver;
import debugger.detail.SwitchObserver;
import download.playerlist.FileListAdapter;
import model2.SavedState;

import com.applovin.exoplayer2.h.l0_2;
import com.applovin.impl.mediation.debugger.ui.adunit.l;
import com.tradplus.ads.ironsource.R;

import java.util.List;
import java.util.Objects;

import strings.Strings;

public class TrackSelectionFragment extends ViewModelFragment<ViewBinding, DownloadViewModel, MainViewModel, Void> {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Each observer uses this fragment as its lifecycle owner, so LiveData stops delivering
     * updates once that lifecycle is destroyed.
     */
    @Override
    public final void setupViews() {
        viewModel.itemLiveData.observe(this, new UpdateObserver(this, 2));
        viewModel.resultLiveData.observe(this, new SwitchObserver(this, 2));
        viewModel.intentRequestLiveData.observe(this, new ActionObserver(this, 3));
        parentViewModel.statusLiveData.observe(this, new LiveDataObserver(this, 2));
    }

    @Override
    public final boolean isActive() {
        // Returns false until setupListeners creates the adapter; after that it reports whether
        // every item is selected.
        final FileListAdapter adapter = this.adapter;
        return adapter == null ? false : adapter.isAllSelected();
    }

    @Override
    public final void dismiss() {
        final FileListAdapter adapter = this.adapter;
        // Does nothing when there is no adapter or the selection is empty. Otherwise it asks for
        // confirmation to delete the selection, with isDelete set to true.
        if (adapter != null && !adapter.selectedItems.isEmpty()) {
            showTrackDialog(adapter.selectedItems, true);
        }
    }

    /**
     * Created in setupListeners. Methods that may run earlier check it for null.
     */
    public FileListAdapter adapter;

    @Override
    public final void setEnabled(final boolean enabled) {
        final FileListAdapter adapter = this.adapter;
        if (adapter != null) {
            // This call and the select-all toggle in reset are skipped while the adapter does not
            // exist yet.
            adapter.setSelectionMode(enabled);
        }
    }

    @Override
    public final void reset() {
        final FileListAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.toggleSelectAll();
        }
    }

    @Override
    public final void loadData() {
        final Analytics analytics = Analytics.instance;
        final String event = Strings.decode("", "");
        final EventType type = EventType.GENERAL;
        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, event, type, null, null, null, 16);
        // The event is logged first and then a scan is requested; the scan itself runs only when
        // permissions are held.
        refreshAsync();
    }

    @Override
    public final ViewBinding createBinding(final LayoutInflater inflater, final ViewGroup viewGroup) {
        // The nine required children are looked up in a fixed order, and the first one that is
        // missing ends the chain. Its id is then named in the NullPointerException. For example,
        // if footerLayout is missing, id takes its value and none of the later children are
        // checked. All nine must be present, even though only five of them, plus the root, are
        // kept in the binding.
        final View inflated = inflater.inflate(2131558643, viewGroup, false);
        
        final int actionButton = 2131362321;
        final int contentFrame = 2131362989;
        final int footerLayout = 2131362369;
        final int headerLayout = 2131362366;
        final int listRecycler = 2131363024;
        final int optionDelete = 2131362629;
        final int optionSearch = 2131362609;
        final int tvEmpty = R.id.tv_empty;
        final int tvFooter = 2131363313;
        final int id;

        final AppCompatButton actionButtonView = ViewBindings.findChildViewById(inflated, actionButton);
        if (actionButtonView != null) {
            final ConstraintLayout headerLayoutView = ViewBindings.findChildViewById(inflated, headerLayout);
            if (headerLayoutView != null) {
                final ConstraintLayout footerLayoutView = ViewBindings.findChildViewById(inflated, footerLayout);
                if (footerLayoutView != null) {
                    final AppCompatImageView optionSearchView = ViewBindings.findChildViewById(inflated, optionSearch);
                    if (optionSearchView != null) {
                        final AppCompatImageView optionDeleteView = ViewBindings.findChildViewById(inflated, optionDelete);
                        if (optionDeleteView != null) {
                            final FrameLayout contentFrameView = ViewBindings.findChildViewById(inflated, contentFrame);
                            if (contentFrameView != null) {
                                final RecyclerView listRecyclerView = ViewBindings.findChildViewById(inflated, listRecycler);
                                if (listRecyclerView != null) {
                                    final AppCompatTextView tvEmptyText = ViewBindings.findChildViewById(inflated, tvEmpty);
                                    if (tvEmptyText != null) {
                                        final AppCompatTextView tvFooterText = ViewBindings.findChildViewById(inflated, tvFooter);
                                        if (tvFooterText != null) {
                                            // The root cast requires the layout's top view to be a
                                            // ConstraintLayout.
                                            return new ButtonRecyclerBinding((ConstraintLayout) inflated, actionButtonView, headerLayoutView, footerLayoutView, contentFrameView, listRecyclerView);
                                        } else {
                                            id = tvFooter;
                                        }
                                    } else {
                                        id = tvEmpty;
                                    }
                                } else {
                                    id = listRecycler;
                                }
                            } else {
                                id = contentFrame;
                            }
                        } else {
                            id = optionDelete;
                        }
                    } else {
                        id = optionSearch;
                    }
                } else {
                    id = footerLayout;
                }
            } else {
                id = headerLayout;
            }
        } else {
            id = actionButton;
        }
        throw new NullPointerException(Strings.decode("", "").concat(inflated.getResources().getResourceName(id)));
    }

    @Override
    public final void setupListeners() {
        super.setupListeners();
        // Registered only on Android R and later, so intentSenderLauncher stays null on older
        // versions. registerForActivityResult must run before the fragment reaches STARTED, so
        // this call has to stay in setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intentSenderLauncher = registerForActivityResult(new IntentSenderContract(), new androidx.activity.result.TaggedDispatcher(this, 8));
        }
        // Created before the recycler receives it, and before observeData attaches its selection
        // listener.
        adapter = new FileListAdapter(true);
        // The cast assumes the item animator is a SimpleItemAnimator, which the RecyclerView
        // default is. Turning off change animations stops rebinding rows from cross-fading.
        final SimpleItemAnimator animator = (SimpleItemAnimator) ((ButtonRecyclerBinding) binding).listRecycler.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        ((ButtonRecyclerBinding) binding).listRecycler.setAdapter(adapter);
        final boolean visible = hasPermissions();
        // Without permissions the footer is shown and the content frame is hidden. With
        // permissions the views are left as they are until a scan updates them.
        if (!visible) {
            ((ButtonRecyclerBinding) binding).footerLayout.setVisibility(View.VISIBLE);
            ((ButtonRecyclerBinding) binding).contentFrame.setVisibility(View.GONE);
        }
        Strings.decode("", "");
        Strings.decode("", "");
        Objects.toString(parentViewModel);
    }

    @Override
    public final void observeData() {
        ((ButtonRecyclerBinding) binding).actionButton.setOnClickListener(new l(this, 9));
        final FileListAdapter adapter = this.adapter;
        // The adapter is used here without a null check, so setupListeners must have created it
        // first.
        adapter.selectionListener = new l0_2(this, 8);
    }

    @Override
    public final void showRationaleDialog(Void result) {
        super.showRationaleDialog(result);
        viewModel.trackEvent(Strings.decode("", ""));
    }

    @Override
    public final void onPermissionGranted(Void result, PermissionFragment.PermissionResult callback) {
        super.onPermissionGranted(result, callback);
        viewModel.trackEvent(Strings.decode("", ""));
        // Rescans after the superclass has handled the grant and an event has been tracked.
        refreshAsync();
    }

    @Override
    public final Class<DownloadViewModel> getViewModelClass() {
        return DownloadViewModel.class;
    }

    @Override
    public final Class<MainViewModel> getParentViewModelClass() {
        return MainViewModel.class;
    }

    public final AppEventStore callback = new AppEventStore(this, 0);

    /**
     * Does nothing without permissions. Otherwise it hides the footer and submits a new
     * FragmentTask to the shared executor, and that task's callbacks set the views. Each call
     * submits its own task.
     */
    public final void refreshAsync() {
        if (hasPermissions()) {
            ((ButtonRecyclerBinding) binding).footerLayout.setVisibility(View.GONE);
            BackgroundExecutor backgroundExecutor = BackgroundExecutor.SingletonHolder.INSTANCE;
            FragmentTask task = new FragmentTask(this);
            backgroundExecutor.executor.submit(task);
        }
    }

    /**
     * Null before Android R, because setupListeners registers it only on R and later.
     */
    public ActivityResultLauncher<Pair<SavedState, IntentSenderRequest>> intentSenderLauncher;

    public List<DownloadInfo> tracks;

    /**
     * Both cases share the first string resource and differ only in the second. For example,
     * dismiss passes true, which picks 2131951948 with 2131951949. The TaskContinuation captures
     * this fragment, the list and the flag. Its onConfirm deletes the files and passes along a
     * SavedState whose checked field holds the flag.
     */
    public final void showTrackDialog(List<DownloadInfo> trackList, boolean isDelete) {
        final Span span = isDelete ? new Span(2131951948, 2131951949) : new Span(2131951948, 2131951951);
        final ConfirmListener callback = new TaskContinuation(this, trackList, isDelete);

        final ConfirmDialog dialog = ConfirmDialog.newInstance(span);
        dialog.callback = callback;

        // When the fragment is not resumed, the dialog is built but never shown, so the request is
        // dropped rather than queued.
        if (isResumed()) {
            dialog.show(getChildFragmentManager(), "");
        }
    }
}
