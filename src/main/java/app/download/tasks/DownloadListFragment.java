/*
 * A fragment that lists download tasks through a FileListAdapter, driven by DownloadViewModel and
 * MainViewModel LiveData. setupViews observes four view-model streams and the parent's updateData.
 * setupListeners creates the adapter and, on Android 11 and later, an activity-result launcher for
 * intent-sender requests; observeData then hooks the card click and the adapter's selection
 * callback, so it must run after setupListeners. Permission results are routed by tag to playing,
 * renaming, sharing or confirming a single item. The selection methods forward to the adapter, and
 * onPairChanged saves a renamed item to DownloadFileDb.
 */
package app.download.tasks;

import android.os.Build;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.PermissionFragment;
import app.confirm.ConfirmDialog;
import app.confirm.Span;
import app.consent.IntentFactory;
import app.core.PairListener;
import app.core.ViewModelFragment;
import app.dao.DownloadInfo;
import app.event.AdPlacement;
import app.main.MainViewModel;
import app.media2.IntentSenderContract;
import app.ui.binding.LinearCardRecyclerBinding;
import app.ui.tab.RouterObserver;
import app.ui.tab.UpdateObserver;
import app.ui2.LiveDataObserver;
import com.download.center.goodtool.view.Card;
import com.download.center.goodtool.view.db.DownloadFileDb;
import debugger.detail.ActionObserver;
import debugger.detail.SwitchObserver;
import download.playerlist.FileListAdapter;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import model2.SavedState;
import model3.TaggedKey;
import strings.StringDecoder;
import ui.input.EditTextDialogFragment;

public class DownloadListFragment extends ViewModelFragment implements PairListener {
    public static final int DEFAULT_MODE = 0;
    /**
     * Registered only on API 30 and later; on older versions it stays null.
     */
    public ActivityResultLauncher<Pair<SavedState, IntentSenderRequest>> intentLauncher;
    /**
     * Null until setupListeners runs; the selection methods check for null, but observeData and
     * onPairChanged assume it is set.
     */
    public FileListAdapter adapter;
    public List<DownloadInfo> taskList;
    @Override
    public final Class<MainViewModel> getParentViewModelClass() {
        return MainViewModel.class;
    }
    @Override
    public final Class<DownloadViewModel> getViewModelClass() {
        return DownloadViewModel.class;
    }

    @Override
    public final void loadData() {

    }

