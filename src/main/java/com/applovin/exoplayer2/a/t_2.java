package com.applovin.exoplayer2.a;

import java.io.File;

import ads.AdManager;
import app.consent.BackgroundExecutor;
import app.dao.DownloadInfo;
import app.download.DownloadViewModel;
import app.download.TrackSelectionFragment;
import app.launch2.AdCloseCallback;
import app.launch2.LaunchViewModel;
import app.launch2.PlayerActivity;
import choice.ChoiceItem;
import com.download.center.goodtool.view.db.MarkDb;
import confirm.ConfirmListener;
import dialog.AdLoadingDialog;
import strings.StringDecoder;
import ui.input.InputValidator;

// Callback chosen by kind, holding two captured values.
public final class t_2 implements ConfirmListener, InputValidator, AdLoadingDialog.LoadCallback {
    public final int a;
    public final Object b;
    public final Object c;

    public t_2(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    // The bookmark's deletion was confirmed.
    @Override
    public final void onConfirm() {
        ChoiceItem choice = (ChoiceItem) this.c;
        MarkDb markDb = MarkDb.DatabaseHolder.database;
        BackgroundExecutor.SingletonHolder.INSTANCE.execute(() -> markDb.getMarkDao().delete(choice));
    }

    // The new name of a file: refused when a file of that name is already there, else the file is renamed.
    @Override
    public final boolean matches(String name) {
        TrackSelectionFragment fragment = (TrackSelectionFragment) this.b;
        DownloadInfo task = (DownloadInfo) this.c;
        try {
            if (new File(new File(task.path).getParentFile(), name).exists()) {
                return false;
            }
        } catch (Exception e) {
            // an unusable path does not block the rename
        }
        ((DownloadViewModel) fragment.viewModel).startDownload(task, name, fragment.callback);
        return true;
    }

    // The exit ad was waited for: it shows when it came, and the player closes either way.
    @Override
    public final void onResult(boolean success) {
        PlayerActivity activity = (PlayerActivity) this.b;
        AdLoadingDialog dialog = (AdLoadingDialog) this.c;
        dialog.dismissAllowingStateLoss();
        if (success) {
            AdManager.AdManagerHolder.INSTANCE.showAd(activity, activity, StringDecoder.decode("", ""), ((LaunchViewModel) activity.viewModel).pageUrl, new AdCloseCallback(activity));
        } else {
            activity.finish();
        }
    }
}
