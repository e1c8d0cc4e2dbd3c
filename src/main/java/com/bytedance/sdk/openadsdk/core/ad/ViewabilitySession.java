/*
 * Wraps one OMID ad session (HtmlAdSession) and lets callers on any thread drive it: each public
 * method does its work at once on the main thread, or posts it to the main Handler. The session is
 * created lazily, for a WebView by initSession or for a native video view with verification
 * scripts by addObstructions. Whichever creation runs first wins, and later ones do nothing. Until
 * a session exists, calls that need one are ignored, except friendly obstructions. Those are
 * queued and flushed into the session on a later addObstruction, setVolume or finishSession.
 * Session errors are swallowed; creation errors are logged and reported through
 * OmidManager.sendLog.
 */
package com.bytedance.sdk.openadsdk.core.ad;

import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.bykv.vk.openvk.component.video.proxy.util.ProxyUtils;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.iab.omid.library.bytedance2.adsession.FriendlyObstructionPurpose;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import strings.StringDecoder;

public class ViewabilitySession {
    /**
     * Holds obstructions added before a session exists. It is a HashSet of Pairs, so re-adding the
     * same view and purpose keeps one entry. addObstructionNow reads and clears it.
     */
    public final Set<Pair<View, FriendlyObstructionPurpose>> obstructions = new HashSet<>();
    /**
     * Null until initSessionNow or initObstructionsNow succeeds; it is assigned at most once,
     * since both assign only when it is null.
     */
    private HtmlAdSession session;

    /**
     * Instances come from create(), and each construction calls OmidManager.initialize with the
     * app context.
     */
    private ViewabilitySession() {
        OmidManager.initialize(AppContext.getContext());
    }

    /**
     * The static xOnMain helpers are what the posted Runnables call; they forward to the private
     * Now methods of the given instance.
     */
    public static void finishOnMain(ViewabilitySession session) {
        session.finishSessionNow();
    }

    public static void resumeOnMain(ViewabilitySession session) {
        session.resumeSessionNow();
    }

    public static void pauseOnMain(ViewabilitySession session) {
        session.pauseSessionNow();
    }

    /**
     * addObstruction(null, null) adds nothing itself but flushes queued obstructions into the
     * session before finish. It runs inline here when this method runs on the main thread.
     */
    private void finishSessionNow() {
        if (session != null) {
            try {
                addObstruction(null, null);
                session.finish();
            } catch (Throwable ignored) {
            }
        }
    }

    private void resumeSessionNow() {
        if (session != null) {
            try {
                session.resume();
            } catch (Throwable ignored) {
            }
        }
    }

    private void pauseSessionNow() {
        if (session != null) {
            try {
                session.pause();
            } catch (Throwable ignored) {
            }
        }
    }

