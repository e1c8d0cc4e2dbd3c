/*
 * Moves each record in the dialog's items into a new folder under the private directory, and
 * returns the records that moved, now marked private. ListJob runs it on the IO dispatcher; it
 * finishes in one pass and never suspends. Moved records are changed in place. The private
 * directory is then cleaned, and the media scanner is given the paths the files left behind.
 */
package privatefile.dialog;

import android.media.MediaScannerConnection;

import app.consent.ContextHolder;
import app.dao.DownloadInfo;
import app.media2.FileMover;
import app.media2.MediaFileOps;
import app.media2.ScanCompletedListener;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import storage.PrivateStorage;

import kotlin.Unit;

import kotlin.collections.EmptyList;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.download.center.goodtool.ui.privatefile.dialog.PrivateJobLoadDialog$moveToPrivate$2", f = "PrivateJobLoadDialog.kt", l = {}, m = "invokeSuspend")
public final class MoveToPrivateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrivateJobLoadDialog dialog;

    public MoveToPrivateJob(PrivateJobLoadDialog privateJobLoadDialog, kotlin.coroutines.Continuation<? super MoveToPrivateJob> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.dialog = privateJobLoadDialog;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new MoveToPrivateJob(this.dialog, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MoveToPrivateJob) (Object) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Collection collection = this.dialog.items;
        Object moved;
        // Null or empty items return the empty list and leave the disk and the scanner untouched.
        if (collection != null && !collection.isEmpty()) {
            List list = this.dialog.items;
            Intrinsics.checkNotNull(list);
            List movedInfos = new ArrayList();
            List movedPaths = new ArrayList();
            FileMover fileMover = new FileMover();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                DownloadInfo info = (DownloadInfo) iterator.next();
                // Folder names come from System.currentTimeMillis, so items moved within the same
                // millisecond share one folder, and identical fileNames would collide there.
                File file = new File(PrivateStorage.getPrivateDir(), String.valueOf(System.currentTimeMillis()));
                if (!file.exists()) {
                    file.mkdirs();
                }
                String targetPath = new File(file.getAbsolutePath(), info.fileName).getAbsolutePath();
                // A failed move leaves the record as it was and leaves it out of the result.
                if (fileMover.moveFile(info.path, targetPath)) {
                    info.isPrivateFile = true;
                    // The old path is recorded before it is overwritten, so the scanner gets the
                    // public location the file left, not its new private one.
                    movedPaths.add(info.path);
                    info.path = targetPath;
                    movedInfos.add(info);
                }
            }

            PrivateStorage.cleanDirectory(new File(PrivateStorage.getPrivateDir()));
            String[] mediaTypes = MediaFileOps.keys;
            MediaScannerConnection.scanFile(ContextHolder.INSTANCE.context, (String[]) movedPaths.toArray(new String[0]), null, new ScanCompletedListener());
            moved = movedInfos;
        } else {
            moved = EmptyList.INSTANCE;
        }
        return moved;
    }
}
