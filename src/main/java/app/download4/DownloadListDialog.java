/*
 * Builds the content of a download list dialog hosted by a TestDialogFragment. It inflates a
 * layout, binds a card, an action row, a download row and a list, and feeds the list from a
 * FileListAdapter built on the session's manager and UI state. Clicking the action row logs and
 * closes the dialog. Clicking the download row hands the adapter's selection to
 * ResultClickListener. toItemModel turns one listed FileInfo into a DownloadInfo for a download
 * task.
 */
package app.download4;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewbinding.ViewBindings;

import com.download.center.goodtool.view.Card;
import com.tradplus.ads.ironsource.R;

import app.ui.binding.CardOnlyBinding;
import app.base.SessionViewModel;
import app.ui.dialog.DownloadCallback;
import app.ui.dialog.TestDialogFragment;
import app.consent.AppUtils;
import app.model4.FileInfo;
import app.dao.DownloadInfo;
import app.filelist.FileListAdapter;
import app.ui.tab.RouterObserver;
import app.ui2.LiveDataObserver;
import app.tasks.UrlUtils;
import download.DownloadManager;
import strings.StringDecoder;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import java.io.File;

/**
 * The fields are public because the listeners and observers created in the constructor read type,
 * adapter, callback and host from this instance.
 */
public final class DownloadListDialog {
    public final CardOnlyBinding binding;
    public FileListAdapter adapter;
    /**
     * Not set in this class; ResultClickListener passes no results on while it is null.
     */
    public DownloadCallback callback;
    /**
     * Decides which click event name the action row and the download row log.
     */
    public final String type;
    public final SessionViewModel sessionViewModel;
    public final ViewGroup container;
    public final ListListener host;

    public DownloadListDialog(TestDialogFragment fragment, FrameLayout container, String type, MutableLiveData liveData, SessionViewModel sessionViewModel, @NonNull TestDialogFragment.DismissListener host) {
        // Back presses and outside touches cannot close the dialog, so it closes through the row
        // listeners instead.
        fragment.setCancelable(false);
        this.type = type;
        this.sessionViewModel = sessionViewModel;
        this.container = container;
        this.host = host;
        // Inflated without attaching, so the container serves only as the parent for resolving
        // layout params.
        View inflate = fragment.getLayoutInflater().inflate(2131558692, container, false);
        // i holds the id of the view being looked up, so the failure message can name the first
        // child that is missing.
        int i = 2131362544;
        Card card = (Card) ViewBindings.findChildViewById(inflate, 2131362544);
        if (card != null) {
            i = 2131362678;
            LinearLayout action = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362678);
            if (action != null) {
                i = R.id.ll_download;
                LinearLayout download = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_download);
                if (download != null) {
                    i = 2131363024;
                    RecyclerView items = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131363024);
                    if (items != null) {
                        // The binding is created only once all four children are found; any
                        // missing one falls through to the throw at the end.
                        this.binding = new CardOnlyBinding((ConstraintLayout) inflate, card, action, download, items);
                        // The observer is bound to the fragment's lifecycle, so it stops receiving
                        // updates when the fragment is destroyed.
                        liveData.observe(fragment, new RouterObserver(this, 10));
                        this.adapter = new FileListAdapter(sessionViewModel.sessionManager, sessionViewModel.uiState);
                        ((SimpleItemAnimator) items.getItemAnimator()).setSupportsChangeAnimations(false);
                        items.setAdapter(this.adapter);
                        View.OnClickListener actionListener = new ActionClickListener(0, this, fragment);
                        action.setOnClickListener(actionListener);
                        this.adapter.callback = new a_2(12, this, fragment);
                        View.OnClickListener comp = new ResultClickListener(this, fragment);
                        download.setOnClickListener(comp);
                        sessionViewModel.sessionManager.resultsLiveData.observe(fragment, new LiveDataObserver(this, 7));
                        return;
                    }
                }
            }
        }
        // Reached only when a child view is missing; getResourceName turns the saved id into a
        // readable name for the exception.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    /**
     * Expects a non-null fileInfo, because its locked flag is read first.
     */
    @Nullable
    public static DownloadInfo toItemModel(FileInfo fileInfo) {
        // A locked entry is replaced by the entry of its folder
        if (fileInfo.locked) {
            fileInfo = fileInfo.folder.folder;
        }
        // A locked entry whose folder holds no entry ends here with null, and callers drop it.
        if (fileInfo == null) {
            return null;
        }
        String name = fileInfo.title;
        File dir = DownloadManager.downloadDir;
        int i = fileInfo.sortDirection;
        // The title is checked against the absolute path of the directory that sortDirection
        // selects, and the returned name becomes fileName.
        String uniqueName = UrlUtils.uniqueFileName(name, DownloadManager.getDir(i).getAbsolutePath());
        DownloadInfo item = new DownloadInfo();
        item.fileName = uniqueName;
        item.fileType = fileInfo.source;
        item.taskKey = AppUtils.generateKey(fileInfo.url);
        item.url = fileInfo.url;
        item.duration = fileInfo.size;
        item.isHidden = fileInfo.hidden;
        item.totalSize = fileInfo.lastModified;
        item.path = fileInfo.path;
        item.thumbnailPath = fileInfo.path; // the picture (FileInfo.path) that the downloading card shows; startTasks sets path to the file
        item.title = fileInfo.title;
        // sortDirection both picks the download directory above and is stored as urlType.
        item.urlType = fileInfo.sortDirection;
        item.headerValue = fileInfo.name;
        item.mimeType = fileInfo.mimeType;
        return item;
    }
}