    @UiThread
    public void pauseSession() {
        // Every public wrapper follows this pattern: run inline on the main thread, otherwise post
        // the work to the main Handler and return at once.
        if (ProxyUtils.isMainThread()) {
            pauseSessionNow();
        } else {
            getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    ViewabilitySession.pauseOnMain(ViewabilitySession.this);
                }

            });
        }
    }

    public static void notifyQuartileOnMain(ViewabilitySession session, int type) {
        session.notifyMediaState(type);
    }

    /**
     * Creates an HTML session for the WebView only if none exists yet. The check is repeated here
     * because a posted call can run after another creation. On failure, the exception message is
     * sent as a map to OmidManager.sendLog.
     */
    private void initSessionNow(WebView webview) {
        try {
            if (session == null) {
                session = OmidSessions.createHtmlSession(webview);
            }
        } catch (Throwable e) {
            Logger2.d(StringDecoder.decode("", "") + e);
            HashMap<String, String> errorInfo = new HashMap<>();
            errorInfo.put(android.support.v4.media.BuilderHelper.putThenDecode("", "", errorInfo, StringDecoder.decode("", ""), "", ""), e.getMessage());
            OmidManager.sendLog(errorInfo);
        }
    }

    @UiThread
    public void resumeSession() {
        if (ProxyUtils.isMainThread()) {
            resumeSessionNow();
        } else {
            getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    ViewabilitySession.resumeOnMain(ViewabilitySession.this);
                }

            });
        }
    }

    public static void addObstructionOnMain(ViewabilitySession session, View view, FriendlyObstructionPurpose purpose) {
        session.addObstructionNow(view, purpose);
    }

    public static void initObstructionsOnMain(ViewabilitySession session, View view, Set<VerificationScript> verificationScripts) {
        session.initObstructionsNow(view, verificationScripts);
    }

    public static void initSessionOnMain(ViewabilitySession session, WebView webview) {
        session.initSessionNow(webview);
    }

    public static void setMediaAudibleOnMain(ViewabilitySession session, boolean muted) {
        session.setMediaAudibleNow(muted);
    }

    public static void setVolumeOnMain(ViewabilitySession session, boolean muted, float value) {
        session.setVolumeNow(muted, value);
    }


    public static ViewabilitySession create() {
        return new ViewabilitySession();
    }

    /**
     * A null WebView or an existing session returns early. The posted path rechecks in
     * initSessionNow, so two racing posts still create one session.
     */
    public @UiThread
    void initSession(final WebView webview) {
        if (webview == null) {
            return;
        }
        if (session != null) {
            return;
        }
        if (ProxyUtils.isMainThread()) {
            initSessionNow(webview);
        } else {
            getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    ViewabilitySession.initSessionOnMain(ViewabilitySession.this, webview);
                }

            });
        }
    }

    /**
     * Native-video counterpart of initSessionNow, with the same null check and the same error
     * logging and reporting.
     */
    private void initObstructionsNow(View view, Set<VerificationScript> verificationScripts) {
        try {
            if (session == null) {
                session = OmidSessions.createNativeVideoSession(view, verificationScripts);
            }
        } catch (Throwable e) {
            Logger2.d(StringDecoder.decode("", "") + e);
            HashMap<String, String> errorInfo = new HashMap<>();
            errorInfo.put(android.support.v4.media.BuilderHelper.putThenDecode("", "", errorInfo, StringDecoder.decode("", ""), "", ""), e.getMessage());
            OmidManager.sendLog(errorInfo);
        }
    }

    /**
     * Creates the native video session rather than adding obstructions. It returns if a session
     * already exists, logs and returns if either argument is null, and otherwise creates the
     * session on the main thread. Queued obstructions are not flushed here.
     */
    public @UiThread
    void addObstructions(final View mediaChild, final Set<VerificationScript> compatibleScripts) {
        if (session != null) {
            return;
        }

        if (mediaChild == null || compatibleScripts == null) {
            Logger2.log(StringDecoder.decode("", ""));
            return;
        }
        if (ProxyUtils.isMainThread()) {
            initObstructionsNow(mediaChild, compatibleScripts);
        } else {
            getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    ViewabilitySession.initObstructionsOnMain(ViewabilitySession.this, mediaChild, compatibleScripts);
                }

            });
        }
    }

    /**
     * Forwards muted and value to the session; setVolumeNow first flushes queued obstructions.
     */
    public @UiThread
    void setVolume(final boolean muted, final float value) {
        if (ProxyUtils.isMainThread()) {
            setVolumeNow(muted, value);
        } else {
            getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    ViewabilitySession.setVolumeOnMain(ViewabilitySession.this, muted, value);
                }

            });
        }
    }

    /**
     * Either argument may be null. A null pair is never queued, but once a session exists it still
     * flushes the queue.
     */
    public @UiThread
    void addObstruction(final @Nullable View view, final @Nullable FriendlyObstructionPurpose purpose) {
        if (ProxyUtils.isMainThread()) {
            addObstructionNow(view, purpose);
        } else {
            getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    ViewabilitySession.addObstructionOnMain(ViewabilitySession.this, view, purpose);
                }

            });
        }
    }

    /**
     * Main-thread wrapper around updateVideoPosition; playing is passed as its started flag.
     */
    @UiThread
    public void updateVideoPositionOnMain(final long millis, final boolean playing) {
        if (ProxyUtils.isMainThread()) {
            updateVideoPosition(millis, playing);
        } else {
            getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    ViewabilitySession.this.updateVideoPosition(millis, playing);
                }

            });
        }
    }

    public @UiThread
    void finishSession() {
        if (ProxyUtils.isMainThread()) {
            finishSessionNow();
        } else {
            getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    ViewabilitySession.finishOnMain(ViewabilitySession.this);
                }

            });
        }
    }

    /**
     * Does nothing without a session, so volume changes made before creation are dropped rather
     * than queued.
     */
    private void setVolumeNow(boolean muted, float value) {
        if (session != null) {
            try {
                addObstruction(null, null);
                session.setVolume(muted, value);
            } catch (Throwable ignored) {
            }
        }
    }

    public @UiThread
    void setMediaAudible(final boolean muted) {
        if (ProxyUtils.isMainThread()) {
            setMediaAudibleNow(muted);
        } else {
            getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    ViewabilitySession.setMediaAudibleOnMain(ViewabilitySession.this, muted);
                }

            });
        }
    }

    /**
     * Without a session, a complete pair is queued and an incomplete one is dropped. With a
     * session, the new pair is added directly, then all queued pairs are added together and the
     * queue is cleared. If either session call throws, the clear is skipped and the queue is kept
     * for the next attempt.
     */
    private void addObstructionNow(@Nullable final View view, @Nullable final FriendlyObstructionPurpose purpose) {
        if (session == null) {
            // queued until a session exists
            if (view != null && purpose != null) {
                try {
                    obstructions.add(new Pair<>(view, purpose));
                } catch (Throwable ignored) {
                }
            }
            return;
        }
        try {
            if (view != null && purpose != null) {
                session.addFriendlyObstruction(view, purpose);
            }
            if (obstructions.size() > 0) {
                session.addFriendlyObstructions(obstructions);
                obstructions.clear();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * The value goes to session.notifyEvent; PlaybackTracker sends 6, 7 and 8 with its 25, 50 and
     * 75% marks.
     */
    public @UiThread
    void notifyQuartile(final int quartile) {
        if (ProxyUtils.isMainThread()) {
            notifyMediaState(quartile);
        } else {
            getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    ViewabilitySession.notifyQuartileOnMain(ViewabilitySession.this, quartile);
                }

            });
        }
    }

    /**
     * Converts milliseconds to seconds for the session; for example, 1500 ms becomes 1.5f. It runs
     * on the caller's thread; updateVideoPositionOnMain is the variant that moves it to the main
     * thread.
     */
    public void updateVideoPosition(long millis, boolean started) {

        if (session != null) {
            float pos = millis / 1000f;
            try {
                session.updateVideoPosition(pos, started);
            } catch (Throwable ignored) {
            }
        }
    }

    private void setMediaAudibleNow(boolean muted) {
        if (session != null) {
            try {
                session.setAudible(muted);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Does nothing without a session, so quartile notices sent before creation are lost.
     */
    private void notifyMediaState(int type) {
        if (session != null) {
            try {
                session.notifyEvent(type);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Every post goes through HandlerUtils.getMainHandler(), fetched again on each call.
     */
    private Handler getMainHandler() {
        return HandlerUtils.getMainHandler();
    }
}
