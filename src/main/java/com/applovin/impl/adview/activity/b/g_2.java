/*
 * Drives a video ad on top of the parent presenter. The constructor builds whichever optional
 * controls the ad and SDK settings allow. a(ViewGroup) then hands those controls and the parent
 * view to ajV, starts rendering and schedules two delayed runnables. Playback callbacks update
 * shared state: ajW (percent viewed), ajX (runtime in seconds) and the ajI/ajJ timing pair, which
 * sQ, sT and sL read to report to the parent class. Two AtomicBooleans make the setup of ajz (to)
 * and the end of playback (tm) run at most once each. One click handler routes ajz to tr and the
 * mute image to tl; tr either takes the parent's skip path or falls back to ti, which dismisses or
 * calls tm.
 */
package com.applovin.impl.adview.activity.b;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.task.RunnableTask;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.sdk.utils.t_2;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.R;
import com.iab.omid.library.applovin.adsession.FriendlyObstructionPurpose;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import strings.Strings;

/**
 * This presenter manages video ad rendering, including video
 * playback, skip button, mute/unmute, end card, and click handling.
 */
public class g_2 extends com.applovin.impl.adview.activity.b.a_2 implements com.applovin.impl.adview.g_2 {

    /**
     * Built in the constructor from aiO, ahP and sdk. a(ViewGroup) gives it every control plus the
     * parent view, and tc later gives it aiV.
     */
    private final com.applovin.impl.adview.activity.a.d_2 ajV;

    /**
     * Read once from aiO.Gj(). When true the constructor builds ajy, and sL passes the flag to the
     * parent's report.
     */
    private final boolean isVideoStream;

    /**
     * Set by the first tm call, so later calls from rp or ti skip the whole teardown.
     */
    private final AtomicBoolean ajY;
    /**
     * Set by the first to call, so the setup of ajz runs once even if a(double) is called again.
     */
    private final AtomicBoolean ajH;

    /**
     * Starts from t_2.S(sdk) and is flipped only by tl. The constructor, tl and a(ViewGroup) pass
     * it on to the icon and the parent.
     */
    private boolean isVideoMuted;

    /**
     * Last value from b(double), on the scale that tc forces to 100. sQ compares it with aiO.Hm(),
     * and sL truncates it to int, so 99.7 is reported as 99.
     */
    private double ajW;
    /**
     * Runtime in seconds from a(double). sT adds it to the base used when the delay is given as a
     * percentage.
     */
    private double ajX;
    /**
     * Holds -2 until ty sets it to -1. tr then overwrites it with milliseconds elapsed since ajJ,
     * and sL hands on whichever value is current.
     */
    private long ajI;
    /**
     * elapsedRealtime captured by ty; stays 0 until ty runs.
     */
    private long ajJ;

    /**
     * Null unless ad.GG() is non-negative.
     */
    @Nullable
    private final com.applovin.impl.adview.p_2 ajz;
    /**
     * Null unless isVideoStream. rq, rr, tm, a(double) and a(ViewGroup) each check it before
     * calling qN or qO.
     */
    @Nullable
    private final com.applovin.impl.adview.a_2 ajy;
    /**
     * Null when the constructor's a(isMuted, sdk) test fails. av dereferences it without a check,
     * so av must only run once it exists.
     */
    @Nullable
    private final ImageView muteButtonImageView;

