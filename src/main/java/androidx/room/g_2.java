package androidx.room;

import com.applovin.impl.sdk.dialog.AlertDialogController;
import com.applovin.impl.sdk.ad.Ad;

// Runs one of several deferred actions, chosen by taskId, on up to three arguments. The served libraries' and the
// SDKs' own cases (Facebook, ExoPlayer, Firebase, privacy sandbox, AppLovin) are built by their own code, so only the
// case that the SDK copy here constructs (the alert dialog's) is kept.
public final class g_2 implements Runnable {
    public final int taskId;
    public final Object second;
    public final Object first;
    public final Object third;

    public g_2(Object first, Object second, Object third, int taskId) {
        this.taskId = taskId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 8: {
                AlertDialogController.showAlertFor((AlertDialogController) this.first, (Ad) this.second, (Runnable) this.third);
                return;
            }
        }
    }
}
