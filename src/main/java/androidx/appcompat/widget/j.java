package androidx.appcompat.widget;

import app.consent.StorageFiles;
import com.applovin.impl.adview.activity.b.g_2;
import com.applovin.impl.sdk.e.p_2;

// Runs one of several deferred actions, chosen by kind, on target.
public final class j implements Runnable {
    public final int kind;
    public final Object target;

    public j(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 8: {
                g_2.p((g_2) this.target);
                return;
            }
            case 15: {
                p_2.c((p_2) this.target);
                return;
            }
            case 21: {
                // the tab store's "saved" signal (f0_2): TabDatabase.EmptyCallback declares nothing to call
                return;
            }
            default: {
                StorageFiles storageFiles = (StorageFiles) this.target;
                StorageFiles.copyFile(StorageFiles.secondObbFile, StorageFiles.secondDatabase);
                return;
            }
        }
    }
}
