/*
 * Preloads everything a reward video request needs and tells a play callback when the request is
 * ready or has failed. The loader is a single instance reached through m_2. Its load method
 * records an a_2 state entry in the static map d, registers the c_3 callback with the handler h,
 * and posts the download work to h's own HandlerThread. Download listeners f_2, d_2, g_2 and e_2
 * send each outcome to h as a Message whose what is 100 to 106 for a finished step or 200 to 205
 * for a failed one; after each message h reports success or failure, or keeps waiting, and once a
 * request is decided it drops that key's entries. Another group of methods builds template web
 * views, attaches a signal object and one of the listeners k, b_2 or l, and reports through the j
 * interface and the shared l cache. The state entry, callback and campaign list must be stored
 * before messages for their key arrive, because h ignores any message it cannot match to both an
 * entry and a callback.
 */
package com.anythink.expressad.reward.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.anythink.core.common.b.p_2;
import com.anythink.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.anythink.expressad.foundation.util.w_2;
import com.anythink.expressad.video.bt.module.AnythinkBTContainer;
import com.anythink.expressad.video.bt.module.AnythinkBTLayout;
import com.anythink.expressad.video.bt.module.AnythinkBTRootLayout;

import strings.StringDecoder;
import util.BuilderUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Preloads reward video resources and template web views and reports readiness through {@link c_3}.
 */
public final class c_2 {
    /**
     * State of every open request, keyed by unit id, a decoded separator and campaign id, as built
     * in the load method. h reads, replaces and removes entries on its own thread while the load
     * method writes them under the loader's lock, so a concurrent map is used. The constructor
     * assigns a fresh map, so only entries added after the latest construction are visible.
     */
    private static Map<String, a_2> d;
    /**
     * Message codes sent to h. In the code shown, 100 and 200 come from the offer manager callback
     * f_2, 101 and 201 from video and template-resource downloads, 102/202 and 104/204 from image
     * loads in e_2, 103/203 from g_2 template-url downloads, and 105/205 from d_2 template-url
     * downloads and the single-video load. 106 is sent once per campaign when its downloads start.
     * Senders and handler write these values as numeric literals.
     */
    private static final int h = 100;
    private static final int i_3 = 200;
    private static final int j_3 = 101;
    private static final int k = 201;
    private static final int l_3 = 102;
    private static final int m = 202;
    private static final int n = 103;
    private static final int o = 203;
    private static final int p = 104;
    private static final int q = 204;
    private static final int r = 105;
    private static final int s = 205;
    private static final int t = 106;
    private static final int u = 0;
    private static final int v = 1;
    private static final String a_5;
    /**
     * Flag exposed through the static b(c_2) accessor; the big-template preload clears it before
     * it starts any work.
     */
    private boolean e;
    private final String f = StringDecoder.decode("", "");
    private final String g = StringDecoder.decode("", "");
    private volatile List<WindVaneWebView> w = new ArrayList<>(6);
    /**
     * Handler on the loader's own HandlerThread. The posted load work and every download message
     * run on that thread one at a time, so the runnable and the message handling never overlap.
     */
    private final h b;
    private ConcurrentHashMap<String, List<com.anythink.expressad.foundation.d.d_2>> c;

    static {
        a_5 = StringDecoder.decode("", "");
    }

    /**
     * Public constructor used by the holder m_2. The byte argument is ignored and only selects
     * this overload over the private no-argument constructor it delegates to.
     */
    public c_2(byte marker) {
        this();
    }

    /**
     * Static accessor for the handler, used by the anonymous load runnable to give each download
     * callback the handler it must report to.
     */
    public static h a(c_2 loader) {
        return loader.b;
    }

    /**
     * Raw-typed view of the shared request-state map; h uses it to look up, replace and remove a_2
     * entries while handling messages.
     */
    public static Map b() {
        return d;
    }