    /**
     * Only builds controls; nothing is attached to a parent view until a(ViewGroup).
     */
    public g_2(com.applovin.impl.sdk.ad.e_2 ad, Activity activity, @Nullable Map<String, Object> submitData,
               com.applovin.impl.sdk.n_2 sdk,
               AppLovinAdClickListener appLovinAdClickListener, AppLovinAdDisplayListener displayListener,
               AppLovinAdVideoPlaybackListener videoPlaybackListener) {
        super(ad, activity, submitData, sdk, appLovinAdClickListener, displayListener, videoPlaybackListener);
        ajV = new com.applovin.impl.adview.activity.a.d_2(aiO, ahP, sdk);

        isVideoStream = aiO.Gj();
        ajY = new AtomicBoolean();
        ajH = new AtomicBoolean();
        isVideoMuted = t_2.S(sdk);
        ajI = -2;
        ajJ = 0;

        // With SETTING_116 on, the cached-resource check starts here in the background. With it
        // off, a(ViewGroup) runs the check synchronously instead, so each setting value takes one
        // path.
        if (t_2.a(com.applovin.impl.sdk.config.SettingKey.SETTING_116, sdk)) {
            checkCachedAdResourcesAsync(false);
        }

        // One listener instance serves both the skip control and the mute image; onClick tells
        // them apart by identity.
        a_2 clickHandler = new a_2();

        // Skip button (only show if enabled for this ad)
        if (ad.GG() >= 0) {
            ajz = new com.applovin.impl.adview.p_2(ad.GN(), activity);
            // Starts GONE; nothing in the constructor shows it, which is left to to, called from
            // a(double).
            ajz.setVisibility(View.GONE);
            ajz.setOnClickListener(clickHandler);
        } else {
            ajz = null;
        }

        // Mute button
        if (a(isVideoMuted, sdk)) {
            muteButtonImageView = new ImageView(activity);
            muteButtonImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            muteButtonImageView.setClickable(true);
            muteButtonImageView.setOnClickListener(clickHandler);
            // Sets the first icon here, inside the branch where the image is known to be non-null.
            av(isVideoMuted);
        } else {
            muteButtonImageView = null;
        }

        // Progress spinner (streaming only)
        if (isVideoStream) {
            ajy = new com.applovin.impl.adview.a_2(activity, sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_181),
                    android.R.attr.progressBarStyleLarge);
            ajy.setColor(Color.parseColor(Strings.decode("", "")));
            ajy.setBackgroundColor(Color.parseColor(Strings.decode("", "")));
            ajy.setVisibility(View.GONE);
        } else {
            ajy = null;
        }
    }

    /**
     * Returns false when SETTING_170 is off. When SETTING_171 is on, returns true only if the ad
     * starts muted or SETTING_173 is on; otherwise returns true. Example: 170 on, 171 on, 173 off
     * and unmuted gives false, so no mute image is built.
     */
    private static boolean a(boolean isMuted, com.applovin.impl.sdk.n_2 sdk) {
        if (!sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_170)) return false;

        if (sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_171)) {
            return isMuted || sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_173);
        }

        return true;
    }

    /**
     * Passes the view to the binder, restarts the timer and marks the video as fully viewed.
     */
    private void tc() {
        // Runs only after the parent's sV or sW, its only callers here.
        ajV.a(aiV);
        aiY = SystemClock.elapsedRealtime();
        // Forcing 100 makes the percentage branch of sQ true for any Hm() up to 100, and sL then
        // reports 100.
        ajW = 100;
    }

    /**
     * Registers friendly obstruction overlays with the ad SDK for view-ability measurement.
     */
    private void th() {
        // Capacity 2 matches the two optional entries added below.
        ArrayList<com.applovin.impl.sdk.a.d_2> obstructions = new ArrayList<>(2);

        // aiU is registered with the CLOSE_AD purpose.
        if (aiU != null) {
            com.applovin.impl.sdk.a.d_2 obstruction = new com.applovin.impl.sdk.a.d_2(aiU,
                    com.iab.omid.library.applovin.adsession.FriendlyObstructionPurpose.CLOSE_AD,
                    Strings.decode("", ""));
            obstructions.add(obstruction);
        }

        // ago is registered only when sp() is true, under its own identifier.
        if (ago != null && ago.sp()) {
            com.applovin.impl.sdk.a.d_2 obstruction = new com.applovin.impl.sdk.a.d_2(ago,
                    com.iab.omid.library.applovin.adsession.FriendlyObstructionPurpose.NOT_VISIBLE,
                    ago.getIdentifier());
            obstructions.add(obstruction);
        }

        // The list is submitted even when neither view qualified and it is empty.
        aiO.getAdEventTracker().a(aiT, obstructions);
    }

    /**
     * Counts a dismiss attempt, then either dismisses or ends the video.
     */
    private void ti() {
        // ajg counts every attempt, including those that end in tm rather than dismiss.
        ajg++;

        // aiO.GO() chooses dismissing the whole ad over calling tm.
        if (aiO.GO()) {
            if (com.applovin.impl.sdk.x_2.FL())
                logger.f(Strings.decode("", ""),
                        Strings.decode("", ""));
            dismiss();
        } else {
            if (com.applovin.impl.sdk.x_2.FL())
                logger.f(Strings.decode("", ""),
                        Strings.decode("", ""));
            tm();
        }
    }

    /**
     * Runs the skip button setup, only once.
     */
    private void to() {
        // compareAndSet lets exactly one caller through, whether it comes via a(double) or the
        // static j accessor.
        if (ajH.compareAndSet(false, true)) {
            a(ajz, aiO.GG(), new j(this, 2));
        }
    }

    /**
     * Resets playback timing so a skip can compute the elapsed duration.
     */
    private void ty() {
        // -1 marks that timing has started, as opposed to the initial -2.
        ajI = -1;
        ajJ = SystemClock.elapsedRealtime();
    }

    /**
     * Updates the mute button icon: animated vector where supported, else the ad's icon image.
     */
    private void av(boolean isMuted) {
        // Without LQ(), or when the drawable resolves to null, control falls through to the URI
        // icon below.
        if (com.applovin.impl.sdk.utils.h.LQ()) {
            // The animation runs toward the new state: muting plays unmute_to_mute.
            int resId = isMuted
                    ? R.drawable.applovin_ic_unmute_to_mute
                    : R.drawable.applovin_ic_mute_to_unmute;

            AnimatedVectorDrawable drawable =
                    (AnimatedVectorDrawable) ahP.getDrawable(resId);

            if (drawable != null) {
                // FIT_XY replaces the FIT_CENTER set in the constructor, but only on this animated
                // path.
                muteButtonImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                muteButtonImageView.setImageDrawable(drawable);
                drawable.start();
                return;
            }
        }

        // Uses Ir() when muted and Is() when not.
        Uri iconUri = isMuted ? aiO.Ir() : aiO.Is();
        ImageViewUtils.setImageUri(muteButtonImageView, iconUri, sdk);
    }

    @Override
    public void dismiss() {
        // sL runs first, so the parent receives this presenter's percent, stream flag, completion
        // state and ajI before its own dismiss logic runs.
        sL();
        super.dismiss();
    }

    @Override
    public void rp() {
        // Delegates to tm, whose ajY flag turns a repeat call into a no-op.
        tm();
    }

    @Override
    public void rq() {
        if (ajy != null) {
            ajy.qN();
        }
    }

    @Override
    public void rr() {
        if (ajy != null) {
            ajy.qO();
        }
    }

    @Override
    public boolean sQ() {
        // With HF() set, completion comes from the parent's ajm; otherwise from the percentage.
        // For example, Hm() 80 and ajW 85 give true.
        return aiO.HF() ?
                ajm :
                ajW >= aiO.Hm();
    }

    @Override
    public void sT() {
        // Millisecond base for the percentage branch; it is ignored when HB() is set.
        long mSeconds = 0;
        // When both HB() and HC() are negative, bF is never called.
        if (aiO.HB() >= 0 || aiO.HC() >= 0) {
            long millis = 0;

            // A non-negative HB() is used directly as the delay and takes priority over HC().
            if (aiO.HB() >= 0) {
                millis = aiO.HB();
            } else {
                // The delay is a percentage of the known playback duration
                if (ajX > 0) {
                    mSeconds += TimeUnit.SECONDS.toMillis((long) ajX);
                }

                // The cast requires aiO to be that ad type. When HD() holds, Gq() seconds are
                // added, or GI() seconds if Gq() is not positive.
                if (((com.applovin.impl.sdk.ad.a_2) aiO).HD()) {
                    int vastSeconds = (int) ((com.applovin.impl.sdk.ad.a_2) aiO).Gq();
                    if (vastSeconds > 0) {
                        mSeconds += TimeUnit.SECONDS.toMillis(vastSeconds);
                    } else {
                        int videoImplSeconds = (int) aiO.GI();
                        if (videoImplSeconds > 0) {
                            mSeconds += TimeUnit.SECONDS.toMillis(videoImplSeconds);
                        }
                    }
                }

                // With ajX 30, HD() false and HC() 50, the result is 30000 * 0.5 = 15000. With
                // HD() true and Gq() 20, the base is 50000 and the result is 25000.
                millis = (long) ((mSeconds) * (aiO.HC() / 100.0));
            }

            bF(millis);
        }
    }

    @Override
    public void pauseVideo() {
        // Do nothing!
    }

    @Override
    public void sV() {
        super.sV();
        // Both sV and sW end in tc, so either path records completion at 100 percent.
        tc();
    }

    @Override
    public void sW() {
        super.sW();
        tc();
    }

    @Override
    public void a(@Nullable ViewGroup parentView) {
        // Every control is passed even when null; parentView is null when reached through sI.
        ajV.a(muteButtonImageView, ajz, aiU,
                ajy, ago, aiT, parentView);

        // The controller registration comes before renderAd, so the controller already holds this
        // presenter when rendering starts.
        aiT.getController().a((com.applovin.impl.adview.g_2) this);

        if (!t_2.a(com.applovin.impl.sdk.config.SettingKey.SETTING_116, sdk)) {
            checkCachedAdResourcesImmediately(false);
        }

        if (ajy != null) {
            ajy.qN();
        }

        if (ago != null) {
            ago.so();
        }

        aiT.renderAd(aiO);

        if (ajz != null) {
            // Scheduled only when ajz exists, delayed by aiO.GH().
            sdk.Cj().a(
                    new RunnableTask(sdk, Strings.decode("", ""),
                            new k(this, 3)), com.applovin.impl.sdk.task.q_2.a_2.aVR, aiO.GH(), true);
        }

        // This second runnable is scheduled after 500 whether or not ajz exists.
        sdk.Cj().a(
                new RunnableTask(sdk, Strings.decode("", ""),
                        new androidx.appcompat.widget.j(this, 8)), com.applovin.impl.sdk.task.q_2.a_2.aVS, 500L);

        // Hands the constructor's mute state to the parent after rendering has started.
        super.au(isVideoMuted);
    }

    @Override
    public void bE(long totalElapsedTimeMillis) {
    }

    @Override
    public void b(double percentViewed) {
        // Stored only; sQ and sL read it later.
        this.ajW = percentViewed;
    }

    @Override
    public void a(double totalRuntimeSeconds) {
        bv(Strings.decode("", "") + isVideoMuted + Strings.decode("", ""));

        if (ajy != null) {
            ajy.qO();
        }

        if (ajz != null) {
            // Goes through to, so ajH keeps the setup to a single run.
            to();
        }

        aiT.getController().qU();
        // ajX must be set before sT, which reads it in its percentage branch.
        this.ajX = totalRuntimeSeconds;
        sT();

        if (aiO.HL()) {
            ajk.a(aiO, null);
        }
    }

    @Override
    public void tb() {
        if (com.applovin.impl.sdk.x_2.FL())
            logger.f(Strings.decode("", ""),
                    Strings.decode("", ""));

        // Counts as a dismiss attempt through ti.
        ti();
    }

    @Override
    public void sI() {
        // Same setup as a(ViewGroup), with no parent view.
        a((ViewGroup) null);
    }

    public void tl() {
        // Toggles first, so both the icon and d(...) receive the new state.
        isVideoMuted = !isVideoMuted;

        bv(Strings.decode("", "") + isVideoMuted + Strings.decode("", ""));

        av(isVideoMuted);
        d(isVideoMuted, 0L);
    }

    /**
     * Inner class, so it can compare against the outer fields and call tr and tl. Its private
     * constructor keeps creation inside g_2.
     */
    public class a_2 implements View.OnClickListener {
        private a_2() {
        }

        @Override
        public void onClick(View v) {
            // Compares views by identity; any other view is only logged.
            if (v == ajz) {
                tr();
            } else if (v == muteButtonImageView) {
                tl();
            } else {
                if (com.applovin.impl.sdk.x_2.FL())
                    logger.i(Strings.decode("", ""),
                            Strings.decode("", "") + v);
            }
        }
    }

    /**
     * Hides the video controls and shows the close button, only once.
     */
    public void tm() {
        // A second call finds ajY already set and does nothing.
        if (ajY.compareAndSet(false, true)) {
            if (com.applovin.impl.sdk.x_2.FL())
                logger.f(Strings.decode("", ""),
                        Strings.decode("", ""));

            bv(Strings.decode("", ""));

            if (ajz != null) {
                ajz.setVisibility(View.GONE);
            }

            if (muteButtonImageView != null) {
                muteButtonImageView.setVisibility(View.GONE);
            }

            if (ajy != null) {
                ajy.qO();
            }

            // When GI() is non-negative, aiU is shown through the parent's delayed a(...) with
            // that value. A negative GI() shows it at once.
            if (aiU != null) {
                if (aiO.GI() >= 0) {
                    a(aiU, aiO.GI(), new androidx.core.widget.a_2(this, 11));
                } else {
                    aiU.setVisibility(View.VISIBLE);
                }
            }

            aiT.getController().qV();

            // sU runs last, after the controls are hidden and the controller's qV has run.
            sU();
        }
    }

    public void tr() {
        // Milliseconds since ty stored ajJ. It is recorded before the branch, so sL reports it on
        // either path.
        ajI = SystemClock.elapsedRealtime() - ajJ;

        if (com.applovin.impl.sdk.x_2.FL())
            logger.f(Strings.decode("", ""),
                    Strings.decode("", "") + ajI + Strings.decode("", ""));

        // Takes the parent's path through sO and ajk.Kw only while sS() holds and sQ() is false;
        // otherwise ti counts a dismiss attempt.
        if (sR()) {
            sO();

            if (com.applovin.impl.sdk.x_2.FL())
                logger.f(Strings.decode("", ""),
                        Strings.decode("", ""));

            ajk.Kw();
        } else {
            ti();
        }
    }

    @Override
    public void sL() {
        // Passes ajW truncated to int, the stream flag, sQ() and ajI to the parent's a.
        super.a((int) ajW, isVideoStream, sQ(), ajI);
    }

    @Override
    public void ta() {
        if (com.applovin.impl.sdk.x_2.FL())
            logger.f(Strings.decode("", ""),
                    Strings.decode("",
                    ""));
    }

    @Override
    public boolean sR() {
        // For example, sS() true with ajW below Hm() and HF() off gives true; once sQ() is true
        // this becomes false.
        return sS() && !sQ();
    }

    private void tD() {
        // Same reset of aiY as tc, without touching ajV or ajW.
        aiY = SystemClock.elapsedRealtime();
    }

    /**
     * Public static accessors that reach private members from outside; each takes the presenter
     * explicitly.
     */
    public static com.applovin.impl.adview.p_2 a(g_2 presenter) {
        return presenter.ajz;
    }

    public static ImageView b(g_2 presenter) {
        return presenter.muteButtonImageView;
    }

    public static void j(g_2 presenter) {
        presenter.to();
    }

    public static void n(g_2 presenter) {
        presenter.ty();
    }

    public static void o(g_2 presenter) {
        presenter.tD();
    }

    public static void p(g_2 presenter) {
        presenter.th();
    }
}
