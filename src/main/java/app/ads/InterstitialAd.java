package app.ads;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.task.AdAdapter;

import callback.AdCallback;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.download.center.goodtool.ad.callback.ListenerImpl;

import config.AdRequest;

import eh.j1_2;
import eh.l1_2;

import exception.AdException;

import ig.l;

import model.AdErrorCode;

import rg.j;
import rg.k;

import util.Texts;

public final class InterstitialAd extends AdAdapter {

    public ATInterstitial interstitial;

    public InterstitialListener listener;

    @Override
    public final Object loadAd(FragmentActivity activity, AdRequest request, AdCallback callback, bg.d_2<? super AdAdapter> continuation) {
        k<AdAdapter> cc = new k<>(1, ig.k.e0(continuation));
        cc.t();
        ATInterstitial interstitial = new ATInterstitial(activity, request.placementId);
        this.listener = new InterstitialListener(cc);
        interstitial.setAdListener(listener);
        interstitial.load();
        this.interstitial = interstitial;
        Object object = cc.s();
        if (object == cg.a_2.n) {
            l1_2.p(continuation);
        }
        return object;
    }

    @Override
    public final void show(Object target, ListenerImpl listener) {
        if (target instanceof FragmentActivity) {
            ATInterstitial interstitial = this.interstitial;
            if (interstitial == null) {
                listener.onError(AdErrorCode.AD_NOT_READY.code, Texts.join("", ""));
                return;
            }
            if (interstitial.isAdReady()) {
                if (this.listener != null) {
                    this.listener.activity = (FragmentActivity) target;
                }
                if (this.listener != null) {
                    this.listener.callback = listener;
                }
                ATInterstitial atInterstitial = this.interstitial;
                l.c(atInterstitial);
                atInterstitial.show((Activity) target);
            } else {
                listener.onError(AdErrorCode.AD_NOT_READY.code, Texts.join("", ""));
            }
        } else {
            listener.onError(AdErrorCode.INVALID_TARGET.code, Texts.join("", ""));
        }
    }

    @Override
    public final void release() {
        listener = null;
    }

    public final class InterstitialListener implements ATInterstitialListener {

        public FragmentActivity activity;
        public AdCallback callback;
        public final j<AdAdapter> continuation;

        public InterstitialListener(k<AdAdapter> continuation) {
            this.continuation = continuation;
        }

        @Override
        public void onInterstitialAdLoaded() {
            this.continuation.resumeWith(InterstitialAd.this);
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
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
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            AdCallback callback = this.callback;
            if (callback != null) {
                callback.onClicked();
            }
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            AdCallback callback = this.callback;
            if (callback != null) {
                FragmentActivity activity = this.activity;
                l.c(activity);
                callback.onShown(activity, InterstitialAd.this.request, InterstitialAd.this);
            }
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            AdCallback callback = this.callback;
            if (callback != null) {
                String code;
                int errorCode;
                if (adError != null && (code = adError.getCode()) != null) {
                    errorCode = Integer.parseInt(code);
                } else {
                    errorCode = -1;
                }
                String desc = adError != null ? adError.getDesc() : null;
                callback.onError(errorCode, desc == null ? "" : desc);
            }
        }
    }
}
