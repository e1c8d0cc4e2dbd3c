package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import app.base.BaseDialogFragment;

import app.ui.binding.EmptyContainerBinding;

import bg.d_2;

import cg.a_2;

import com.download.center.goodtool.R;

import dg.i;

import eh.j1_2;

import hg.p_2;

import ig.l;

import pg.n_2;

import rg.f0_2;
import rg.f_2;
import rg.l2_2;
import rg.o0;
import rg.t0_2;

import strings.StringDecoder;

import xf.z_2;

import xg.b_2;

import adload.AdManager;
import adload.AdStatusCheck;

public final class AdLoadingDialog extends BaseDialogFragment<EmptyContainerBinding> {

    public static final Factory FACTORY;
    public static String minDurationKey;
    public static String timeoutKey;

    static {
        timeoutKey = "timeoutDuration";
        minDurationKey = "atLeastDuration";
        minDurationKey = StringDecoder.decode("", "");
        timeoutKey = StringDecoder.decode("", "");
        FACTORY = new Factory();
    }

    public long minDuration = 2000L;
    public long timeoutDuration = 6000L;

    public String url = "";

    public LoadCallback listener;

    public interface LoadCallback {
        /**
         * 加载回调
         *
         * @param success 加载是否成功。
         */
        void onResult(boolean success);
    }

    @Override
    public final EmptyContainerBinding createBinding(LayoutInflater inflater, ViewGroup root) {
        View view = inflater.inflate(R.layout.empty_container, root, false);
        if (view == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }
        return new EmptyContainerBinding((LinearLayout) view);
    }

    @Override
    public final void readArguments(Bundle bundle) {
        url = bundle.getString(StringDecoder.decode("", ""), "");
        minDuration = bundle.getLong(minDurationKey, minDuration);
        timeoutDuration = bundle.getLong(timeoutKey, timeoutDuration);
    }

    @Override
    public final int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupListeners() {
        f_2.d(LifecycleOwnerKt.getLifecycleScope(this), null, null, new InitEventJob(null), 3);
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    public static final class Factory {

        public static AdLoadingDialog newInstance(String url) {
            return newInstanceWithDurations(url, 2000L, 6000L);
        }

        public static AdLoadingDialog newInstanceWithDurations(String url, Long minDuration, Long timeoutDuration) {
            AdLoadingDialog dialog = new AdLoadingDialog();
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode("", ""), url);
            if (minDuration != null) {
                bundle.putLong(StringDecoder.decode("", ""), minDuration);
            }
            if (timeoutDuration != null) {
                bundle.putLong(StringDecoder.decode("", ""), timeoutDuration);
            }
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    /**
     * Waits at least minDuration, then checks the url with timeoutDuration as limit and
     * reports the result to the listener, or dismisses the dialog when there is none.
     */
    final class InitEventJob extends i implements p_2 {
        public int label;

        public InitEventJob(d_2<? super InitEventJob> completion) {
            super(2, (d_2) completion);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            a_2 suspended = a_2.n;
            int state = this.label;
            z_2 unit = null;
            resume: {
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw new IllegalStateException(StringDecoder.decode("", ""));
                        }
                        j1_2.e0(result);
                        break resume;
                    }
                    j1_2.e0(result);
                } else {
                    j1_2.e0(result);
                    long minDelay = AdLoadingDialog.this.minDuration;
                    this.label = 1;
                    if (o0.a(minDelay, this) == suspended) {
                        return suspended;
                    }
                }
                AdLoadingDialog dialog = AdLoadingDialog.this;
                long timeout = dialog.timeoutDuration;
                CheckUrlJob check = new CheckUrlJob(dialog, null);
                this.label = 2;
                result = l2_2.c(timeout, check, this);
                if (result == suspended) {
                    return suspended;
                }
            }
            Boolean loaded = (Boolean) result;
            LoadCallback callback = AdLoadingDialog.this.listener;
            if (callback != null) {
                callback.onResult(l.a(loaded, Boolean.TRUE));
                unit = z_2.a;
            }
            if (unit == null) {
                AdLoadingDialog.this.dismissAllowingStateLoss();
            }
            return z_2.a;
        }

        @Override
        public final d_2<z_2> create(Object value, d_2<?> completion) {
            return (d_2<z_2>) (d_2) new InitEventJob((d_2) completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            return ((InitEventJob) (Object) create((f0_2) scope, (d_2) completion)).invokeSuspend(z_2.a);
        }

        /**
         * Returns false for a missing or blank url, otherwise runs the check on the IO dispatcher.
         */
        final class CheckUrlJob extends i implements p_2 {
            public int label;
            public final AdLoadingDialog dialog;

            public CheckUrlJob(AdLoadingDialog dialog, d_2<? super CheckUrlJob> completion) {
                super(2, (d_2) completion);
                this.dialog = dialog;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                a_2 suspended = a_2.n;
                int state = this.label;
                if (state != 0) {
                    if (state != 1) {
                        throw new IllegalStateException(StringDecoder.decode("", ""));
                    }
                    j1_2.e0(result);
                } else {
                    j1_2.e0(result);
                    String key = dialog.url;
                    this.label = 1;
                    if (key == null || n_2.w0(key)) {
                        result = Boolean.FALSE;
                    } else {
                        AdManager manager = AdManager.INSTANCE;
                        b_2 io = t0_2.b;
                        result = f_2.g(new AdStatusCheck(manager, key, null), io, this);
                    }
                    if (result == suspended) {
                        return suspended;
                    }
                }
                return result;
            }

            @Override
            public final d_2<z_2> create(Object value, d_2<?> completion) {
                return (d_2<z_2>) (d_2) new CheckUrlJob(dialog, (d_2) completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                return ((CheckUrlJob) (Object) create((f0_2) scope, (d_2) completion)).invokeSuspend(z_2.a);
            }
        }
    }
}
