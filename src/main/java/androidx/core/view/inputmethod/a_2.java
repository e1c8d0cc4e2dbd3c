package androidx.core.view.inputmethod;

import androidx.activity.result.ActivityResultCallback;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.ad.support.AttrPrefs;
import app.base.BaseFragment;
import app.clipboard.ClipboardHelper;
import app.ad.support.StringPair;
import app.consent.PermissionCallback;
import app.dialog2.TextListener;
import app.download.tasks.DownloadViewModel;

/**
 * Merged lambda class: {@code new a_2(target, kind)}; each kind is one of the app's callbacks.
 * 2: Adjust's attribution handed to the attribution prefs, which upload it (none: they log that);
 * 5: the download list's path dialog: the text is copied and the list shows that it was (as the vault's does);
 * 8: the search suggestions' listener, which holds the browse fragment (read through {@link #b});
 * 9: the notification permission result handed to the permission callback;
 * 17: a remote config fetch whose result is the fetch response once the configs are cached.
 */
public final class a_2 implements ActivityResultCallback, SuccessContinuation, OnAttributionChangedListener, TextListener {
    public final int a;
    public final Object b;

    public a_2(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        if (this.a == 9) {
            ((PermissionCallback) this.b).onResult((Boolean) result);
        }
    }

    @Override
    public final void onAttributionChanged(AdjustAttribution attribution) {
        ((AttrPrefs) this.b).onReady(attribution == null ? null : new StringPair(attribution.toString(), null));
    }

    @Override
    public final void onTextEntered(String text) {
        DownloadViewModel viewModel = (DownloadViewModel) ((BaseFragment) this.b).viewModel;
        if (ClipboardHelper.ClipboardHolder.instance.copyText(text)) {
            viewModel.indexData.setValue(2131951937);
        }
    }

    @Override
    public final Task then(Object result) {
        return Tasks.forResult(this.b);
    }
}
