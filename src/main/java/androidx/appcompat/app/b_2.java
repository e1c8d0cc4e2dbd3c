package androidx.appcompat.app;

import app.consent.StorageFiles;
import splash.SplashViewModel;

// Runs one of several deferred actions, chosen by kind, on target.
public final class b_2 implements Runnable {
    public final int kind;
    public final Object target;

    public b_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 15: {
                ((com.applovin.impl.mediation.debugger.b_2) this.target).uP();
                return;
            }
            case 27: {
                // The progress is full and no ad is pending: the next screen opens.
                ((SplashViewModel) this.target).launchNext();
                return;
            }
            default: {
                StorageFiles.copyFile(StorageFiles.thirdObbFile, StorageFiles.thirdDatabase);
                return;
            }
        }
    }
}
