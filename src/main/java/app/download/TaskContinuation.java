package app.download;

import android.content.Context;
import android.content.Intent;

import app.confirm.ConfirmListener;
import app.media2.MediaFileOps;
import callbacks.TaskExecutor;
import playservices.PlayServicesHelper;
import registry.Options;
import registry.Registry;
import model2.SavedState;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.List;

public final class TaskContinuation implements ConfirmListener, DefaultTrackSelector.TrackInfo.Factory, Continuation, SuccessContinuation {
    public final Object first;
    public final Object second;
    public final boolean flag;

    public TaskContinuation(Object first, Object second, boolean flag) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    public TaskContinuation(Registry registry, Options options) {
        this.first = registry;
        this.flag = true;
        this.second = options;
    }

    @Override
    public final List create(final int rendererIndex, final TrackGroup group, final int[] tracks) {
        return DefaultTrackSelector.e((DefaultTrackSelector) first, (DefaultTrackSelector.Parameters) second, flag, rendererIndex, group, tracks);
    }

    @Override
    public final void run() {
        final TrackSelectionFragment fragment = (TrackSelectionFragment) first;
        final List tracks = (List) second;
        final boolean before = flag;

        final DownloadViewModel viewModel = (DownloadViewModel) fragment.viewModel;
        final SavedState state = new SavedState(0);
        state.isDelete = before;
        state.items.addAll(tracks);
        MediaFileOps.deleteFiles(tracks, new androidx.privacysandbox.ads.adservices.java.internal.a_2(8, viewModel, state));
    }

    @Override
    public final Task then(Object t) {
        final Registry registry = (Registry) first;
        final boolean flag = this.flag;
        final Options options = (Options) second;
        final HashMap hashMap = Registry.instances;
        if (flag) {
            synchronized (registry) {
                registry.currentTask = Tasks.forResult(options);
            }
        }
        return Tasks.forResult(options);
    }

    @Override
    public final Object then(Task task) {
        final Context context = (Context) first;
        final Intent intent = (Intent) second;
        final boolean before = flag;
        final Object lock = PlayServicesHelper.LOCK;
        return PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402 ? PlayServicesHelper.resolveTask(context, intent, before).continueWith(new androidx.privacysandbox.ads.adservices.adselection.b_2(4), new TaskExecutor()) : task;
    }
}
