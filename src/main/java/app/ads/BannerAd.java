package app.ads;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.task.AdAdapter;

import callback.AdCallback;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.download.center.goodtool.ad.callback.ListenerImpl;

import config.AdRequest;

import eh.j1_2;
import eh.l1_2;

import exception.AdException;

import model.AdErrorCode;

import rg.j;
import rg.k;

import util.Texts;

public final class BannerAd extends AdAdapter {

    public ATBannerView banner;
    public BannerListener listener;

    @Override
    public final void release() {
        ATBannerView banner = this.banner;
        if (banner != null) {
            banner.destroy();
        }
        listener = null;
    }

    @Override
    public final Object loadAd(FragmentActivity activity, AdRequest request, AdCallback callback, bg.d_2<? super AdAdapter> continuation) {
        k<AdAdapter> cc = new k<>(1, ig.k.e0(continuation));
        cc.t();
        ATBannerView banner = new ATBannerView(activity);
        banner.setPlacementId(request.placementId);
        int width = banner.getResources().getDisplayMetrics().widthPixels;
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, activity.getApplicationContext().getResources().getDisplayMetrics());
        this.listener = new BannerListener(cc, callback);
        banner.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        banner.setBannerAdListener(this.listener);
        banner.loadAd();
        this.banner = banner;
        Object object = cc.s();
        if (object == cg.a_2.n) {
            l1_2.p(continuation);
        }
        return object;
    }

    @Override
    public final void show(Object target, ListenerImpl listener) {
        if (target instanceof ViewGroup) {
            ATBannerView banner = this.banner;
            if (banner == null) {
                listener.onError(AdErrorCode.AD_NOT_READY.code, Texts.join("", ""));
                return;
            }
            if (this.listener != null) {
                this.listener.clickCallback = listener;
            }
            AdAdapter.attachView(banner, (ViewGroup) target);
            listener.onShown(target, this.request, this);
        } else {
            listener.onError(AdErrorCode.INVALID_TARGET.code, Texts.join("", ""));
        }
    }

    public final class BannerListener implements ATBannerListener {

        public final j<AdAdapter> continuation;
        public final AdCallback loadCallback;
        public AdCallback clickCallback;

        public BannerListener(k<AdAdapter> continuation, AdCallback callback) {
            this.continuation = continuation;
            this.loadCallback = callback;
        }

        @Override
        public void onBannerLoaded() {
            this.loadCallback.onLoaded(BannerAd.this);
            this.continuation.resumeWith(BannerAd.this);
        }

        @Override
        public void onBannerFailed(AdError adError) {
            j<AdAdapter> cancellableContinuation = this.continuation;
            String code;
            int errorCode;
            if (adError != null && (code = adError.getCode()) != null) {
                errorCode = Integer.parseInt(code);
            } else {
                errorCode = -1;
            }
            String desc = adError != null ? adError.getDesc() : null;
            AdException adException = new AdException(errorCode, desc == null ? "" : desc);
            cancellableContinuation.resumeWith(j1_2.A(adException));
        }

        @Override
        public void onBannerClicked(ATAdInfo atAdInfo) {
            AdCallback callback = this.clickCallback;
            if (callback != null) {
                callback.onClicked();
            }
        }

        @Override
        public void onBannerShow(ATAdInfo atAdInfo) {
        }

        @Override
        public void onBannerClose(ATAdInfo atAdInfo) {
        }

        @Override
        public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
        }

        @Override
        public void onBannerAutoRefreshFail(AdError adError) {
        }
    }
}
