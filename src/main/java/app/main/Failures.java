package app.main;

import com.download.center.goodtool.view.db.DownloadFileDb;

import ads.AdManager;
import app.downloads.AdCloseListener;
import app.downloads.DownloadListFragment;
import privatefile.dialog.PrivateJobLoadDialog;
import privatefile.dialog.ResultListener;

import java.util.List;

// The move-to-private dialog's result on the downloads list: the moved files are saved, then the
// loaded ad shows before the list closes, or the dialog and the list close at once.
public final class Failures implements ResultListener {
    public final DownloadListFragment fragment;
    public final String adKey;
    public final String placement;
    public final PrivateJobLoadDialog dialog;

    public Failures(DownloadListFragment fragment, String adKey, String placement, PrivateJobLoadDialog dialog) {
        this.fragment = fragment;
        this.adKey = adKey;
        this.placement = placement;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(List resultList, boolean adLoaded) {
        if (!resultList.isEmpty()) {
            DownloadFileDb.InstanceHolder.INSTANCE.saveAll(resultList);
        }
        if (adLoaded && !fragment.requireActivity().isFinishing()) {
            AdManager.AdManagerHolder.INSTANCE.showAd(fragment.requireActivity(), fragment.requireActivity(), adKey, placement, new AdCloseListener(fragment, dialog));
            return;
        }
        dialog.dismissAllowingStateLoss();
        fragment.dismissFragment();
    }
}