    /**
     * Builds a JSON object with one decoded key set to code, serializes it and returns the text
     * Base64 encoded without line breaks, taking the bytes in the platform default charset. Any
     * failure while building or encoding is swallowed and yields an empty string, so a caller must
     * treat an empty result as no payload.
     */
    private static String c(int code) {
        String result = "";
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode("", ""), code);
            String json = object.toString();
            if (!TextUtils.isEmpty(json)) {
                result = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * The thread is started before its looper is requested because HandlerThread.getLooper returns
     * null for a thread that is not alive, which would leave h without a looper. The static state
     * map is replaced here as well, so construction must finish before any request is registered.
     */
    private c_2() {
        HandlerThread thread = new HandlerThread(StringDecoder.decode("", ""));
        d = new ConcurrentHashMap<>();
        thread.start();
        b = new h(thread.getLooper());
        c = new ConcurrentHashMap<>();
    }

    /**
     * Public wrapper around the synchronized label lookup; h uses it to build the text of a
     * failure error.
     */
    public static String a(int code) {
        return b(code);
    }

    /**
     * Exposes the loader's e flag to the nested classes and other callers.
     */
    public static boolean b(c_2 loader) {
        return loader.e;
    }

    /**
     * Returns the shared loader. The holder class is initialised on the first call, and the JVM
     * runs class initialisation once even when several threads call at the same time.
     */
    public static c_2 a() {
        return m_2.a();
    }

    /**
     * Maps the failure codes 200, 201, 203 and 205 to their decoded labels. Every other code,
     * including the image failures 202 and 204 and all success codes, gets the default label.
     * Being static synchronized, it locks on the class object, not on the loader.
     */
    private static synchronized String b(int code) {
        switch (code) {
            case 200:
                return StringDecoder.decode("", "");
            case 201:
                return StringDecoder.decode("", "");
            case 203:
                return StringDecoder.decode("", "");
            case 205:
                return StringDecoder.decode("", "");
            default:
                return StringDecoder.decode("", "");
        }
    }

    /**
     * Starts preloading for one unit and campaign pair. The state entry, play callback, context
     * and campaign list are stored synchronously first, and only then is the download work posted
     * to the handler thread, so any message a download produces can already find them. The method
     * returns before any download finishes; the result reaches playCallback later, on the handler
     * thread.
     */
    public final synchronized void a(final Context context, boolean reloadable, int adType, boolean playable,
            final int orientation, final String placementId, final String unitId, final String campaignId,
            final CopyOnWriteArrayList<com.anythink.expressad.foundation.d.d_2> campaigns, c_3 playCallback,
            final i listener) {
        // Key layout the handler also builds: unit id, decoded separator, campaign id. A second
        // call for the same pair replaces the earlier state entry, callback and campaign list.
        String key = unitId + StringDecoder.decode("", "") + campaignId;
        // a_2 stores the campaign count read here and makes its own copy of the list, which h
        // shrinks as failures arrive; the list object passed in stays as the one reported to
        // callbacks.
        c_2.d.put(key, new a_2(reloadable, playable, adType, campaigns.size(), unitId, campaignId, orientation,
                campaigns));
        this.b.a(unitId, campaignId, playCallback);
        this.b.a(context);
        this.b.a(key, campaigns);
        // The runnable runs on the handler thread after this synchronized method has returned, so
        // the loader's lock is not held while downloads start, and another load call can register
        // its state before this runnable has run.
        this.b.post(new Runnable() {
            @Override
            public final void run() {
                if (campaigns != null && campaigns.size() > 0) {
                    try {
                        // The whole list goes first to the shared videocommon l and then to the
                        // offer manager, whose f_2 callback sends 100 or 200 to the handler. Any
                        // exception here is caught so that the per-campaign downloads below still
                        // start.
                        com.anythink.expressad.videocommon.b.l.a().a(campaigns);
                        com.anythink.expressad.videocommon.b.e_2 offerManager = com.anythink.expressad.videocommon.b.e_2.a();
                        offerManager.a(unitId, campaigns, orientation,
                                new f_2(c_2.a(c_2.this), placementId, unitId, campaignId));
                        com.anythink.expressad.videocommon.b.e_2.a().d(unitId);
                    } catch (Exception ex) {
                        // When the debug flag a_2.a is set, the exception message is read and
                        // discarded. No message is sent to the handler for this failure, so the
                        // request keeps waiting on its other messages. The same pattern follows
                        // every caught download error in this class.
                        if (com.anythink.expressad.a_2.a) {
                            ex.getLocalizedMessage();
                        }
                    }
                    // Each non-null campaign starts its own set of downloads. Null entries are
                    // skipped without sending any message, yet they still count toward the
                    // campaign total stored in the state entry.
                    for (com.anythink.expressad.foundation.d.d_2 campaign : campaigns) {
                        if (campaign != null) {
                            // Calls the static ac() of the campaign class; its return value is not
                            // used here.
                            com.anythink.expressad.foundation.d.d_2.ac();
                            try {
                                // Sends 106 once per campaign. The handler treats 106 like a
                                // success code and runs its readiness check, so that check runs
                                // once per campaign even before any download callback has fired.
                                Message message = Message.obtain();
                                message.what = 106;
                                Bundle bundle = new Bundle();
                                bundle.putString(StringDecoder.decode("", ""), unitId);
                                bundle.putString(com.anythink.expressad.a_2.z, placementId);
                                bundle.putString(StringDecoder.decode("", ""), campaignId);
                                message.setData(bundle);
                                c_2.a(c_2.this).sendMessage(message);
                            } catch (Exception ignored) {
                            }
                            // Template-url download. It is skipped when the campaign's l() is
                            // true, which in this loop marks a campaign whose files are not
                            // fetched, and when the url is empty or contains the first decoded
                            // marker. The second marker chooses g_2 over d_2. Both use type 859,
                            // so success sends 103 or 105 and failure 203 or 205, and the i
                            // listener is told in both cases.
                            com.anythink.expressad.foundation.d.d_2.c_2 template = campaign.O();
                            if (template != null && !campaign.l()) {
                                new HashMap<>();
                                String templateUrl = template.e();
                                if (!TextUtils.isEmpty(templateUrl)
                                        && !templateUrl.contains(StringDecoder.decode("", ""))) {
                                    if (templateUrl.contains(StringDecoder.decode("", ""))) {
                                        try {
                                            com.anythink.expressad.videocommon.b.i.a().b(templateUrl,
                                                    new g_2(context, placementId, unitId, campaignId, campaign, 859,
                                                            c_2.a(c_2.this), listener, campaigns));
                                        } catch (Exception ex) {
                                            if (com.anythink.expressad.a_2.a) {
                                                ex.getLocalizedMessage();
                                            }
                                        }
                                    } else {
                                        try {
                                            com.anythink.expressad.videocommon.b.i.a().b(templateUrl,
                                                    new d_2(859, placementId, unitId, campaignId, campaign, listener,
                                                            c_2.a(c_2.this), campaigns));
                                        } catch (Exception ex) {
                                            if (com.anythink.expressad.a_2.a) {
                                                ex.getLocalizedMessage();
                                            }
                                        }
                                    }
                                }
                            }
                            // Video download. A campaign with l() false always goes through the
                            // static download helper; one with l() true does so only when w_2.f
                            // accepts the url. The helper skips empty urls and campaigns whose J()
                            // is true, and then sends neither 101 nor 201.
                            String videoUrl = campaign.K();
                            boolean noDownload = campaign.l();
                            boolean matchesUrlRule = w_2.f(videoUrl);
                            if (!noDownload) {
                                c_2.a(c_2.this, context, placementId, unitId, campaignId, campaign, videoUrl, listener,
                                        campaigns);
                            } else if (matchesUrlRule) {
                                c_2.a(c_2.this, context, placementId, unitId, campaignId, campaign, videoUrl, listener,
                                        campaigns);
                            }
                            // Prefetches the R() resource through the downloader without a
                            // callback, so its outcome never reaches the handler and can neither
                            // hold up nor fail the request.
                            if (!TextUtils.isEmpty(campaign.R()) && !campaign.l()) {
                                com.anythink.expressad.videocommon.b.i.a().b(campaign.R());
                            }
                            // Icon and cover images are loaded with e_2 in mode 0, which reports
                            // 102 on success and 202 on failure. The handler treats 202 as a
                            // trigger for its readiness check, not as a failure, so a missing
                            // image never fails the request on its own.
                            String iconUrl = campaign.bg();
                            if (!TextUtils.isEmpty(iconUrl)) {
                                try {
                                    com.anythink.expressad.foundation.g.d.b_2 imageLoader = com.anythink.expressad.foundation.g.d.b_2.a(context);
                                    imageLoader.a(iconUrl,
                                            new e_2(c_2.a(c_2.this), 0, placementId, unitId, campaignId, campaign));
                                } catch (Exception ex) {
                                    if (com.anythink.expressad.a_2.a) {
                                        ex.getLocalizedMessage();
                                    }
                                }
                            }
                            String coverUrl = campaign.bh();
                            if (!TextUtils.isEmpty(coverUrl)) {
                                try {
                                    com.anythink.expressad.foundation.g.d.b_2 imageLoader = com.anythink.expressad.foundation.g.d.b_2.a(context);
                                    imageLoader.a(coverUrl,
                                            new e_2(c_2.a(c_2.this), 0, placementId, unitId, campaignId, campaign));
                                } catch (Exception ex) {
                                    if (com.anythink.expressad.a_2.a) {
                                        ex.getLocalizedMessage();
                                    }
                                }
                            }
                            // Template-resource download, skipped when the resource is empty or
                            // the campaign's l() is true. Type 313 makes a d_2 success send 101
                            // and a d_2 failure send 201; the decoded marker again chooses between
                            // g_2 and d_2.
                            if (template != null) {
                                String templateResource = template.d();
                                if (!TextUtils.isEmpty(templateResource) && !campaign.l()) {
                                    if (templateResource.contains(StringDecoder.decode("", ""))) {
                                        try {
                                            com.anythink.expressad.videocommon.b.i.a().b(templateResource,
                                                    new g_2(context, placementId, unitId, campaignId, campaign, 313,
                                                            c_2.a(c_2.this), listener, campaigns));
                                        } catch (Exception ex) {
                                            if (com.anythink.expressad.a_2.a) {
                                                ex.getLocalizedMessage();
                                            }
                                        }
                                    } else {
                                        try {
                                            com.anythink.expressad.videocommon.b.i.a().b(templateResource,
                                                    new d_2(313, placementId, unitId, campaignId, campaign, listener,
                                                            c_2.a(c_2.this), campaigns));
                                        } catch (Exception ex) {
                                            if (com.anythink.expressad.a_2.a) {
                                                ex.getLocalizedMessage();
                                            }
                                        }
                                    }
                                }
                                // Every non-empty image url listed by the template's items is
                                // loaded with e_2 in mode 1, which reports 104 or 204. Null items,
                                // null or empty url lists and empty urls are skipped without any
                                // message.
                                List<com.anythink.expressad.foundation.d.d_2.c_2.a_2> items = template.f();
                                if (items != null && items.size() > 0) {
                                    for (com.anythink.expressad.foundation.d.d_2.c_2.a_2 item : items) {
                                        if (item != null) {
                                            List<String> imageUrls = item.b;
                                            if (imageUrls != null && imageUrls.size() > 0) {
                                                for (String imageUrl : item.b) {
                                                    if (!TextUtils.isEmpty(imageUrl)) {
                                                        try {
                                                            com.anythink.expressad.foundation.g.d.b_2 imageLoader = com.anythink.expressad.foundation.g.d.b_2.a(context);
                                                            imageLoader.a(imageUrl, new e_2(c_2.a(c_2.this), 1,
                                                                    placementId, unitId, campaignId, campaign));
                                                        } catch (Exception ex) {
                                                            if (com.anythink.expressad.a_2.a) {
                                                                ex.getLocalizedMessage();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private synchronized void c() {
    }

    /**
     * Starts one video download with type 497, so success reaches the handler as 101 and failure
     * as 201. It matches the static helper used by the load runnable, except that it reads the
     * handler field directly. An exception while starting is swallowed and leaves the request
     * waiting on its other messages.
     */
    private void a(Context context, String placementId, String unitId, String campaignId,
            com.anythink.expressad.foundation.d.d_2 campaign, String videoUrl, i listener,
            CopyOnWriteArrayList<com.anythink.expressad.foundation.d.d_2> campaigns) {
        // Empty urls and campaigns whose J() is true are skipped without any message, so such a
        // video neither completes nor fails the request.
        if (!TextUtils.isEmpty(videoUrl) && !campaign.J()) {
            if (videoUrl.contains(StringDecoder.decode("", ""))
                    && videoUrl.contains(StringDecoder.decode("", ""))) {
                // Urls containing both decoded markers are checked with the downloader's c(url)
                // and handled by g_2; an empty lookup result becomes the callback's notCached
                // flag.
                boolean notCached = TextUtils.isEmpty(com.anythink.expressad.videocommon.b.i.a().c(videoUrl));
                try {
                    g_2 callback = new g_2(context, placementId, unitId, campaignId, campaign, 497, b, listener,
                            campaigns);
                    callback.a(notCached);
                    com.anythink.expressad.videocommon.b.i.a().b(videoUrl, callback);
                    return;
                } catch (Exception ex) {
                    if (com.anythink.expressad.a_2.a) {
                        ex.getLocalizedMessage();
                    }
                    return;
                }
            }
            // Every other url is checked with j's b(url) and handled by d_2. Both branches hand
            // the url to the same downloader call b(url, callback).
            boolean notCached = TextUtils.isEmpty(com.anythink.expressad.videocommon.b.j.a().b(videoUrl));
            try {
                d_2 callback = new d_2(497, placementId, unitId, campaignId, campaign, listener, b, campaigns);
                callback.a(notCached);
                com.anythink.expressad.videocommon.b.i.a().b(videoUrl, callback);
                return;
            } catch (Exception ex) {
                if (com.anythink.expressad.a_2.a) {
                    ex.getLocalizedMessage();
                }
                return;
            }
        }
    }

    /**
     * Loads a single video given by campaign.au(), outside the batch load. A campaign with l()
     * true is marked true in the l cache, 105 is sent and listener.a is called at once, with no
     * download. Otherwise the url is downloaded and the anonymous callback sends 105 or 205 along
     * with a listener call. A null campaign or an empty au() only updates the stored context.
     */
    public final synchronized void a(Context context, com.anythink.expressad.foundation.d.d_2 campaign,
            final String placementId, final String unitId, final String campaignId, final i listener) {
        this.b.a(context);
        if (campaign != null) {
            String videoUrl = campaign.au();
            if (campaign.l()) {
                com.anythink.expressad.videocommon.b.l.a().b(videoUrl, true);
                Message message = Message.obtain();
                message.what = 105;
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode("", ""), unitId);
                bundle.putString(com.anythink.expressad.a_2.z, placementId);
                bundle.putString(StringDecoder.decode("", ""), campaignId);
                bundle.putString(StringDecoder.decode("", ""), videoUrl);
                message.setData(bundle);
                this.b.sendMessage(message);
                listener.a(placementId, unitId, campaignId);
                return;
            }
        }
        // Reached when the campaign is null or its l() is false; an empty au() ends the call
        // without a message or a listener call.
        if (campaign != null && !TextUtils.isEmpty(campaign.au())) {
            try {
                com.anythink.expressad.videocommon.b.i.a().b(campaign.au(),
                        new com.anythink.expressad.videocommon.b.i.d_2() {
                    // Success path: the l cache entry for url is set true before 105 is sent. If
                    // building or sending the message throws, the entry is set back to false, 205
                    // is sent, and a non-null listener gets an error with code 5 and the exception
                    // message.
                    @Override
                    public final void a(String url) {
                        try {
                            com.anythink.expressad.videocommon.b.l.a().b(url, true);
                            Message message = Message.obtain();
                            message.what = 105;
                            Bundle bundle = new Bundle();
                            bundle.putString(StringDecoder.decode("", ""), unitId);
                            bundle.putString(com.anythink.expressad.a_2.z, placementId);
                            bundle.putString(StringDecoder.decode("", ""), campaignId);
                            bundle.putString(StringDecoder.decode("", ""), url);
                            message.setData(bundle);
                            c_2.a(c_2.this).sendMessage(message);
                            if (listener != null) {
                                listener.a(placementId, unitId, campaignId);
                            }
                            return;
                        } catch (Exception ex) {
                            com.anythink.expressad.videocommon.b.l.a().b(url, false);
                            Message message = Message.obtain();
                            message.what = 205;
                            Bundle bundle = new Bundle();
                            bundle.putString(StringDecoder.decode("", ""), unitId);
                            bundle.putString(com.anythink.expressad.a_2.z, placementId);
                            android.support.v4.media.BuilderHelper.putTwoStrings(bundle, StringDecoder.decode("", ""), campaignId, "", "",
                                    url);
                            message.setData(bundle);
                            c_2.a(c_2.this).sendMessage(message);
                            if (listener != null) {
                                com.anythink.expressad.foundation.d.h error = new com.anythink.expressad.foundation.d.h(5,
                                        ex.getLocalizedMessage());
                                listener.a(unitId, error);
                            }
                            return;
                        }
                    }

                    // Failure path: marks url false in the l cache, sends 205 with the url and the
                    // download's reason, then gives a non-null listener an error with code 5 and
                    // that reason. Exceptions thrown by the listener are swallowed.
                    @Override
                    public final void a(String reason, String url) {
                        i currentListener;
                        try {
                            com.anythink.expressad.videocommon.b.l.a().b(url, false);
                            Message message = Message.obtain();
                            message.what = 205;
                            Bundle bundle = new Bundle();
                            bundle.putString(StringDecoder.decode("", ""), unitId);
                            bundle.putString(com.anythink.expressad.a_2.z, placementId);
                            bundle.putString(StringDecoder.decode("", ""), campaignId);
                            bundle.putString(StringDecoder.decode("", ""), url);
                            bundle.putString(StringDecoder.decode("", ""), reason);
                            message.setData(bundle);
                            c_2.a(c_2.this).sendMessage(message);
                            currentListener = listener;
                        } catch (Exception ex) {
                            com.anythink.expressad.videocommon.b.l.a().b(url, false);
                            Message message = Message.obtain();
                            message.what = 105;
                            Bundle bundle = new Bundle();
                            bundle.putString(StringDecoder.decode("", ""), unitId);
                            bundle.putString(com.anythink.expressad.a_2.z, placementId);
                            android.support.v4.media.BuilderHelper.putTwoStrings(bundle, StringDecoder.decode("", ""), campaignId, "", "",
                                    url);
                            bundle.putString(StringDecoder.decode("", ""), ex.getMessage());
                            message.setData(bundle);
                            c_2.a(c_2.this).sendMessage(message);
                            if (listener != null) {
                                try {
                                    com.anythink.expressad.foundation.d.h error = new com.anythink.expressad.foundation.d.h(5,
                                            reason);
                                    listener.a(unitId, error);
                                } catch (Exception ignored) {
                                }
                            }
                            if (com.anythink.expressad.a_2.a) {
                                ex.getLocalizedMessage();
                            }
                            return;
                        }
                        if (currentListener != null) {
                            try {
                                com.anythink.expressad.foundation.d.h error = new com.anythink.expressad.foundation.d.h(5,
                                        reason);
                                listener.a(unitId, error);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                });
                return;
            } catch (Exception ex) {
                if (com.anythink.expressad.a_2.a) {
                    ex.getLocalizedMessage();
                }
                return;
            }
        }
    }

    /**
     * Preloads the reward template page into a web view and reports through loadCallback. A view
     * returned by the singleton's d() is used; when it returns null, a new view is built on
     * p_2.a().f(). The signal object j carries the campaign or list, ad type, unit id, settings
     * and autoClose, and the k listener takes over reporting. Any exception during setup becomes
     * an error with code 9.
     */
    public final synchronized void a(boolean autoClose, Handler handler, boolean reloadable, boolean playable,
            WindVaneWebView goonWebView, String btUrl, int adType, com.anythink.expressad.foundation.d.d_2 campaign,
            CopyOnWriteArrayList<com.anythink.expressad.foundation.d.d_2> campaigns, String url, String placementId,
            String unitId, String requestId, com.anythink.expressad.videocommon.e.d_2 settings, j loadCallback) {
        StringDecoder.decode("", "");
        long startTime = System.currentTimeMillis();
        try {
            // When w_2.e accepts btUrl there is nothing to load, so success is reported without
            // touching a web view.
            if (w_2.e(btUrl)) {
                loadCallback.a();
                return;
            }
            new HashMap<>().put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            // Holder shared with the listener, which calls its a(boolean) with the load outcome
            // and can release the view it holds.
            com.anythink.expressad.videocommon.a_2.a_3 holder = new com.anythink.expressad.videocommon.a_2.a_3();
            WindVaneWebView webView = m_2.a().d();
            if (webView == null) {
                try {
                    webView = new WindVaneWebView(p_2.a().f());
                    if (campaign != null) {
                        webView.setLocalRequestId(com.anythink.expressad.foundation.d.d_2.ac());
                    }
                    webView.setTempTypeForMetrics(2);
                } catch (Exception ex) {
                    holder.a(true);
                    com.anythink.expressad.videocommon.b.l.a().c(unitId + StringDecoder.decode("", "") + requestId
                            + StringDecoder.decode("", "") + btUrl, true);
                    StringDecoder.decode("", "");
                    loadCallback.a();
                    return;
                } catch (Throwable ex) {
                    holder.a(true);
                    com.anythink.expressad.videocommon.b.l.a().c(unitId + StringDecoder.decode("", "") + requestId
                            + StringDecoder.decode("", "") + btUrl, true);
                    StringDecoder.decode("", "");
                    loadCallback.a();
                    return;
                }
            }
            holder.a(webView);
            // The list form of the signal object is used only when campaigns is non-empty;
            // otherwise only the single campaign is passed.
            com.anythink.expressad.video.signal.a.j signal = campaigns != null && campaigns.size() > 0
                    ? new com.anythink.expressad.video.signal.a.j(null, campaign, campaigns)
                    : new com.anythink.expressad.video.signal.a.j(null, campaign);
            // a(int) takes the ad type, a(String) the unit id, a(settings) the settings and
            // b(boolean) the autoClose flag.
            signal.a(adType);
            signal.a(unitId);
            signal.a(settings);
            signal.b(autoClose);
            // k is given null as its outside timeout task, so only the five-second timer it
            // schedules in its own constructor applies. The listener and signal object are
            // attached before loadUrl, so the first load already reports through them; the request
            // id is set just after the load starts.
            webView.setWebViewListener(new k(handler, null, reloadable, playable, requestId, loadCallback, goonWebView,
                    btUrl, placementId, unitId, holder, campaign, campaigns, startTime));
            webView.setObject(signal);
            webView.loadUrl(url);
            webView.setRid(requestId);
            return;
        } catch (Exception ex) {
            if (com.anythink.expressad.a_2.a) {
                ex.getLocalizedMessage();
            }
            loadCallback.a(new com.anythink.expressad.foundation.d.h(9, ex.getLocalizedMessage()));
            return;
        }
    }

    /**
     * Preloads a big-template page together with its native container views. Two instance ids come
     * from the bt c_2 bridge, one for the root layout and one for the inner layout; both go to the
     * signal object, and both views are registered in the bridge's view map for unit id and
     * request id so later lookups by instance id find them. The b_2 listener reports through
     * loadCallback, and a setup exception becomes error code 8.
     */
    public final synchronized void a(boolean autoClose, Handler handler, boolean reloadable, boolean playable,
            String requestId, String tag, String unitId, String btUrl, int adType,
            com.anythink.expressad.foundation.d.d_2 campaign,
            CopyOnWriteArrayList<com.anythink.expressad.foundation.d.d_2> campaigns, String url, String placementId,
            com.anythink.expressad.videocommon.e.d_2 settings, j loadCallback) {
        int index = 0;
        e = false;
        long startTime = System.currentTimeMillis();
        StringDecoder.decode("", "");
        e = false;
        // When w_2.e accepts btUrl, success is reported without creating a view or any layout.
        if (w_2.e(btUrl)) {
            loadCallback.a();
            return;
        }
        try {
            com.anythink.expressad.videocommon.a_2.a_3 holder = new com.anythink.expressad.videocommon.a_2.a_3();
            WindVaneWebView webView = m_2.a().d();
            if (webView == null) {
                webView = new WindVaneWebView(p_2.a().f());
                if (campaign != null) {
                    webView.setLocalRequestId(com.anythink.expressad.foundation.d.d_2.ac());
                }
                webView.setTempTypeForMetrics(1);
            }
            holder.a(webView);
            // Each id is taken by calling the bridge's static b() after a(). The first id goes to
            // the root layout, the second to the inner layout and the holder.
            com.anythink.expressad.video.bt.a.c_2.a();
            String rootInstanceId = com.anythink.expressad.video.bt.a.c_2.b();
            com.anythink.expressad.video.bt.a.c_2.a();
            String layoutInstanceId = com.anythink.expressad.video.bt.a.c_2.b();
            holder.a(layoutInstanceId);
            com.anythink.expressad.video.signal.a.j signal;
            if (campaigns != null && campaigns.size() > 0) {
                // Mark campaigns that are already cached for this unit
                List cached = com.anythink.expressad.videocommon.b.e_2.a().a(unitId);
                if (cached != null && cached.size() > 0) {
                    // Each campaign that matches a cached one by both bc() and ab() gets ax()
                    // called on it; set writes the same object back into its slot of the
                    // copy-on-write list.
                    for (; index < campaigns.size(); index++) {
                        com.anythink.expressad.foundation.d.d_2 current = campaigns.get(index);
                        for (com.anythink.expressad.foundation.d.d_2 cachedCampaign : (List<com.anythink.expressad.foundation.d.d_2>) cached) {
                            if (cachedCampaign.bc().equals(current.bc()) && cachedCampaign.ab().equals(current.ab())) {
                                current.ax();
                                campaigns.set(index, current);
                            }
                        }
                    }
                }
                signal = new com.anythink.expressad.video.signal.a.j(null, campaign, campaigns);
            } else {
                signal = new com.anythink.expressad.video.signal.a.j(null, campaign);
            }
            signal.a(adType);
            // This signal gets the placement id through a(String), where the reward template
            // preload passes the unit id. c and d receive the inner and root instance ids, and p()
            // is called before settings and autoClose are applied.
            signal.a(placementId);
            signal.c(layoutInstanceId);
            signal.d(rootInstanceId);
            signal.p();
            signal.a(settings);
            signal.b(autoClose);
            // b_2 receives null as its timeout task, so its removeCallbacks calls have nothing to
            // cancel on this path.
            webView.setWebViewListener(new b_2(autoClose, handler, null, reloadable, playable, adType, btUrl, tag,
                    unitId, requestId, holder, campaign, campaigns, settings, loadCallback, startTime));
            webView.setObject(signal);
            webView.loadUrl(url);
            webView.setRid(requestId);
            // Both layouts fill their parent, since -1 is MATCH_PARENT. The inner layout is added
            // to the root only after both are in the view map.
            AnythinkBTRootLayout rootLayout = new AnythinkBTRootLayout(p_2.a().f());
            rootLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            rootLayout.setInstanceId(rootInstanceId);
            rootLayout.setUnitId(unitId);
            AnythinkBTLayout layout = new AnythinkBTLayout(p_2.a().f());
            layout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            // Each layout records its instance id and unit id; only the inner layout holds the web
            // view.
            layout.setInstanceId(layoutInstanceId);
            layout.setUnitId(unitId);
            layout.setWebView(webView);
            // The bridge's b(unitId, requestId) returns the per-request view map. b_2 reads the
            // same map when the page's render process dies, to add native close buttons.
            AbstractMap viewMap = com.anythink.expressad.video.bt.a.c_2.a().b(unitId, requestId);
            viewMap.put(layoutInstanceId, layout);
            viewMap.put(rootInstanceId, rootLayout);
            rootLayout.addView(layout, new FrameLayout.LayoutParams(-1, -1));
            return;
        } catch (Exception ex) {
            loadCallback.a(new com.anythink.expressad.foundation.d.h(8, ex.getMessage()));
            if (com.anythink.expressad.a_2.a) {
                ex.getLocalizedMessage();
            }
            return;
        }
    }

    /**
     * Answers a template instance's request for a child view. A missing campaign, settings or
     * template, or an empty unit id, sends status 2 to webView for instanceId; an empty template
     * url sends status 1; a url containing the decoded marker does nothing; any other case posts
     * c_2$3 after delaySeconds seconds. Each message is a Base64 JSON object holding the instance
     * id and a nested status object, sent through windvane j.a.
     */
    private void a(boolean autoClose, WindVaneWebView webView, com.anythink.expressad.foundation.d.d_2 campaign,
            List<com.anythink.expressad.foundation.d.d_2> campaigns, com.anythink.expressad.videocommon.e.d_2 settings,
            String unitId, String instanceId, int delaySeconds) {
        if (webView != null) {
            if (campaign == null || settings == null || campaign.O() == null || TextUtils.isEmpty(unitId)) {
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode("", ""), instanceId);
                    JSONObject status = new JSONObject();
                    status.put(StringDecoder.decode("", ""), 2);
                    status.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    object.put(StringDecoder.decode("", ""), status);
                    com.anythink.expressad.atsignalcommon.windvane.j.a();
                    com.anythink.expressad.atsignalcommon.windvane.j.a(webView, StringDecoder.decode("", ""),
                            Base64.encodeToString(object.toString().getBytes(), Base64.NO_WRAP));
                    return;
                } catch (Exception ex) {
                    if (com.anythink.expressad.a_2.a) {
                        ex.getLocalizedMessage();
                    }
                    return;
                }
            }
            // Status 1 is sent only when the earlier checks have passed and the template url is
            // empty.
            if (TextUtils.isEmpty(campaign.O().e())) {
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode("", ""), instanceId);
                    JSONObject status = new JSONObject();
                    status.put(StringDecoder.decode("", ""), 1);
                    status.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    object.put(StringDecoder.decode("", ""), status);
                    com.anythink.expressad.atsignalcommon.windvane.j.a();
                    com.anythink.expressad.atsignalcommon.windvane.j.a(webView, StringDecoder.decode("", ""),
                            Base64.encodeToString(object.toString().getBytes(), Base64.NO_WRAP));
                    return;
                } catch (Exception ex) {
                    if (com.anythink.expressad.a_2.a) {
                        ex.getLocalizedMessage();
                    }
                    return;
                }
            }
            if (!TextUtils.isEmpty(campaign.O().e())
                    && campaign.O().e().contains(StringDecoder.decode("", ""))) {
                return;
            }
            // The task goes to the main looper, not to the loader's handler thread. delaySeconds
            // times 1000 gives milliseconds: 3 becomes 3000 ms and 6 becomes 6000 ms.
            new Handler(Looper.getMainLooper()).postDelayed(
                    new c_2$3(this, autoClose, webView, campaign, campaigns, unitId, settings, instanceId),
                    delaySeconds * 1000);
        }
    }

    /**
     * Builds a child template view for instanceId and hands reporting to the l listener, which
     * sends the child's status back to callerWebView. Cached campaigns are marked with ax() as in
     * the big-template preload. With a null campaign and an empty list, reading the request id
     * throws; the exception is swallowed like any other, so nothing is reported.
     */
    private static void a(boolean autoClose, WindVaneWebView callerWebView, String btUrl, int adType,
            com.anythink.expressad.foundation.d.d_2 campaign, List<com.anythink.expressad.foundation.d.d_2> campaigns,
            String url, String unitId, com.anythink.expressad.videocommon.e.d_2 settings, String instanceId,
            boolean autoPlay) {
        try {
            com.anythink.expressad.videocommon.a_2.a_3 holder = new com.anythink.expressad.videocommon.a_2.a_3();
            WindVaneWebView webView = m_2.a().d();
            if (webView == null) {
                webView = new WindVaneWebView(p_2.a().f());
                if (campaign != null) {
                    webView.setLocalRequestId(com.anythink.expressad.foundation.d.d_2.ac());
                }
                webView.setTempTypeForMetrics(2);
            }
            holder.a(webView);
            String requestId;
            com.anythink.expressad.video.signal.a.j signal;
            if (campaigns != null && campaigns.size() > 0) {
                List cached = com.anythink.expressad.videocommon.b.e_2.a().a(unitId);
                if (cached != null && cached.size() > 0) {
                    for (int index = 0; index < campaigns.size(); index++) {
                        com.anythink.expressad.foundation.d.d_2 current = campaigns.get(index);
                        for (com.anythink.expressad.foundation.d.d_2 cachedCampaign : (List<com.anythink.expressad.foundation.d.d_2>) cached) {
                            if (cachedCampaign.bc().equals(current.bc()) && cachedCampaign.ab().equals(current.ab())) {
                                current.ax();
                                campaigns.set(index, current);
                            }
                        }
                    }
                }
                signal = new com.anythink.expressad.video.signal.a.j(null, campaign, campaigns);
                // A list's request id comes from its first element; the l listener uses it in its
                // cache key.
                requestId = campaigns.get(0).ab();
            } else {
                signal = new com.anythink.expressad.video.signal.a.j(null, campaign);
                requestId = campaign.ab();
            }
            signal.a(adType);
            signal.a(unitId);
            signal.c(instanceId);
            signal.a(settings);
            signal.b(autoClose);
            webView.setWebViewListener(new l(instanceId, callerWebView, btUrl, unitId, holder, campaign, autoPlay,
                    requestId));
            webView.setObject(signal);
            webView.loadUrl(url);
            webView.setRid(requestId);
            return;
        } catch (Exception ex) {
            if (com.anythink.expressad.a_2.a) {
                ex.getLocalizedMessage();
            }
            return;
        }
    }

    /**
     * Static form of the video download used by the load runnable, with loader.b as the handler.
     * Type 497 makes success send 101 and failure 201. The url markers choose g_2 over d_2, and
     * the cache lookup only sets the callback's notCached flag. Empty urls and campaigns whose J()
     * is true send nothing.
     */
    public static void a(c_2 loader, Context context, String placementId, String unitId, String campaignId,
            com.anythink.expressad.foundation.d.d_2 campaign, String videoUrl, i listener,
            CopyOnWriteArrayList campaigns) {
        if (!TextUtils.isEmpty(videoUrl) && !campaign.J()) {
            if (videoUrl.contains(StringDecoder.decode("", ""))
                    && videoUrl.contains(StringDecoder.decode("", ""))) {
                boolean notCached = TextUtils.isEmpty(com.anythink.expressad.videocommon.b.i.a().c(videoUrl));
                try {
                    g_2 callback = new g_2(context, placementId, unitId, campaignId, campaign, 497, loader.b, listener,
                            campaigns);
                    callback.a(notCached);
                    com.anythink.expressad.videocommon.b.i.a().b(videoUrl, callback);
                    return;
                } catch (Exception ex) {
                    if (com.anythink.expressad.a_2.a) {
                        ex.getLocalizedMessage();
                    }
                    return;
                }
            }
            boolean notCached = TextUtils.isEmpty(com.anythink.expressad.videocommon.b.j.a().b(videoUrl));
            try {
                d_2 callback = new d_2(497, placementId, unitId, campaignId, campaign, listener, loader.b, campaigns);
                callback.a(notCached);
                com.anythink.expressad.videocommon.b.i.a().b(videoUrl, callback);
                return;
            } catch (Exception ex) {
                if (com.anythink.expressad.a_2.a) {
                    ex.getLocalizedMessage();
                }
                return;
            }
        }
    }

    /**
     * Static form of the child-view request check, taking the loader explicitly. The rules are the
     * same: status 2 for a missing campaign, settings, template or unit id, status 1 for an empty
     * template url, nothing when the url contains the marker, otherwise c_2$3 after delaySeconds
     * seconds.
     */
    private static void a(c_2 loader, boolean autoClose, WindVaneWebView webView,
            com.anythink.expressad.foundation.d.d_2 campaign, List campaigns,
            com.anythink.expressad.videocommon.e.d_2 settings, String unitId, String instanceId, int delaySeconds) {
        if (webView != null) {
            if (campaign == null || settings == null || campaign.O() == null || TextUtils.isEmpty(unitId)) {
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode("", ""), instanceId);
                    JSONObject status = new JSONObject();
                    status.put(StringDecoder.decode("", ""), 2);
                    status.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    object.put(StringDecoder.decode("", ""), status);
                    com.anythink.expressad.atsignalcommon.windvane.j.a();
                    com.anythink.expressad.atsignalcommon.windvane.j.a(webView, StringDecoder.decode("", ""),
                            Base64.encodeToString(object.toString().getBytes(), Base64.NO_WRAP));
                    return;
                } catch (Exception ex) {
                    if (com.anythink.expressad.a_2.a) {
                        ex.getLocalizedMessage();
                    }
                    return;
                }
            }
            if (TextUtils.isEmpty(campaign.O().e())) {
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode("", ""), instanceId);
                    JSONObject status = new JSONObject();
                    status.put(StringDecoder.decode("", ""), 1);
                    status.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    object.put(StringDecoder.decode("", ""), status);
                    com.anythink.expressad.atsignalcommon.windvane.j.a();
                    com.anythink.expressad.atsignalcommon.windvane.j.a(webView, StringDecoder.decode("", ""),
                            Base64.encodeToString(object.toString().getBytes(), Base64.NO_WRAP));
                    return;
                } catch (Exception ex) {
                    if (com.anythink.expressad.a_2.a) {
                        ex.getLocalizedMessage();
                    }
                    return;
                }
            }
            if (TextUtils.isEmpty(campaign.O().e())
                    || !campaign.O().e().contains(StringDecoder.decode("", ""))) {
                new Handler(Looper.getMainLooper()).postDelayed(
                        new c_2$3(loader, autoClose, webView, campaign, campaigns, unitId, settings, instanceId),
                        delaySeconds * 1000);
            }
        }
    }

    /**
     * Public variant of the child template preload with the ad type fixed at 0. The request id
     * choice, the ax() marking and the l listener are the same as in the private variant.
     */
    public static void a(boolean autoClose, WindVaneWebView callerWebView, String btUrl,
            com.anythink.expressad.foundation.d.d_2 campaign, List campaigns, String url, String unitId,
            com.anythink.expressad.videocommon.e.d_2 settings, String instanceId, boolean autoPlay) {
        try {
            com.anythink.expressad.videocommon.a_2.a_3 holder = new com.anythink.expressad.videocommon.a_2.a_3();
            WindVaneWebView webView = m_2.a().d();
            if (webView == null) {
                webView = new WindVaneWebView(p_2.a().f());
                if (campaign != null) {
                    webView.setLocalRequestId(com.anythink.expressad.foundation.d.d_2.ac());
                }
                webView.setTempTypeForMetrics(2);
            }
            holder.a(webView);
            String requestId;
            com.anythink.expressad.video.signal.a.j signal;
            if (campaigns != null && campaigns.size() > 0) {
                List cached = com.anythink.expressad.videocommon.b.e_2.a().a(unitId);
                if (cached != null && cached.size() > 0) {
                    for (int index = 0; index < campaigns.size(); index++) {
                        com.anythink.expressad.foundation.d.d_2 current = (com.anythink.expressad.foundation.d.d_2) campaigns.get(index);
                        for (com.anythink.expressad.foundation.d.d_2 cachedCampaign : (List<com.anythink.expressad.foundation.d.d_2>) cached) {
                            if (cachedCampaign.bc().equals(current.bc()) && cachedCampaign.ab().equals(current.ab())) {
                                current.ax();
                                campaigns.set(index, current);
                            }
                        }
                    }
                }
                signal = new com.anythink.expressad.video.signal.a.j(null, campaign, campaigns);
                requestId = ((com.anythink.expressad.foundation.d.d_2) campaigns.get(0)).ab();
            } else {
                signal = new com.anythink.expressad.video.signal.a.j(null, campaign);
                requestId = campaign.ab();
            }
            signal.a(0);
            signal.a(unitId);
            signal.c(instanceId);
            signal.a(settings);
            signal.b(autoClose);
            webView.setWebViewListener(new l(instanceId, callerWebView, btUrl, unitId, holder, campaign, autoPlay,
                    requestId));
            webView.setObject(signal);
            webView.loadUrl(url);
            webView.setRid(requestId);
            return;
        } catch (Exception ex) {
            if (com.anythink.expressad.a_2.a) {
                ex.getLocalizedMessage();
            }
            return;
        }
    }

    private synchronized WindVaneWebView d() {
        return null;
    }

    /**
     * Load state of one unit/campaign request; {@code i} holds the resources still outstanding.
     */
    public static final class a_2 {
        /**
         * Set from reloadable. h uses it to choose between shrinking the pending list on each
         * failure and deciding the request on its first failure.
         */
        public boolean a;
        /**
         * Set from playable and passed to the readiness check.
         */
        public boolean b;
        /**
         * Ad type. For a reloadable request of type 1, h fails the whole request on the first
         * failure it does not ignore.
         */
        public int c;
        /**
         * Campaign count taken when the request was registered, passed to the readiness check.
         */
        public int d;
        public String e;
        public String f;
        public int g;
        public CopyOnWriteArrayList<com.anythink.expressad.foundation.d.d_2> h;
        public CopyOnWriteArrayList<com.anythink.expressad.foundation.d.d_2> i;

        public a_2(boolean reloadable, boolean playable, int adType, int size, String unitId, String campaignId,
                int orientation, CopyOnWriteArrayList<com.anythink.expressad.foundation.d.d_2> campaigns) {
            a = reloadable;
            b = playable;
            c = adType;
            d = size;
            e = unitId;
            f = campaignId;
            g = orientation;
            h = campaigns;
            // Separate copy, so removals made by h on failure leave the list in field h, which is
            // what the callbacks receive, unchanged.
            i = new CopyOnWriteArrayList<>(campaigns);
        }
    }

    /**
     * Listener for a child template view started on behalf of another template. It reports the
     * child's status for instance a_5 back to callerWebView and records the outcome in the l cache
     * under unit id, request id and btUrl.
     */
    public static final class l extends com.anythink.expressad.atsignalcommon.a.b_2 {
        /**
         * Once flags for onPageFinished and readyState. They are separate, so both methods can act
         * once for the same load.
         */
        private boolean k;
        private boolean l_3;
        private final boolean b;
        /**
         * Template view that asked for this child. Status messages go to it; when it is null no
         * status is sent, but the cache and holder are still updated.
         */
        private final WindVaneWebView c;
        private final String e;
        private final String f;
        private final com.anythink.expressad.videocommon.a_2.a_3 g;
        private final com.anythink.expressad.foundation.d.d_2 h;
        private String a_5;
        private boolean i;
        private String j_3;

        public l(String instanceId, WindVaneWebView callerWebView, String btUrl, String unitId,
                com.anythink.expressad.videocommon.a_2.a_3 holder, com.anythink.expressad.foundation.d.d_2 campaign,
                boolean autoPlay, String requestId) {
            b = false;
            c = callerWebView;
            e = btUrl;
            f = unitId;
            g = holder;
            h = campaign;
            this.a_5 = instanceId;
            i = autoPlay;
            this.j_3 = requestId;
        }

        /**
         * Acts at most once. For a url without the decoded marker it sends status 1 for the
         * instance to callerWebView, marks the cache key true, calls the holder's a(true) and
         * registers the holder through videocommon a_2: with 287 or 94 and h.ad() when h.C() is
         * true, otherwise under the campaign key. windvane j.b(view) runs for any url.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            if (!k) {
                // A finished url that contains the marker still sets k, so a later finish of
                // another page in this view is ignored.
                if (!url.contains(StringDecoder.decode("", ""))) {
                    if (c != null) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put(StringDecoder.decode("", ""), a_5);
                            JSONObject status = new JSONObject();
                            status.put(StringDecoder.decode("", ""), 1);
                            status.put(StringDecoder.decode("", ""), "");
                            object.put(StringDecoder.decode("", ""), status);
                            com.anythink.expressad.atsignalcommon.windvane.j.a();
                            com.anythink.expressad.atsignalcommon.windvane.j.a(c, StringDecoder.decode("", ""),
                                    Base64.encodeToString(object.toString().getBytes(), Base64.NO_WRAP));
                        } catch (Exception ex) {
                            if (com.anythink.expressad.a_2.a) {
                                ex.getLocalizedMessage();
                            }
                        }
                    }
                    com.anythink.expressad.videocommon.b.l cache = com.anythink.expressad.videocommon.b.l.a();
                    StringBuilder builder = new StringBuilder();
                    BuilderUtils.appendAll(builder, f, "", "");
                    BuilderUtils.appendAll(builder, j_3, "", "");
                    cache.c(builder.append(e).toString(), true);
                    com.anythink.expressad.videocommon.a_2.a_3 holder = g;
                    if (holder != null) {
                        holder.a(true);
                    }
                    StringBuilder keyBuilder = new StringBuilder();
                    BuilderUtils.appendAll(keyBuilder, f, "", "");
                    // Campaign key: unit id, then the campaign's bc(), a decoded separator, ab(),
                    // the separator again and btUrl. readyState builds the same key.
                    String campaignKey = keyBuilder.append(h.bc()).append(StringDecoder.decode("", ""))
                            .append(h.ab()).append(StringDecoder.decode("", "")).append(e)
                            .toString();
                    if (b) {
                        if (h.C()) {
                            com.anythink.expressad.videocommon.a_2.a(287, h.ad(), g);
                        } else {
                            com.anythink.expressad.videocommon.a_2.a(campaignKey, g, false, i);
                        }
                    } else if (h.C()) {
                        com.anythink.expressad.videocommon.a_2.a(94, h.ad(), g);
                    } else {
                        com.anythink.expressad.videocommon.a_2.a(campaignKey, g, false, i);
                    }
                }
                com.anythink.expressad.atsignalcommon.windvane.j.a();
                com.anythink.expressad.atsignalcommon.windvane.j.b(view);
                k = true;
            }
        }

        /**
         * Not guarded by a once flag. Every error marks the cache key false, calls the holder's
         * a(false) and sends status 2 with the error description to callerWebView, even after an
         * earlier success.
         */
        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            com.anythink.expressad.videocommon.b.l cache = com.anythink.expressad.videocommon.b.l.a();
            StringBuilder builder = new StringBuilder();
            BuilderUtils.appendAll(builder, f, "", "");
            BuilderUtils.appendAll(builder, j_3, "", "");
            cache.c(builder.append(e).toString(), false);
            com.anythink.expressad.videocommon.a_2.a_3 holder = g;
            if (holder != null) {
                holder.a(false);
            }
            if (c != null) {
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode("", ""), a_5);
                    JSONObject status = new JSONObject();
                    status.put(StringDecoder.decode("", ""), 2);
                    status.put(StringDecoder.decode("", ""), description);
                    object.put(StringDecoder.decode("", ""), status);
                    com.anythink.expressad.atsignalcommon.windvane.j.a();
                    com.anythink.expressad.atsignalcommon.windvane.j.a(c, StringDecoder.decode("", ""),
                            Base64.encodeToString(object.toString().getBytes(), Base64.NO_WRAP));
                    return;
                } catch (Exception ex) {
                    if (com.anythink.expressad.a_2.a) {
                        ex.getLocalizedMessage();
                    }
                    return;
                }
            }
        }

        /**
         * Acts at most once. It forwards the state number to callerWebView; state 1 then marks the
         * cache true, calls the holder's a(true) and registers the holder under the campaign key
         * with autoPlay, and any other state marks the cache false and calls a(false). All four
         * registration branches make the same call.
         */
        @Override
        public final void readyState(WebView view, int state) {
            if (!l_3) {
                if (c != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put(StringDecoder.decode("", ""), a_5);
                        JSONObject status = new JSONObject();
                        status.put(StringDecoder.decode("", ""), state);
                        status.put(StringDecoder.decode("", ""), "");
                        object.put(StringDecoder.decode("", ""), status);
                        com.anythink.expressad.atsignalcommon.windvane.j.a();
                        com.anythink.expressad.atsignalcommon.windvane.j.a(c, StringDecoder.decode("", ""),
                                Base64.encodeToString(object.toString().getBytes(), Base64.NO_WRAP));
                    } catch (Exception ex) {
                        if (com.anythink.expressad.a_2.a) {
                            ex.getLocalizedMessage();
                        }
                    }
                }
                StringBuilder keyBuilder = new StringBuilder();
                BuilderUtils.appendAll(keyBuilder, f, "", "");
                String campaignKey = keyBuilder.append(h.bc()).append(StringDecoder.decode("", ""))
                        .append(h.ab()).append(StringDecoder.decode("", "")).append(e)
                        .toString();
                if (state == 1) {
                    com.anythink.expressad.videocommon.b.l cache = com.anythink.expressad.videocommon.b.l.a();
                    StringBuilder builder = new StringBuilder();
                    BuilderUtils.appendAll(builder, f, "", "");
                    BuilderUtils.appendAll(builder, j_3, "", "");
                    cache.c(builder.append(e).toString(), true);
                    com.anythink.expressad.videocommon.a_2.a_3 holder = g;
                    if (holder != null) {
                        holder.a(true);
                    }
                    if (b) {
                        if (h.C()) {
                            com.anythink.expressad.videocommon.a_2.a(campaignKey, g, false, i);
                        } else {
                            com.anythink.expressad.videocommon.a_2.a(campaignKey, g, false, i);
                        }
                    } else if (h.C()) {
                        com.anythink.expressad.videocommon.a_2.a(campaignKey, g, false, i);
                    } else {
                        com.anythink.expressad.videocommon.a_2.a(campaignKey, g, false, i);
                    }
                } else {
                    com.anythink.expressad.videocommon.b.l cache = com.anythink.expressad.videocommon.b.l.a();
                    StringBuilder builder = new StringBuilder();
                    BuilderUtils.appendAll(builder, f, "", "");
                    BuilderUtils.appendAll(builder, j_3, "", "");
                    cache.c(builder.append(e).toString(), false);
                    com.anythink.expressad.videocommon.a_2.a_3 holder = g;
                    if (holder != null) {
                        holder.a(false);
                    }
                }
                l_3 = true;
            }
        }
    }

    /**
     * Holder of the lazily created singleton.
     */
    public static final class m_2 {
        /**
         * Created when m_2 is first used, that is on the first call to a(); class initialisation
         * makes it a single instance without explicit locking.
         */
        private static final c_2 a = new c_2((byte) 0);

        private m_2() {
        }

        public static c_2 a() {
            return a;
        }
    }

    /**
     * Listener for the big-template page. It reports success through j when the page finishes or
     * signals ready state 1, reports error code 8 on a load error or any other ready state, and
     * answers child-view requests from the page by scheduling c_2$3.
     */
    public static final class b_2 extends com.anythink.expressad.atsignalcommon.a.a_2 {
        /**
         * Once flags for onPageFinished and readyState. Because they are separate, j.a() can be
         * called by both for the same load. s counts child-view requests and picks their delay.
         */
        private boolean q;
        private boolean r;
        private int s = 0;
        /**
         * Handler and runnable of an outside timeout that success cancels; the big-template
         * preload passes null for the runnable.
         */
        private final Handler b;
        private final Runnable c;
        private final boolean d;
        private final boolean e;
        /**
         * Ad type, btUrl, tag, unit id and request id. Unit id, request id and btUrl make the
         * cache and holder keys.
         */
        private int f;
        private String g;
        private String i_3;
        private String h;
        private String j_3;
        private com.anythink.expressad.videocommon.a_2.a_3 k;
        private com.anythink.expressad.foundation.d.d_2 l_3;
        private CopyOnWriteArrayList<com.anythink.expressad.foundation.d.d_2> m;
        private com.anythink.expressad.videocommon.e.d_2 n;
        private final j o;
        /**
         * Set false in the constructor; readyState uses it to pick videocommon a_2.e or d and
         * passes it on when registering the holder.
         */
        private boolean p;
        /**
         * autoClose from the preload, handed to c_2$3 for child-view requests.
         */
        private boolean t;
        private long u;

        public b_2(boolean autoClose, Handler handler, Runnable timeoutTask, boolean reloadable, boolean playable,
                int adType, String btUrl, String tag, String unitId, String requestId,
                com.anythink.expressad.videocommon.a_2.a_3 holder, com.anythink.expressad.foundation.d.d_2 campaign,
                CopyOnWriteArrayList<com.anythink.expressad.foundation.d.d_2> campaigns,
                com.anythink.expressad.videocommon.e.d_2 settings, j loadCallback, long startTime) {
            b = handler;
            c = timeoutTask;
            d = reloadable;
            e = playable;
            f = adType;
            g = btUrl;
            this.i_3 = tag;
            h = unitId;
            this.j_3 = requestId;
            k = holder;
            this.l_3 = campaign;
            this.m = campaigns;
            this.n = settings;
            this.o = loadCallback;
            p = false;
            this.t = autoClose;
            this.u = startTime;
        }

        /**
         * Progress reports go only to AppendHelper.logDebug and do not change the load state.
         */
        @Override
        public final void a(String url, int progress, int total) {
            android.support.v4.media.AppendHelper.logDebug("", "", "", "", "", "");
        }

        /**
         * The base class runs first. At most once, for a url without the decoded marker, it marks
         * the unit id, request id and btUrl key true, cancels the outside timeout when there is
         * one, calls the holder's a(true) and reports success. windvane j.b(view) runs for any
         * url.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!q) {
                StringDecoder.decode("", "");
                // A finished url that contains the marker still sets q, so no later finish can
                // report success; only readyState can then complete the load.
                if (!url.contains(StringDecoder.decode("", ""))) {
                    com.anythink.expressad.videocommon.b.l cache = com.anythink.expressad.videocommon.b.l.a();
                    StringBuilder builder = new StringBuilder();
                    BuilderUtils.appendAll(builder, h, "", "");
                    BuilderUtils.appendAll(builder, j_3, "", "");
                    cache.c(builder.append(g).toString(), true);
                    Handler handler = b;
                    if (handler != null) {
                        Runnable timeoutTask = c;
                        if (timeoutTask != null) {
                            handler.removeCallbacks(timeoutTask);
                        }
                    }
                    com.anythink.expressad.videocommon.a_2.a_3 holder = k;
                    if (holder != null) {
                        holder.a(true);
                    }
                    j callback = this.o;
                    if (callback != null) {
                        callback.a();
                    }
                }
                com.anythink.expressad.atsignalcommon.windvane.j.a();
                com.anythink.expressad.atsignalcommon.windvane.j.b(view);
                q = true;
            }
        }

        /**
         * Not guarded by a once flag. Each error marks the key false even when there is no
         * callback; with a callback it also calls the holder's a(false) and reports error code 8
         * with the description.
         */
        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            StringDecoder.decode("", "");
            com.anythink.expressad.videocommon.b.l cache = com.anythink.expressad.videocommon.b.l.a();
            StringBuilder builder = new StringBuilder();
            BuilderUtils.appendAll(builder, h, "", "");
            BuilderUtils.appendAll(builder, j_3, "", "");
            cache.c(builder.append(g).toString(), false);
            if (o != null) {
                StringDecoder.decode("", "");
                com.anythink.expressad.videocommon.a_2.a_3 holder = k;
                if (holder != null) {
                    holder.a(false);
                }
                com.anythink.expressad.foundation.d.h error = new com.anythink.expressad.foundation.d.h(8, description);
                o.a(error);
            }
        }

        /**
         * Looks up the views registered in the bridge for this unit and request and changes only
         * the AnythinkBTContainer entries. A null view skips everything, and any Throwable from
         * the lookup is caught with its message discarded.
         */
        @Override
        public final void onRenderProcessGone(WebView view) {
            if (view != null) {
                try {
                    com.anythink.expressad.video.bt.a.c_2 bridge = com.anythink.expressad.video.bt.a.c_2.a();
                    String unitId = h;
                    String requestId = this.j_3;
                    try {
                        // Give the user a native close button when the web view crashed
                        LinkedHashMap<String, View> viewMap = bridge.b(unitId, requestId);
                        if (viewMap != null && !viewMap.isEmpty()) {
                            for (View child : viewMap.values()) {
                                if (child instanceof AnythinkBTContainer) {
                                    ((AnythinkBTContainer) child).addNativeCloseButtonWhenWebViewCrash();
                                }
                            }
                        }
                        return;
                    } catch (Throwable ex) {
                        ex.getMessage();
                        return;
                    }
                } catch (Throwable ex) {
                    ex.getMessage();
                }
            }
        }

        /**
         * Acts at most once. State 1 calls videocommon a_2.e or d with unit id plus request id,
         * depending on p, registers the holder under unit id, request id and btUrl with true and
         * p, cancels the outside timeout, marks the cache true, calls the holder's a(true) and
         * reports success. Any other state marks the cache false, calls a(false) and reports error
         * code 8.
         */
        @Override
        public final void readyState(WebView view, int state) {
            if (!r) {
                android.support.v4.media.AppendHelper.logDebug("", "", "", "", "", "");
                boolean preloaded = this.p;
                if (state == 1) {
                    if (preloaded) {
                        StringBuilder builder = new StringBuilder();
                        BuilderUtils.appendAll(builder, h, "", "");
                        com.anythink.expressad.videocommon.a_2.e(builder.append(j_3).toString());
                    } else {
                        StringBuilder builder = new StringBuilder();
                        BuilderUtils.appendAll(builder, h, "", "");
                        com.anythink.expressad.videocommon.a_2.d(builder.append(j_3).toString());
                    }
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringBuilder builder = new StringBuilder();
                    BuilderUtils.appendAll(builder, h, "", "");
                    BuilderUtils.appendAll(builder, j_3, "", "");
                    // The holder is registered before the timeout is cancelled and before success
                    // is reported.
                    com.anythink.expressad.videocommon.a_2.a(builder.append(g).toString(), k, true, this.p);
                    Handler handler = b;
                    if (handler != null) {
                        Runnable timeoutTask = c;
                        if (timeoutTask != null) {
                            handler.removeCallbacks(timeoutTask);
                        }
                    }
                    com.anythink.expressad.videocommon.b.l cache = com.anythink.expressad.videocommon.b.l.a();
                    StringBuilder cacheKey = new StringBuilder();
                    BuilderUtils.appendAll(cacheKey, h, "", "");
                    BuilderUtils.appendAll(cacheKey, j_3, "", "");
                    cache.c(cacheKey.append(g).toString(), true);
                    com.anythink.expressad.videocommon.a_2.a_3 holder = k;
                    if (holder != null) {
                        holder.a(true);
                    }
                    j callback = this.o;
                    if (callback != null) {
                        callback.a();
                    }
                } else {
                    com.anythink.expressad.videocommon.b.l cache = com.anythink.expressad.videocommon.b.l.a();
                    StringBuilder builder = new StringBuilder();
                    BuilderUtils.appendAll(builder, h, "", "");
                    BuilderUtils.appendAll(builder, j_3, "", "");
                    cache.c(builder.append(g).toString(), false);
                    com.anythink.expressad.videocommon.a_2.a_3 holder = k;
                    if (holder != null) {
                        holder.a(false);
                    }
                    if (this.o != null) {
                        com.anythink.expressad.foundation.d.h error = new com.anythink.expressad.foundation.d.h(8,
                                StringDecoder.decode("", ""));
                        this.o.a(error);
                    }
                }
                r = true;
            }
        }

        /**
         * Lets the page look up a url through the shared downloader's c(url), the same lookup the
         * video download uses to set its notCached flag.
         */
        @Override
        public final String a(String url) {
            return com.anythink.expressad.videocommon.b.i.a().c(url);
        }

        /**
         * Handles a child-view request from the page. The message is JSON with a decoded field
         * naming the instance; the bridge is bound to that instance, and the unit id, campaign and
         * settings are fetched for it, with the campaign wrapped in a one-element list. The rules
         * match the child-view helper: status 2 for missing data, status 1 for an empty template
         * url, nothing for a url with the marker, otherwise c_2$3 after the delay. Any Throwable
         * is caught.
         */
        @Override
        public final void a(Object bridge, String message) {
            try {
                if (bridge != null && !TextUtils.isEmpty(message)) {
                    String instanceId = new JSONObject(message).optString(StringDecoder.decode("", ""));
                    com.anythink.expressad.video.bt.a.c_2.a();
                    com.anythink.expressad.video.bt.a.c_2.a(bridge, instanceId);
                    com.anythink.expressad.video.bt.a.c_2.a();
                    String unitId = com.anythink.expressad.video.bt.a.c_2.c(instanceId);
                    com.anythink.expressad.video.bt.a.c_2.a();
                    com.anythink.expressad.foundation.d.d_2 campaign = com.anythink.expressad.video.bt.a.c_2.a(instanceId);
                    com.anythink.expressad.video.bt.a.c_2.a();
                    com.anythink.expressad.videocommon.e.d_2 settings = com.anythink.expressad.video.bt.a.c_2.b(instanceId);
                    CopyOnWriteArrayList<com.anythink.expressad.foundation.d.d_2> campaigns = new CopyOnWriteArrayList<>();
                    campaigns.add(campaign);
                    // The view is read from the bridge's field a, so bridge must be a windvane
                    // a_2; any other type throws a ClassCastException, which the outer catch
                    // absorbs.
                    WindVaneWebView webView = ((com.anythink.expressad.atsignalcommon.windvane.a_2) bridge).a;
                    if (webView instanceof WindVaneWebView) {
                        c_2 loader = m_2.a();
                        boolean autoClose = this.t;
                        // The first signal is delayed 3 seconds, later ones 6 seconds
                        int delaySeconds = this.s == 0 ? 3 : 6;
                        if (webView != null) {
                            if (campaign != null && settings != null && campaign.O() != null
                                    && !TextUtils.isEmpty(unitId)) {
                                if (TextUtils.isEmpty(campaign.O().e())) {
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put(StringDecoder.decode("", ""), instanceId);
                                        JSONObject status = new JSONObject();
                                        status.put(StringDecoder.decode("", ""), 1);
                                        status.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                                        object.put(StringDecoder.decode("", ""), status);
                                        com.anythink.expressad.atsignalcommon.windvane.j.a();
                                        com.anythink.expressad.atsignalcommon.windvane.j.a(webView,
                                                StringDecoder.decode("", ""),
                                                Base64.encodeToString(object.toString().getBytes(), Base64.NO_WRAP));
                                    } catch (Exception ex) {
                                        if (com.anythink.expressad.a_2.a) {
                                            ex.getLocalizedMessage();
                                        }
                                    }
                                } else if (TextUtils.isEmpty(campaign.O().e()) || !campaign.O().e()
                                        .contains(StringDecoder.decode("", ""))) {
                                    new Handler(Looper.getMainLooper()).postDelayed(
                                            new c_2$3(loader, autoClose, webView, campaign, campaigns, unitId, settings,
                                                    instanceId),
                                            delaySeconds * 1000);
                                }
                            } else {
                                JSONObject object = new JSONObject();
                                try {
                                    object.put(StringDecoder.decode("", ""), instanceId);
                                    JSONObject status = new JSONObject();
                                    status.put(StringDecoder.decode("", ""), 2);
                                    status.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                                    object.put(StringDecoder.decode("", ""), status);
                                    com.anythink.expressad.atsignalcommon.windvane.j.a();
                                    com.anythink.expressad.atsignalcommon.windvane.j.a(webView,
                                            StringDecoder.decode("", ""),
                                            Base64.encodeToString(object.toString().getBytes(), Base64.NO_WRAP));
                                } catch (Exception ex) {
                                    if (com.anythink.expressad.a_2.a) {
                                        ex.getLocalizedMessage();
                                    }
                                }
                            }
                        }
                        // Incremented after each request whose bridge holds a WindVaneWebView,
                        // including those answered with a status; requests that fail to parse
                        // leave the count unchanged.
                        this.s++;
                    }
                }
            } catch (Throwable ex) {
                ex.getMessage();
            }
        }
    }

    /**
     * Outcome callback for template preloads: a() for a ready page, a(error) with an error object
     * for a failed one. The listeners in this class can call a() more than once for one load.
     */
    public interface j {
        void a();

        void a(com.anythink.expressad.foundation.d.h error);
    }

    /**
     * Listener for the reward template page. Once the page reports, it cancels its timers,
     * registers the holder through videocommon a_2 with 287 when c is true or 94 otherwise, and
     * reports through j. Two five-second runnables cover a page that never reports: s starts at
     * construction, r starts when a page finishes with the decoded marker in its url.
     */
    public static final class k extends com.anythink.expressad.atsignalcommon.a.b_2 {
        /**
         * Once flags for onPageFinished and readyState; the error callbacks have none.
         */
        private boolean p;
        private boolean q;
        /**
         * Handler for both timers; when it is null, neither the start timeout nor the delayed
         * completion runs.
         */
        private Handler a_5;
        private Runnable b;
        /**
         * c is the reward-page flag that picks 287 or 94; e is the playable flag that readyState
         * uses to choose between a and b of videocommon a_2.
         */
        private final boolean c;
        private final boolean e;
        private String f;
        private final j g;
        private final WindVaneWebView h;
        private final String i;
        private final String j_3;
        private final String k;
        private final com.anythink.expressad.videocommon.a_2.a_3 l_3;
        private final com.anythink.expressad.foundation.d.d_2 m;
        private CopyOnWriteArrayList<com.anythink.expressad.foundation.d.d_2> n;
        private long o;
        private final Runnable s;
        private final Runnable r;

        /**
         * s and r do the same work. When both callback and holder exist, they call the holder's
         * a(true), mark the unit id, request id and btUrl key true and report success; then,
         * whenever a holder exists, they release the view it holds, swallowing any exception from
         * release.
         */
        public k(Handler handler, Runnable timeoutTask, boolean rewardPage, boolean playable, final String requestId,
                final j callback, WindVaneWebView webView, final String btUrl, String placementId,
                final String unitId, final com.anythink.expressad.videocommon.a_2.a_3 holder,
                com.anythink.expressad.foundation.d.d_2 campaign,
                CopyOnWriteArrayList<com.anythink.expressad.foundation.d.d_2> campaigns, long startTime) {
            this.a_5 = handler;
            this.b = timeoutTask;
            this.c = rewardPage;
            this.e = playable;
            this.f = requestId;
            g = callback;
            h = webView;
            i = btUrl;
            j_3 = unitId;
            k = placementId;
            l_3 = holder;
            this.m = campaign;
            this.n = campaigns;
            this.o = startTime;
            // Treats the page as ready and releases its web view when loading takes too long
            s = new Runnable() {
                @Override
                public final void run() {
                    if (callback != null) {
                        if (holder != null) {
                            holder.a(true);
                            com.anythink.expressad.videocommon.b.l cache = com.anythink.expressad.videocommon.b.l.a();
                            StringBuilder builder = new StringBuilder();
                            BuilderUtils.appendAll(builder, unitId, "", "");
                            BuilderUtils.appendAll(builder, requestId, "", "");
                            cache.c(builder.append(btUrl).toString(), true);
                            StringDecoder.decode("", "");
                            callback.a();
                        }
                    }
                    if (holder != null) {
                        WindVaneWebView view = holder.a();
                        if (view != null) {
                            try {
                                view.release();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            };
            r = new Runnable() {
                @Override
                public final void run() {
                    if (callback != null) {
                        if (holder != null) {
                            holder.a(true);
                            com.anythink.expressad.videocommon.b.l cache = com.anythink.expressad.videocommon.b.l.a();
                            StringBuilder builder = new StringBuilder();
                            BuilderUtils.appendAll(builder, unitId, "", "");
                            BuilderUtils.appendAll(builder, requestId, "", "");
                            cache.c(builder.append(btUrl).toString(), true);
                            StringDecoder.decode("", "");
                            callback.a();
                        }
                    }
                    if (holder != null) {
                        WindVaneWebView view = holder.a();
                        if (view != null) {
                            try {
                                view.release();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            };
            // s is scheduled only when a handler is given. For example, a listener built at time T
            // runs s at T plus 5000 ms unless onPageFinished, readyState or an error cancels it
            // first.
            if (handler != null) {
                handler.postDelayed(s, 5000L);
            }
        }

        /**
         * s is cancelled before the once check, so every call stops the start timer. Without the
         * marker, the first call marks the cache true, calls the holder's a(true), registers it
         * with a or b of videocommon a_2 depending on m.C(), and reports success. With the marker
         * it schedules r, so success follows in 5000 ms unless readyState cancels r first.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Handler handler = this.a_5;
            if (handler != null) {
                Runnable timeout = this.s;
                if (timeout != null) {
                    handler.removeCallbacks(timeout);
                }
            }
            if (!p) {
                if (!url.contains(StringDecoder.decode("", ""))) {
                    StringDecoder.decode("", "");
                    com.anythink.expressad.videocommon.b.l cache = com.anythink.expressad.videocommon.b.l.a();
                    StringBuilder builder = new StringBuilder();
                    BuilderUtils.appendAll(builder, j_3, "", "");
                    BuilderUtils.appendAll(builder, f, "", "");
                    cache.c(builder.append(i).toString(), true);
                    Runnable timeoutTask = b;
                    if (timeoutTask != null) {
                        Handler currentHandler = this.a_5;
                        if (currentHandler != null) {
                            currentHandler.removeCallbacks(timeoutTask);
                        }
                    }
                    com.anythink.expressad.videocommon.a_2.a_3 holder = this.l_3;
                    if (holder != null) {
                        holder.a(true);
                    }
                    // c picks 287 or 94; m.C() picks videocommon a_2.a when true and b when false,
                    // both given the campaign's ad() and the holder.
                    if (c) {
                        if (m.C()) {
                            com.anythink.expressad.videocommon.a_2.a(287, m.ad(), this.l_3);
                        } else {
                            com.anythink.expressad.videocommon.a_2.b(287, m.ad(), this.l_3);
                        }
                    } else if (m.C()) {
                        com.anythink.expressad.videocommon.a_2.a(94, m.ad(), this.l_3);
                    } else {
                        com.anythink.expressad.videocommon.a_2.b(94, m.ad(), this.l_3);
                    }
                    j callback = g;
                    if (callback != null) {
                        callback.a();
                    }
                } else {
                    Handler currentHandler = this.a_5;
                    if (currentHandler != null) {
                        Runnable release = this.r;
                        if (release != null) {
                            currentHandler.postDelayed(release, 5000L);
                        }
                    }
                }
                com.anythink.expressad.atsignalcommon.windvane.j.a();
                com.anythink.expressad.atsignalcommon.windvane.j.b(view);
                p = true;
            }
        }

        /**
         * Marks the key false, cancels both timers, calls the holder's a(false) and reports error
         * code 8 with the description. It has no once flag, so it can follow an earlier success.
         */
        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            com.anythink.expressad.videocommon.b.l cache = com.anythink.expressad.videocommon.b.l.a();
            StringBuilder builder = new StringBuilder();
            BuilderUtils.appendAll(builder, j_3, "", "");
            BuilderUtils.appendAll(builder, f, "", "");
            cache.c(builder.append(i).toString(), false);
            Handler handler = this.a_5;
            if (handler != null) {
                if (this.r != null) {
                    handler.removeCallbacks(this.s);
                }
                Runnable release = this.r;
                if (release != null) {
                    this.a_5.removeCallbacks(release);
                }
            }
            try {
                StringDecoder.decode("", "");
                com.anythink.expressad.videocommon.a_2.a_3 holder = this.l_3;
                if (holder != null) {
                    holder.a(false);
                }
                if (g != null) {
                    com.anythink.expressad.foundation.d.h error = new com.anythink.expressad.foundation.d.h(8, description);
                    g.a(error);
                }
                return;
            } catch (Exception ex) {
                if (com.anythink.expressad.a_2.a) {
                    ex.getLocalizedMessage();
                }
                return;
            }
        }

        /**
         * Handled like a load error after the base implementation runs with the same arguments.
         * The reported text is the SSL error's primary error number, so a primary error of 3
         * becomes the text 3, or an empty string when error is null.
         */
        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            StringDecoder.decode("", "");
            String fallback = "";
            Objects.toString(error == null ? "" : Integer.valueOf(error.getPrimaryError()));
            com.anythink.expressad.videocommon.b.l cache = com.anythink.expressad.videocommon.b.l.a();
            StringBuilder builder = new StringBuilder();
            BuilderUtils.appendAll(builder, j_3, "", "");
            BuilderUtils.appendAll(builder, f, "", "");
            cache.c(builder.append(i).toString(), false);
            Handler currentHandler = this.a_5;
            if (currentHandler != null) {
                if (this.r != null) {
                    currentHandler.removeCallbacks(this.s);
                }
                Runnable release = this.r;
                if (release != null) {
                    this.a_5.removeCallbacks(release);
                }
            }
            try {
                StringDecoder.decode("", "");
                com.anythink.expressad.videocommon.a_2.a_3 holder = this.l_3;
                if (holder != null) {
                    holder.a(false);
                }
                if (g != null) {
                    com.anythink.expressad.foundation.d.h loadError = new com.anythink.expressad.foundation.d.h(8,
                            error != null ? Integer.toString(error.getPrimaryError()) : fallback);
                    g.a(loadError);
                }
                return;
            } catch (Exception ex) {
                if (com.anythink.expressad.a_2.a) {
                    ex.getLocalizedMessage();
                }
                return;
            }
        }

        /**
         * Both timers are cancelled on every call. The first call with state 1 marks the cache
         * true, calls the holder's a(true), registers it with 287 or 94 chosen by c and with a or
         * b chosen by e, not by m.C() as onPageFinished does, and reports success. Any other first
         * state reports error 9 whose text is a decoded prefix followed by the state, for example
         * the prefix then 2 for state 2.
         */
        @Override
        public final void readyState(WebView view, int state) {
            super.readyState(view, state);
            Handler handler = this.a_5;
            if (handler != null) {
                Runnable release = this.r;
                if (release != null) {
                    handler.removeCallbacks(release);
                }
            }
            Handler timeoutHandler = this.a_5;
            if (timeoutHandler != null) {
                Runnable timeout = this.s;
                if (timeout != null) {
                    timeoutHandler.removeCallbacks(timeout);
                }
            }
            if (!q) {
                StringDecoder.decode("", "");
                if (state == 1) {
                    Runnable timeoutTask = b;
                    if (timeoutTask != null) {
                        Handler currentHandler = this.a_5;
                        if (currentHandler != null) {
                            currentHandler.removeCallbacks(timeoutTask);
                        }
                    }
                    com.anythink.expressad.videocommon.b.l cache = com.anythink.expressad.videocommon.b.l.a();
                    StringBuilder builder = new StringBuilder();
                    BuilderUtils.appendAll(builder, j_3, "", "");
                    BuilderUtils.appendAll(builder, f, "", "");
                    cache.c(builder.append(i).toString(), true);
                    com.anythink.expressad.videocommon.a_2.a_3 holder = this.l_3;
                    if (holder != null) {
                        holder.a(true);
                    }
                    if (c) {
                        if (e) {
                            com.anythink.expressad.videocommon.a_2.a(287, m.ad(), this.l_3);
                        } else {
                            com.anythink.expressad.videocommon.a_2.b(287, m.ad(), this.l_3);
                        }
                    } else if (e) {
                        com.anythink.expressad.videocommon.a_2.a(94, m.ad(), this.l_3);
                    } else {
                        com.anythink.expressad.videocommon.a_2.b(94, m.ad(), this.l_3);
                    }
                    j callback = g;
                    if (callback != null) {
                        callback.a();
                    }
                } else if (g != null) {
                    com.anythink.expressad.foundation.d.h error = new com.anythink.expressad.foundation.d.h(9,
                            StringDecoder.decode("", "").concat(String.valueOf(state)));
                    g.a(error);
                }
                q = true;
            }
        }
    }

    /**
     * Collects resource download results and notifies the play callback once a request is ready or failed.
     */
    public static final class h extends Handler {
        private Context a;
        private c_3 b;
        /**
         * Play callbacks keyed by unit id, decoded separator and campaign id; they are removed
         * with the state entry and campaign list once a request is decided.
         */
        private ConcurrentHashMap<String, c_3> c = new ConcurrentHashMap<>();
        /**
         * Campaign lists given to the readiness check, stored by the load method under its key.
         */
        private ConcurrentHashMap<String, CopyOnWriteArrayList<com.anythink.expressad.foundation.d.d_2>> d = new ConcurrentHashMap<>();

        public h(Looper looper) {
            super(looper);
        }

        /**
         * Stores the callback under a key built from the unit id, a decoded separator and the
         * campaign id; a new registration for the same pair replaces the old callback.
         */
        public final void a(String unitId, String campaignId, c_3 callback) {
            c.put(android.support.v4.media.BuilderHelper.newBuilder(unitId).append(StringDecoder.decode("", ""))
                    .append(campaignId).toString(), callback);
        }

        /**
         * Decides a request after each message. The key is rebuilt from the bundle's unit and
         * campaign ids. Success codes 100 to 106 and the image failures 202 and 204 only lead to
         * the readiness check at the end; failure codes 200, 201, 203 and 205 go through the
         * failure rules; any other code is ignored. Without both a state entry and a callback a
         * message does nothing, which is the case once a request has been decided.
         */
        @Override
        public final void handleMessage(Message message) {
            BaseBundle data = message.getData();
            String placementId = data.getString(com.anythink.expressad.a_2.z);
            String unitId = data.getString(StringDecoder.decode("", ""));
            String campaignId = data.getString(StringDecoder.decode("", ""));
            String key = android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "",
                    android.support.v4.media.BuilderHelper.newBuilder(unitId), campaignId);
            // Each lookup can return null: a decided request has no entries left, and a message
            // can carry a key that was never registered.
            a_2 params = (a_2) c_2.b().get(key);
            c_3 callback = c.get(key);
            CopyOnWriteArrayList<com.anythink.expressad.foundation.d.d_2> readyList = d.get(key);
            int what = message.what;
            switch (what) {
                case 100:
                case 101:
                case 102:
                case 103:
                case 104:
                case 105:
                case 106:
                    break;
                default:
                    switch (what) {
                        case 200:
                        case 201:
                        case 203:
                        case 205:
                            // The error carries the message code and a text made of a decoded
                            // prefix, the code's label and the bundle's reason, or an empty reason
                            // when none was sent. The first campaign's aE() list marks failures to
                            // ignore: 0 ignores 200, 2 ignores 201, 1 ignores 203 and 3 ignores
                            // 205. For example, with aE() of [0, 2], a 200 or 201 is ignored while
                            // a 203 is handled.
                            if (params != null && callback != null) {
                                String reason = data.getString(StringDecoder.decode("", ""));
                                String detail = reason == null ? "" : reason;
                                com.anythink.expressad.foundation.d.h error = new com.anythink.expressad.foundation.d.h(message.what,
                                        new StringBuilder(StringDecoder.decode("", "")).append(c_2.a(message.what))
                                                .append(" ").append(detail).toString(), (byte) 0);
                                StringDecoder.decode("", "");
                                c_2.a(message.what);
                                com.anythink.expressad.foundation.d.d_2 first = null;
                                CopyOnWriteArrayList<com.anythink.expressad.foundation.d.d_2> all = params.h;
                                if (all != null && all.size() > 0) {
                                    first = params.h.get(0);
                                }
                                try {
                                    // A reloadable request with ad type 1 fails on the first
                                    // failure that is not ignored: the failure callback is called
                                    // and all three entries are removed. A 205 is also ignored
                                    // when the first campaign's au() equals its K() and aE()
                                    // contains 2.
                                    if (params.a && params.i != null) {
                                        if (params.c == 1) {
                                            if (first != null && (first.aE() != null && first.aE().size() > 0)) {
                                                int failedWhat = message.what;
                                                if (failedWhat != 200) {
                                                    if (failedWhat != 201) {
                                                        if (failedWhat != 203) {
                                                            if (failedWhat == 205) {
                                                                if (first.aE().contains(3)) {
                                                                    return;
                                                                }
                                                                CopyOnWriteArrayList<com.anythink.expressad.foundation.d.d_2> current = params.h;
                                                                if (current != null && current.size() > 0) {
                                                                    com.anythink.expressad.foundation.d.d_2 head = params.h.get(0);
                                                                    if (head.au().equals(head.K()) && first.aE().contains(2)) {
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        } else if (first.aE().contains(1)) {
                                                            return;
                                                        }
                                                    } else if (first.aE().contains(2)) {
                                                        return;
                                                    }
                                                } else if (first.aE().contains(0)) {
                                                    return;
                                                }
                                            }
                                            // The failure callback receives the full registered
                                            // list from field h, not the pending copy.
                                            callback.a(unitId, params.h, error);
                                            c.remove(key);
                                            c_2.b().remove(key);
                                            d.remove(key);
                                            return;
                                        }
                                        // Other reloadable requests drop failed campaigns from the
                                        // pending copy i and stay open: 200 removes those whose
                                        // U() equals the bundle's url, 201 those whose template
                                        // d() or K() equals it, and 203 those whose template e()
                                        // equals it. The entry is then removed and put back under
                                        // the same key, so the map still points at the same a_2.
                                        String failedUrl = data.getString(StringDecoder.decode("", ""));
                                        int failedWhat = message.what;
                                        if (failedWhat == 200) {
                                            if (first != null
                                                    && (first.aE() != null && (first.aE().size() > 0 && first.aE().contains(0)))) {
                                                return;
                                            }
                                            for (int index = 0; index < params.i.size(); index++) {
                                                if (params.i.get(index).U().equals(failedUrl)) {
                                                    params.i.remove(index);
                                                }
                                            }
                                            c_2.b().remove(key);
                                            c_2.b().put(key, params);
                                        } else if (failedWhat == 201) {
                                            if (first != null
                                                    && (first.aE() != null && (first.aE().size() > 0 && first.aE().contains(2)))) {
                                                return;
                                            }
                                            for (int index = 0; index < params.i.size(); index++) {
                                                com.anythink.expressad.foundation.d.d_2 pending = params.i.get(index);
                                                if (pending.O() != null && pending.O().d().equals(failedUrl)) {
                                                    params.i.remove(index);
                                                }
                                                if (!TextUtils.isEmpty(pending.K()) && pending.K().equals(failedUrl)) {
                                                    params.i.remove(index);
                                                }
                                            }
                                            c_2.b().remove(key);
                                            c_2.b().put(key, params);
                                        } else if (failedWhat == 203) {
                                            if (first != null
                                                    && (first.aE() != null && (first.aE().size() > 0 && first.aE().contains(1)))) {
                                                return;
                                            }
                                            for (int index = 0; index < params.i.size(); index++) {
                                                com.anythink.expressad.foundation.d.d_2 pending = params.i.get(index);
                                                if (pending.O() != null && pending.O().e().equals(failedUrl)) {
                                                    params.i.remove(index);
                                                }
                                            }
                                            c_2.b().remove(key);
                                            c_2.b().put(key, params);
                                        } else if (failedWhat == 205) {
                                            if (first != null
                                                    && (first.aE() != null && (first.aE().size() > 0 && first.aE().contains(3)))) {
                                                return;
                                            }
                                            // A 205 clears every pending campaign, so this message
                                            // decides the request: success if the readiness check
                                            // passes, failure otherwise.
                                            params.i.clear();
                                            c_2.b().remove(key);
                                            c_2.b().put(key, params);
                                        }
                                        // After the removal, a passing readiness check reports
                                        // success and removes the entries. Otherwise the request
                                        // fails once the pending copy is empty, and keeps waiting
                                        // while campaigns remain.
                                        if (com.anythink.expressad.videocommon.b.e_2.a()
                                                .a(params.e, params.b, params.d, params.a, params.c, readyList)) {
                                            callback.a(placementId, unitId, campaignId, params.h);
                                            c.remove(key);
                                            c_2.b().remove(key);
                                            d.remove(key);
                                            return;
                                        }
                                        if (params.i.size() == 0) {
                                            callback.a(unitId, params.h, error);
                                            c.remove(key);
                                            c_2.b().remove(key);
                                            d.remove(key);
                                        }
                                        return;
                                    }
                                    // A non-reloadable request is decided on its first failure:
                                    // success if the readiness check passes anyway, otherwise
                                    // failure unless aE() ignores the code. An ignored failure
                                    // returns before the removal below, so the request stays open.
                                    if (com.anythink.expressad.videocommon.b.e_2.a()
                                            .a(params.e, params.b, params.d, params.a, params.c, readyList)) {
                                        callback.a(placementId, unitId, campaignId, params.h);
                                    } else {
                                        if (first != null && (first.aE() != null && first.aE().size() > 0)) {
                                            int failedWhat = message.what;
                                            if (failedWhat != 200) {
                                                if (failedWhat != 201) {
                                                    if (failedWhat != 203) {
                                                        if (failedWhat == 205 && first.aE().contains(3)) {
                                                            return;
                                                        }
                                                    } else if (first.aE().contains(1)) {
                                                        return;
                                                    }
                                                } else if (first.aE().contains(2)) {
                                                    return;
                                                }
                                            } else if (first.aE().contains(0)) {
                                                return;
                                            }
                                        }
                                        callback.a(unitId, params.h, error);
                                    }
                                    c.remove(key);
                                    c_2.b().remove(key);
                                    d.remove(key);
                                    return;
                                } catch (Exception ex) {
                                    callback.a(unitId, params.h, error);
                                    return;
                                }
                            }
                            return;
                        // The image failures 202 and 204 fall through to the readiness check, like
                        // the success codes.
                        case 202:
                        case 204:
                            break;
                        default:
                            return;
                    }
                    break;
            }
            // Readiness check on e_2 with the unit id, playable flag, campaign count, reloadable
            // flag, ad type and the stored campaign list; an exception counts as not ready. A
            // ready result reports success with the full list and removes the callback, state
            // entry and list, so later messages for that key do nothing.
            if (params != null && callback != null) {
                boolean ready;
                try {
                    ready = com.anythink.expressad.videocommon.b.e_2.a().a(params.e, params.b, params.d, params.a,
                            params.c, readyList);
                } catch (Exception ex) {
                    if (com.anythink.expressad.a_2.a) {
                        ex.getLocalizedMessage();
                    }
                    ready = false;
                }
                if (ready) {
                    callback.a(placementId, unitId, campaignId, params.h);
                    c.remove(key);
                    c_2.b().remove(key);
                    d.remove(key);
                }
            }
        }

        /**
         * Keeps the context from the latest load call; each call replaces the previous one.
         */
        public final void a(Context context) {
            a = context;
        }

        /**
         * Stores the list given to the readiness check under the load method's key; a new load for
         * the same key replaces it.
         */
        public final void a(String key, CopyOnWriteArrayList<com.anythink.expressad.foundation.d.d_2> campaigns) {
            d.put(key, campaigns);
        }
    }

    /**
     * Download callback for videos (497), template resources (313) and template urls (859). The
     * type given to the constructor decides which message code each outcome sends to the handler;
     * for any other type only the l cache is updated.
     */
    public static final class d_2 implements com.anythink.expressad.videocommon.b.i.b_2 {
        public static final int a = 497;
        public static final int b = 313;
        public static final int c = 859;
        private boolean d = false;
        private int e;
        private final String f;
        private final String g;
        private final String h;
        private com.anythink.expressad.foundation.d.d_2 i;
        private i j;
        private Handler k;
        private List<com.anythink.expressad.foundation.d.d_2> l_3;
        private final long m;

        public d_2(int type, String placementId, String unitId, String campaignId,
                com.anythink.expressad.foundation.d.d_2 campaign, i listener, Handler handler,
                CopyOnWriteArrayList<com.anythink.expressad.foundation.d.d_2> campaigns) {
            e = type;
            f = placementId;
            g = unitId;
            h = campaignId;
            i = campaign;
            j = listener;
            k = handler;
            this.l_3 = campaigns;
            m = System.currentTimeMillis();
        }

        public final void a(boolean notCached) {
            d = notCached;
        }

        /**
         * Success marks url true in the l cache, then sends 101 with the campaign id and url for
         * 313 or 497, or 105 for 859 followed by listener.a with the placement, unit and campaign
         * ids. The 859 bundle carries no url.
         */
        @Override
        public final void a(String url) {
            com.anythink.expressad.videocommon.b.l.a().b(url, true);
            int type = e;
            if (type != 313) {
                if (type != 497) {
                    if (type == 859) {
                        Message message = Message.obtain();
                        message.what = 105;
                        Bundle bundle = new Bundle();
                        bundle.putString(StringDecoder.decode("", ""), g);
                        bundle.putString(com.anythink.expressad.a_2.z, f);
                        bundle.putString(StringDecoder.decode("", ""), h);
                        message.setData(bundle);
                        k.sendMessage(message);
                        i listener = j;
                        if (listener != null) {
                            listener.a(f, g, h);
                        }
                    }
                } else {
                    Message message = Message.obtain();
                    message.what = 101;
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode("", ""), g);
                    bundle.putString(com.anythink.expressad.a_2.z, f);
                    android.support.v4.media.BuilderHelper.putTwoStrings(bundle, StringDecoder.decode("", ""), h, "", "", url);
                    message.setData(bundle);
                    k.sendMessage(message);
                    if (d) {
                        System.currentTimeMillis();
                    }
                }
                return;
            }
            Message message = Message.obtain();
            message.what = 101;
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode("", ""), g);
            bundle.putString(com.anythink.expressad.a_2.z, f);
            android.support.v4.media.BuilderHelper.putTwoStrings(bundle, StringDecoder.decode("", ""), h, "", "", url);
            message.setData(bundle);
            k.sendMessage(message);
        }

        /**
         * Failure marks url false, then sends 201 with the url and reason for 313 or 497, or 205
         * for 859, after which a non-null listener gets error code 6 with the reason. Exceptions
         * from the listener are swallowed.
         */
        @Override
        public final void a(String url, String reason) {
            com.anythink.expressad.videocommon.b.l.a().b(url, false);
            int type = e;
            if (type != 313) {
                if (type != 497) {
                    if (type == 859) {
                        Message message = Message.obtain();
                        message.what = 205;
                        Bundle bundle = new Bundle();
                        bundle.putString(StringDecoder.decode("", ""), g);
                        bundle.putString(com.anythink.expressad.a_2.z, f);
                        android.support.v4.media.BuilderHelper.putTwoStrings(bundle, StringDecoder.decode("", ""), h, "", "", reason);
                        message.setData(bundle);
                        k.sendMessage(message);
                        if (j != null) {
                            try {
                                com.anythink.expressad.foundation.d.h error = new com.anythink.expressad.foundation.d.h(6,
                                        reason);
                                j.a(g, error);
                                return;
                            } catch (Exception ex) {
                                return;
                            }
                        }
                    }
                } else {
                    Message message = Message.obtain();
                    message.what = 201;
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode("", ""), g);
                    bundle.putString(com.anythink.expressad.a_2.z, f);
                    android.support.v4.media.BuilderHelper.putTwoStrings(bundle, StringDecoder.decode("", ""), h, "", "", url);
                    bundle.putString(StringDecoder.decode("", ""), reason);
                    message.setData(bundle);
                    k.sendMessage(message);
                    if (d) {
                        System.currentTimeMillis();
                    }
                }
                return;
            }
            Message message = Message.obtain();
            message.what = 201;
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode("", ""), g);
            bundle.putString(com.anythink.expressad.a_2.z, f);
            android.support.v4.media.BuilderHelper.putTwoStrings(bundle, StringDecoder.decode("", ""), h, "", "", url);
            bundle.putString(StringDecoder.decode("", ""), reason);
            message.setData(bundle);
            k.sendMessage(message);
        }
    }

    /**
     * Download callback with the same type values as d_2, used for urls containing the decoded
     * markers. Success sends 101 for 313 or 497, and 103 for 859 with a listener call; a 497
     * failure sends 201, and an 859 failure sends 203 with a listener call.
     */
    public static final class g_2 implements com.anythink.expressad.videocommon.b.i.d_2 {
        public static final int a = 497;
        public static final int b = 859;
        public static final int c = 313;
        public static final int d = 502;
        private boolean e = false;
        private Context f;
        private String h;
        private String g;
        private String i;
        private com.anythink.expressad.foundation.d.d_2 j;
        private int k;
        private Handler l_3;
        private i m;
        private List<com.anythink.expressad.foundation.d.d_2> n;
        private long o;

        public g_2(Context context, String placementId, String unitId, String campaignId,
                com.anythink.expressad.foundation.d.d_2 campaign, int type, Handler handler, i listener,
                List<com.anythink.expressad.foundation.d.d_2> campaigns) {
            f = context;
            h = placementId;
            g = unitId;
            i = campaignId;
            j = campaign;
            k = type;
            this.l_3 = handler;
            this.m = listener;
            this.n = campaigns;
            o = System.currentTimeMillis();
        }

        public final void a(boolean notCached) {
            e = notCached;
        }

        @Override
        public final void a(String url) {
            com.anythink.expressad.videocommon.b.l.a().b(url, true);
            System.currentTimeMillis();
            int type = k;
            if (type != 313) {
                if (type != 497) {
                    if (type == 859) {
                        Message message = Message.obtain();
                        message.what = 103;
                        Bundle bundle = new Bundle();
                        bundle.putString(StringDecoder.decode("", ""), g);
                        bundle.putString(com.anythink.expressad.a_2.z, h);
                        bundle.putString(StringDecoder.decode("", ""), i);
                        message.setData(bundle);
                        l_3.sendMessage(message);
                        i listener = this.m;
                        if (listener != null) {
                            listener.a(h, g, i);
                        }
                    }
                    return;
                }
                Message message = Message.obtain();
                message.what = 101;
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode("", ""), g);
                bundle.putString(com.anythink.expressad.a_2.z, h);
                android.support.v4.media.BuilderHelper.putTwoStrings(bundle, StringDecoder.decode("", ""), i, "", "", url);
                message.setData(bundle);
                l_3.sendMessage(message);
                return;
            }
            Message message = Message.obtain();
            message.what = 101;
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode("", ""), g);
            bundle.putString(com.anythink.expressad.a_2.z, h);
            android.support.v4.media.BuilderHelper.putTwoStrings(bundle, StringDecoder.decode("", ""), i, "", "", url);
            message.setData(bundle);
            l_3.sendMessage(message);
        }

        /**
         * Error code 6 with the reason goes to the listener only for 859, and any exception it
         * throws is swallowed.
         */
        @Override
        public final void a(String reason, String url) {
            com.anythink.expressad.videocommon.b.l.a().b(url, false);
            System.currentTimeMillis();
            int type = k;
            if (type != 313) {
                if (type != 497) {
                    if (type == 859) {
                        Message message = Message.obtain();
                        message.what = 203;
                        Bundle bundle = new Bundle();
                        bundle.putString(StringDecoder.decode("", ""), g);
                        bundle.putString(com.anythink.expressad.a_2.z, h);
                        android.support.v4.media.BuilderHelper.putTwoStrings(bundle, StringDecoder.decode("", ""), i, "", "", url);
                        bundle.putString(StringDecoder.decode("", ""), reason);
                        message.setData(bundle);
                        l_3.sendMessage(message);
                        if (m != null) {
                            try {
                                com.anythink.expressad.foundation.d.h error = new com.anythink.expressad.foundation.d.h(6,
                                        reason);
                                m.a(g, error);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    return;
                }
                Message message = Message.obtain();
                message.what = 201;
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode("", ""), g);
                bundle.putString(com.anythink.expressad.a_2.z, h);
                android.support.v4.media.BuilderHelper.putTwoStrings(bundle, StringDecoder.decode("", ""), i, "", "", url);
                bundle.putString(StringDecoder.decode("", ""), reason);
                message.setData(bundle);
                l_3.sendMessage(message);
                return;
            }
            Message message = Message.obtain();
            message.what = 101;
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode("", ""), g);
            bundle.putString(com.anythink.expressad.a_2.z, h);
            android.support.v4.media.BuilderHelper.putTwoStrings(bundle, StringDecoder.decode("", ""), i, "", "", url);
            bundle.putString(StringDecoder.decode("", ""), reason);
            message.setData(bundle);
            l_3.sendMessage(message);
        }
    }

    /**
     * Callback for the offer manager. Both outcomes update the l cache through a(url, boolean) and
     * send 100 or 200 to the handler; the failure bundle also carries the reason.
     */
    public static final class f_2 implements com.anythink.expressad.videocommon.d.c_2 {
        private Handler a;
        private final String c;
        private final String b;
        private final String d;

        public f_2(Handler handler, String placementId, String unitId, String campaignId) {
            a = handler;
            c = placementId;
            b = unitId;
            d = campaignId;
        }

        @Override
        public final void a(String url) {
            StringDecoder.decode("", "");
            com.anythink.expressad.videocommon.b.l.a().a(url, true);
            Message message = Message.obtain();
            message.what = 100;
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode("", ""), b);
            bundle.putString(com.anythink.expressad.a_2.z, c);
            android.support.v4.media.BuilderHelper.putTwoStrings(bundle, StringDecoder.decode("", ""), d, "", "", url);
            message.setData(bundle);
            a.sendMessage(message);
        }

        @Override
        public final void a(String reason, String url) {
            StringDecoder.decode("", "");
            com.anythink.expressad.videocommon.b.l.a().a(url, false);
            Message message = Message.obtain();
            message.what = 200;
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode("", ""), b);
            bundle.putString(com.anythink.expressad.a_2.z, c);
            android.support.v4.media.BuilderHelper.putTwoStrings(bundle, StringDecoder.decode("", ""), d, "", "", url);
            bundle.putString(StringDecoder.decode("", ""), reason);
            message.setData(bundle);
            a.sendMessage(message);
        }
    }

    /**
     * Image-load callback: mode 0 reports 102 or 202, any other mode 104 or 204. Neither message
     * carries the url or a reason, and h treats both failure codes as a trigger for its readiness
     * check, not as failures.
     */
    public static final class e_2 implements com.anythink.expressad.foundation.g.d.c_2 {
        public static final int a = 0;
        public static final int b = 1;
        private Handler c;
        private int d;
        private String f;
        private String e;
        private String g;
        private com.anythink.expressad.foundation.d.d_2 h;

        public e_2(Handler handler, int mode, String placementId, String unitId, String campaignId,
                com.anythink.expressad.foundation.d.d_2 campaign) {
            c = handler;
            d = mode;
            f = placementId;
            e = unitId;
            g = campaignId;
            h = campaign;
        }

        /**
         * Success also calls the static c(url) of the shared videocommon l before the message is
         * sent.
         */
        @Override
        public final void a(Bitmap bitmap, String url) {
            com.anythink.expressad.videocommon.b.l.a();
            com.anythink.expressad.videocommon.b.l.c(url);
            Message message = Message.obtain();
            // Mode 0 is used for icons and covers, mode 1 for template item images.
            message.what = d == 0 ? 102 : 104;
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode("", ""), e);
            bundle.putString(com.anythink.expressad.a_2.z, f);
            bundle.putString(StringDecoder.decode("", ""), g);
            message.setData(bundle);
            c.sendMessage(message);
        }

        @Override
        public final void a(String url, String reason) {
            Message message = Message.obtain();
            message.what = d == 0 ? 202 : 204;
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode("", ""), e);
            bundle.putString(com.anythink.expressad.a_2.z, f);
            bundle.putString(StringDecoder.decode("", ""), g);
            message.setData(bundle);
            c.sendMessage(message);
        }
    }

    /**
     * Per-resource listener given to the load calls: a(unitId, error) when a template url or video
     * fails, a(placementId, unitId, campaignId) when one finishes.
     */
    public interface i {
        void a(String unitId, com.anythink.expressad.foundation.d.h error);

        void a(String placementId, String unitId, String campaignId);
    }

    /**
     * Play callback registered per unit and campaign. h calls the first method with the full
     * campaign list when the request is ready and the second with the list and an error when it
     * fails, and after a decision it normally removes the callback.
     */
    public interface c_3 {
        void a(String placementId, String unitId, String campaignId,
                CopyOnWriteArrayList<com.anythink.expressad.foundation.d.d_2> campaigns);

        void a(String unitId, CopyOnWriteArrayList<com.anythink.expressad.foundation.d.d_2> campaigns,
                com.anythink.expressad.foundation.d.h error);
    }
}