    /**
     * Each observer uses this fragment as its lifecycle owner, so updates reach it only while it
     * is active and stop once it is destroyed.
     */
    @Override
    public final void setupViews() {
        ((DownloadViewModel) viewModel).intentRequestData.observe(this, new SwitchObserver(this, 3));
        ((DownloadViewModel) viewModel).selectedData.observe(this, new ActionObserver(this, 4));
        ((DownloadViewModel) viewModel).indexData.observe(this, new LiveDataObserver(this, 3));
        ((DownloadViewModel) viewModel).titleData.observe(this, new RouterObserver(this, 2));
        ((MainViewModel) parentViewModel).updateData.observe(this, new UpdateObserver(this, 3));
    }
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131558649, parent, false);
        // Remembers the id being looked up so a missing view can be reported by name.
        int id = 2131362660;
        LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362660);
        if (layout != null) {
            id = 2131362661;
            Card card = (Card) ViewBindings.findChildViewById(view, 2131362661);
            if (card != null) {
                id = 2131363028;
                RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, 2131363028);
                if (recycler != null) {
                    // The inflated root must be a ConstraintLayout, or this cast throws.
                    return new LinearCardRecyclerBinding((ConstraintLayout) view, layout, card, recycler);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public final void setupListeners() {
        super.setupListeners();
        // VERSION_CODES.R is API level 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intentLauncher = registerForActivityResult(
                    new IntentSenderContract(), new androidx.activity.result.TaggedDispatcher(this, 9));
        }
        // The adapter is created here so that observeData can install its selection callback;
        // change animations are turned off so that updated rows redraw in place without the
        // cross-fade.
        adapter = new FileListAdapter(false);
        ((LinearCardRecyclerBinding) binding).listRecycler.setAdapter(adapter);
        ((SimpleItemAnimator) ((LinearCardRecyclerBinding) binding).listRecycler.getItemAnimator())
                .setSupportsChangeAnimations(false);
    }

    @Override
    public final void observeData() {
        ((LinearCardRecyclerBinding) binding).infoCard.setOnClickListener(
                new com.applovin.impl.a.a.b.a.d_2(this, 9));
        adapter.selectionListener = new androidx.activity.result.ScreenActionCallback(this, 5);
    }
    @Override
    public final void onPermissionGranted(Object object, PermissionFragment.PermissionResult callback) {
        var taggedKey = (TaggedKey) object;
        super.onPermissionGranted(taggedKey, callback);
        // The tag selects the action to run on the item.
        var value = taggedKey.tag;
        if (0 == value) {
            // Tag 0 opens the player for the item and passes the DOWNLOAD_LIST placement name.
            startActivity(IntentFactory.newPlayerIntent(taggedKey.key, AdPlacement.DOWNLOAD_LIST.name()));
        } else if (2 == value) {
            // Tag 2 opens a text dialog pre-filled with the file name; its listener is built from
            // this fragment and the item.
            DownloadInfo item = taggedKey.key;
            EditTextDialogFragment fragment = EditTextDialogFragment
                    .newInstance(item.fileName);
            fragment.listener = new androidx.privacysandbox.ads.adservices.java.internal.a_2(9, this, item);
            // Shown only while resumed, which avoids a fragment transaction after the state is
            // saved; otherwise the request is dropped.
            if (isResumed())
                fragment.show(getChildFragmentManager(), "");
        } else {
            // Tag 6 shares the file and tag 5 confirms the single item with remove false; any
            // other tag falls through and does nothing.
            if (6 == value) {
                startActivity(IntentFactory.shareFileIntent(taggedKey.key));
            }
            if (5 == taggedKey.tag) {
                showTasks(Collections.singletonList(taggedKey.key), false);
            }
        }
    }

    @Override
    public final boolean isActive() {
        // True only when the adapter exists and every item is selected.
        return null != adapter && adapter.isAllSelected();
    }

    @Override
    public final void dismiss() {
        // Does nothing without an adapter or with an empty selection; otherwise the whole
        // selection goes to the confirmation with remove true.
        if (null != adapter && !adapter.selectedItems.isEmpty())
            showTasks(adapter.selectedItems, true);
    }

    @Override
    public final void setEnabled(boolean isMultiSelect) {
        if (null != adapter) adapter.setSelectionMode(isMultiSelect);
    }

    @Override
    public final void reset() {
        if (null != adapter) adapter.toggleSelectAll();
    }

    /**
     * Both variants share the first string resource and differ only in the second. ListApplyTask
     * captures the items and the flag, and its onConfirm starts the file operation. If the
     * fragment is not resumed, the dialog is not shown.
     */
    public final void showTasks(List<DownloadInfo> items, boolean remove) {
        ConfirmDialog confirm = ConfirmDialog.newInstance(remove ?
                new Span(2131951948, 2131951949) :
                new Span(2131951948, 2131951951));
        confirm.callback = new ListApplyTask(this, items, remove);
        if (isResumed()) confirm.show(getChildFragmentManager(), "");
    }

    // Finds the listed item with the old path and stores a copy carrying the new name and path.
    @Override
    public final void onPairChanged(@NonNull DownloadInfo oldItem, @NonNull DownloadInfo newItem) {
        ArrayList visibleItems = adapter.visibleItems;
        DownloadInfo match = null;
        if (visibleItems != null) {
            // Only DownloadInfo entries are compared; entries of any other type in the visible
            // list are skipped.
            ArrayList<DownloadInfo> infos = new ArrayList<>();
            for (Object entry : visibleItems) {
                if (entry instanceof DownloadInfo) {
                    infos.add((DownloadInfo) entry);
                }
            }
            for (DownloadInfo info : infos) {
                // Matches by path using null-tolerant equality and stops at the first hit; with no
                // match nothing is saved.
                if (Intrinsics.areEqual(info.path, oldItem.path)) {
                    match = info;
                    break;
                }
            }
        }
        if (null != match) {
            try {
                DownloadInfo copy = match.clone();
                // Only fileName and path come from newItem; every other field comes from the clone
                // of the matched entry.
                copy.fileName = newItem.fileName;
                copy.path = newItem.path;
                String databaseName = DownloadFileDb.dbPath;
                DownloadFileDb.InstanceHolder.INSTANCE.save(copy);
            } catch (CloneNotSupportedException e) {
                // CloneNotSupportedException is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
    }
}
