/*
 * Shows download records in a checkable list with an icon, an action button, a select box and an
 * empty state. loadData observes the DAO's LiveData, and observeData watches the view model's
 * updateList, into which onPermissionGranted posts its data. Back presses and dismissFragment both
 * remove this fragment from its parent manager. updateVisibility keeps the list controls and the
 * empty layout mutually exclusive.
 */
package app.downloads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.download.center.goodtool.view.db.DownloadFileDb;
import com.tradplus.ads.ironsource.R;

import app.base.PermissionFragment;
import app.dao.DownloadInfo;
import app.privatefile.PrivateFileViewModel;
import app.ui.binding.CheckableListBinding;
import app.ui.tab.RouterObserver;
import app.ui.tab.UpdateObserver;
import download.playerlist.FileListAdapter;
import strings.Strings;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadListFragment extends PermissionFragment {
    public static final int ZERO = 0;
    /**
     * Created by ListDiffCallback on the first delivered list, so it stays null until data
     * arrives.
     */
    public FileListAdapter adapter;
    /**
     * The previous list, which the next list is diffed against; replaced after each diff.
     */
    public List<DownloadInfo> items;
    /**
     * Cleared by ListDiffCallback once a new list has been applied.
     */
    public final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Enabled from creation, so while it is registered a back press removes this fragment.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public final void handleOnBackPressed() {
            DownloadListFragment.this.dismissFragment();
        }
    };

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(2131558651, group, false);
        int id = 2131362297;
        AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131362297);
        if (actionButton != null) {
            id = 2131362335;
            AppCompatCheckBox selectBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, 2131362335);
            if (selectBox != null) {
                id = 2131362354;
                ConstraintLayout emptyLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362354);
                if (emptyLayout != null) {
                    id = 2131362591;
                    AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362591);
                    if (iconView != null) {
                        id = 2131362609;
                        if (ViewBindings.findChildViewById(view, 2131362609) != null) {
                            id = 2131363026;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363026);
                            if (recyclerView != null) {
                                id = R.id.tv_empty;
                                if (ViewBindings.findChildViewById(view, R.id.tv_empty) != null) {
                                    id = 2131363332;
                                    if (ViewBindings.findChildViewById(view, 2131363332) != null) {
                                        return new CheckableListBinding((ConstraintLayout) view, actionButton, selectBox, emptyLayout, iconView, recyclerView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, so id holds the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public final void loadData() {
        DownloadListViewModel listViewModel = (DownloadListViewModel) this.viewModel;
        String dbName = DownloadFileDb.dbPath;
        // Replaces the LiveData on the view model each time loadData runs.
        listViewModel.downloads = DownloadFileDb.InstanceHolder.INSTANCE.downloadDao().getFilesByCompletion(true);
        LiveData downloads = ((DownloadListViewModel) this.viewModel).downloads;
        if (downloads != null) {
            downloads.observe(this, new RouterObserver(this, 3));
        } else {
            updateVisibility(true);
        }
    }

    @Override
    public final void setupListeners() {
        ((CheckableListBinding) this.binding).iconView.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 10));
        ((CheckableListBinding) this.binding).actionButton.setOnClickListener(new com.applovin.impl.a.a.b.a.d_2(this, 12));
        ((CheckableListBinding) this.binding).selectBox.setOnClickListener(new com.applovin.impl.a.a.b_2(this, 9));
    }

    /**
     * Passes the data to the base class first, then posts it to updateList; postValue allows this
     * from any thread.
     */
    @Override
    public final void onPermissionGranted(Object data, PermissionFragment.PermissionResult source) {
        List list = (List) data;
        super.onPermissionGranted(list, source);
        ((DownloadListViewModel) this.viewModel).updateList.postValue(list);
    }

    /**
     * True hides the list, action button and select box and shows the empty layout; false does the
     * reverse.
     */
    public final void updateVisibility(boolean empty) {
        ((CheckableListBinding) this.binding).recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        ((CheckableListBinding) this.binding).actionButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        ((CheckableListBinding) this.binding).selectBox.setVisibility(empty ? View.GONE : View.VISIBLE);
        ((CheckableListBinding) this.binding).emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Tied to this fragment's lifecycle, so the callback is active only while the fragment is
        // started and is removed when it is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, this.backCallback);
    }

    @Override
    public final void observeData() {
        ((DownloadListViewModel) this.viewModel).updateList.observe(this, new UpdateObserver(this, 6));
    }

    @Override
    public final Class<DownloadListViewModel> getViewModelClass() {
        return DownloadListViewModel.class;
    }

    @Override
    public final Class<PrivateFileViewModel> getParentViewModelClass() {
        return PrivateFileViewModel.class;
    }

    @Override
    public final void setupViews() {
    }

    /**
     * Committed with state loss allowed, so removal works even after the host saved its state, but
     * the removal is not part of that saved state.
     */
    public final void dismissFragment() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
