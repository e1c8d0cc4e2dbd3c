/*
 * Turns clicks and touches on the reward-ad screen into reporting calls. The constructor builds
 * two click sources, a touch handler and a click listener. Both end in handleViewClick, which
 * sends a tag chosen by view id and then reportAdClick for an allowed set of ids. c() attaches the
 * touch handler to views and to other controller parts, and d() and e() return those same two
 * instances. The show-reporting methods share the controller.x and controller.y flags, and
 * b(boolean) keeps a start time in controller.r.
 */
package com.bytedance.sdk.openadsdk.component.reward.a;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.h_2;
import com.bytedance.sdk.openadsdk.core.model.q_2;
import com.bytedance.sdk.openadsdk.core.model.r_2;
import com.bytedance.sdk.openadsdk.core.model.t_2;
import com.bytedance.sdk.openadsdk.utils.ad_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激励广告 - 点击事件处理。统一管理所有广告点击回调
 */
public class h {

    /**
     * Every method reads its state from this controller, and the constructor dereferences it at
     * once to build both handlers.
     */
    private final com.bytedance.sdk.openadsdk.component.reward.a.a_2 controller;
    /******************* Touch Event Handlers ****************/
    // 触屏点击事件监听
    private final com.bytedance.sdk.openadsdk.core.b.e_2 touchHandler;
    // 点击事件监听
    private final View.OnClickListener clickListener;

    /**
     * Both handlers get the same four arguments; the last is 7 when controller.f is true and 5
     * otherwise, and the same controller.f also decides in sendEvent whether extra data is kept.
     */
    public h(com.bytedance.sdk.openadsdk.component.reward.a.a_2 controller) {
        this.controller = controller;
        touchHandler = new com.bytedance.sdk.openadsdk.core.b.e_2(
                controller.W,
                controller.a,
                controller.g,
                controller.f ? 7 : 5
        ) {

            // Runs in a fixed order: optional tag handling, then the one-time show report, then
            // controller.W.r(), an optional extra report, delegation to controller.H and finally
            // the state call with 9.
            @Override
            public void a(
                    final View clickView,
                    final float clickX,
                    final float clickY,
                    final float upX,
                    final float upY,
                    final SparseArray<com.bytedance.sdk.openadsdk.core.b.c_2.a_2> listeners,
                    final int clickType,
                    final int linkAreaScore,
                    final int linkAreaType,
                    final boolean isClick
            ) {
                com.bytedance.sdk.component.utils.l.b(a2.a_2.k("", ""), a2.a_2.k("", "") + clickX);
                if (
                        h.this.controller.a.au() && clickView != null ) {
                    // The tag is passed on only when it is a String; a null or non-String tag
                    // skips this step without error.
                    final Object dplink = clickView.getTag(570425345);
                    if (dplink instanceof String) {
                        a((String) dplink);
                    }
                }
                HashMap<String, Object> extra = new HashMap<>();
                extra.put(a2.a_2.k("", ""), h.this.controller.G.g());
                // The three values are checked in priority order: 2 when controller.u is set, else
                // 3 when t_2.k holds for the ad, else 1. For example, u unset and t_2.k true puts
                // 3.
                if (h.this.controller.u.get()) extra.put(a2.a_2.k("", ""), 2);
                else if (t_2.k(h.this.controller.a)) extra.put(a2.a_2.k("", ""), 3);
                else extra.put(a2.a_2.k("", ""), 1);

                // The show report is posted rather than sent here, and the controller.y guard
                // inside a(Map) means later clicks reach this line without reporting again.
                a(extra);

                h.this.controller.W.r();
                if (clickView != null && clickView.getId() == com.bytedance.sdk.openadsdk.utils.i.bg) {
                    if (t_2.k(controller.a)) {
                        // 日志上报
                        JSONObject extObject = new JSONObject();
                        // When K() is null the report below still goes out with an empty object,
                        // and a failed put is only logged.
                        if (controller.a.K() != null) {
                            try {
                                extObject.put(a2.a_2.k("", ""), controller.a.K().l());
                            } catch (JSONException e) {
                                com.bytedance.sdk.component.utils.l.c(a2.a_2.k("", ""),
                                        a2.a_2.k("", ""), e);
                            }
                        }
                        com.bytedance.sdk.openadsdk.b.c_2.b(controller.a,
                                controller.g, a2.a_2.k("", ""), extObject);
                    }
                }
                // Both callbacks lead back into this class: event tags go through sendEvent and
                // view clicks through handleViewClick. Touch clicks therefore end in the same
                // per-id handling as the plain click listener.
                h.this.controller.H.a(clickView, clickX, clickY, upX, upY, listeners, clickType, linkAreaScore, linkAreaType, new d_2.a_2() {
                    @Override
                    public void a(String event, JSONObject object) {
                        h.this.sendEvent(event, object);
                    }

                    @Override
                    public void a(View view, float clickX, float clickY, float upX, float upY, SparseArray<com.bytedance.sdk.openadsdk.core.b.c_2.a_2> listeners, int clickType, int linkAreaScore, int linkAreaType) {
                        h.this.handleViewClick(view,  clickX, clickY,  upX, upY, listeners, clickType, linkAreaScore, linkAreaType);
                    }
                });
                com.bytedance.sdk.openadsdk.n.a.e_2.a(h.this.controller.a, 9);
            }
        };
        // The last three values passed to handleViewClick are the inherited fields B, z and A,
        // used as click type, link-area score and link-area type.
        clickListener = new com.bytedance.sdk.openadsdk.core.b.b_2(
                controller.W,
                controller.a,
                controller.g,
                controller.f ? 7 : 5
        ) {
            @Override
            public void a(View clickView, float clickX, float clickY, final float upX, final float upY, SparseArray<com.bytedance.sdk.openadsdk.core.b.c_2.a_2> listeners, boolean isClick) {
                // Any exception from handleViewClick is logged with its message and swallowed, so
                // the state call with 9 below still runs.
                try {
                    h.this.handleViewClick(clickView, clickX, clickY, upX, upY, listeners, B, z, A);
                } catch (Exception e) {
                    com.bytedance.sdk.component.utils.l.e(a2.a_2.k("", ""), a2.a_2.k("", "") + e.getMessage());
                }
                com.bytedance.sdk.openadsdk.n.a.e_2.a(h.this.controller.a, 9);
            }
        };
    }

    /**
     * Reports a show each time it is called, with no controller.y guard. The end-card value J.i()
     * is included only when controller.W.p() is true and controller.J is set, and the same value,
     * or -1, goes to the final call.
     */
    public void b() {
        final boolean endcardShow = controller.W.p() && controller.J != null;
        try {
            JSONObject extraObj = new JSONObject();
            if (endcardShow) {
                extraObj.put(a2.a_2.k("", ""), controller.J.i());
            }
            q_2 ad = controller.a;
            if (ad instanceof r_2 && ((r_2) ad).bB()) {
                extraObj.put(a2.a_2.k("", ""), true);
            }
            View decorView = controller.W.findViewById(android.R.id.content);
            JSONObject decorViewJson = new JSONObject();
            // If the content view is missing or a read fails, the Throwable is swallowed and
            // whatever was put so far, possibly an empty object, is still added below.
            try {
                decorViewJson.put(a2.a_2.k("", ""), decorView.getWidth());
                decorViewJson.put(a2.a_2.k("", ""), decorView.getHeight());
                decorViewJson.put(a2.a_2.k("", ""), decorView.getAlpha());
            } catch (Throwable ignored) {
            }
            extraObj.put(a2.a_2.k("", ""), decorViewJson.toString());
            // controller.x is set before the report is sent, so a() and b(boolean) already see the
            // show as done.
            controller.x.set(true);
            com.bytedance.sdk.openadsdk.b.c_2.a(ad, controller.g, extraObj);
            if (controller.W instanceof com.bytedance.sdk.openadsdk.core.video.c.b_2) {
                controller.W.g();
            }

            com.bytedance.sdk.openadsdk.n.a.e_2.a(controller.W.findViewById(android.R.id.content), ad, endcardShow ? controller.J.i() : -1);
        } catch (JSONException e) {
            com.bytedance.sdk.component.utils.l.c(a2.a_2.k("", ""),
                    a2.a_2.k("", ""),
                    e);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public com.bytedance.sdk.openadsdk.core.b.e_2 c() {
        // Attaches the content view through a() and view 520093713 through b(), then the view from
        // controller.H.c() only when that view is non-null.
        touchHandler.a(controller.W.findViewById(android.R.id.content));
        touchHandler.b(controller.W.findViewById(520093713));
        if (controller.H.c() != null) {
            touchHandler.a(controller.H.c());
        }
        controller.I.a(touchHandler);
        // The progress value is read from controller.G.g() on every call instead of being captured
        // once.
        touchHandler.a(new com.bytedance.sdk.openadsdk.core.b.a_2.a_3() {

            @Override
            public long getVideoProgress() {
                return h.this.controller.G.g();
            }
        });
        // The touch handler is passed twice, alongside the click listener, so these parts share
        // the same instances that d() and e() return.
        controller.U.a(touchHandler, touchHandler, clickListener);
        controller.T.a(touchHandler);
        return touchHandler;
    }

    public void f() {
        JSONObject extraObj = new JSONObject();
        // controller.I fills the object first only when t_2.k holds for the ad.
        if (t_2.k(controller.a)) {
            controller.I.a(extraObj);
        }
        if (controller.u.get()) {
            int rewardType1 = 0;
            // Q.c() is checked before Q.d(), so when both hold the value is 1. When neither holds
            // it is 0, and when controller.u is unset the value is always 1.
            if (controller.Q.c()) {
                rewardType1 = 1;
            } else if (controller.Q.d()) {
                rewardType1 = 2;
            }
            try {
                extraObj.put(a2.a_2.k("", ""), rewardType1);
            } catch (JSONException ignored) {
            }
        } else {
            try {
                extraObj.put(a2.a_2.k("", ""), 1);
            } catch (JSONException ignored) {
            }
        }
        com.bytedance.sdk.openadsdk.b.c_2.b(controller.a, controller.W.a,
                a2.a_2.k("", ""),
                extraObj);
    }

    /**
     * Reports a show without view measurements and passes -1 to the final call. A repeat is
     * skipped only when controller.x is already set and o.c accepts the ad; otherwise it reports
     * again.
     */
    public void a() {
        JSONObject extraObj = new JSONObject();
        q_2 ad = controller.a;
        if (ad instanceof r_2 && ((r_2) ad).bB()) {
            try {
                extraObj.put(a2.a_2.k("", ""), true);
            } catch (JSONException e) {
                com.bytedance.sdk.component.utils.l.c(a2.a_2.k("", ""), a2.a_2.k("", ""), e);
            }
        }
        if (controller.x.get() && com.bytedance.sdk.openadsdk.core.model.o.c(ad)) {
            return;
        }
        controller.x.set(true);
        com.bytedance.sdk.openadsdk.b.c_2.a(ad, controller.g, extraObj);
        if (controller.W instanceof com.bytedance.sdk.openadsdk.core.video.c.b_2) {
            controller.W.g();
        }
        com.bytedance.sdk.openadsdk.n.a.e_2.a(controller.W.findViewById(android.R.id.content), ad, -1);
    }

    /**
     * Reports only when the flag is true, bk() holds and bp() does not. It calls g(true) on the
     * model first, then sends bl() as the payload.
     */
    public void c(boolean statu) {
        if (controller == null){
            return ;
        }
        if (statu && controller.a.bk() && !controller.a.bp()) {
            controller.a.g(true);
            q_2 model = controller.a;
            com.bytedance.sdk.openadsdk.b.c_2.a(model, controller.g, model.bl());
        }
    }

    /**
     * 在内容视图上延后上报，只上报一次
     *
     * @param extra  发送的额外数据
     */
    public void a(final Map<String, Object> extra) {
        // controller.x is set right away rather than in the posted task, so other methods see it
        // before the deferred report runs.
        controller.x.set(true);
        final View view = controller.W.findViewById(android.R.id.content);
        // Falls back to the window's decor view when no content view is found, so post always has
        // a target.
        final View target = view != null ? view : controller.W.getWindow().getDecorView();
        // post runs the task on the main thread after the messages already queued, so the size and
        // alpha read below are taken later than the click itself.
        target.post(new Runnable() {
            @Override
            public void run() {
                // getAndSet lets only the first task to run send the report, across all calls;
                // nothing in this class clears controller.y.
                if (controller.y.getAndSet(true)) {
                    return;
                }
                final q_2 ad = controller.a;
                JSONObject extraObj = null;
                try {
                    // On any failure the report still goes out with the object as far as it was
                    // built. The object stays null if copying the map failed.
                    extraObj = extra != null ? new JSONObject(extra) : new JSONObject();
                    JSONObject decorViewJson = new JSONObject();
                    decorViewJson.put(a2.a_2.k("", ""), target.getWidth());
                    decorViewJson.put(a2.a_2.k("", ""), target.getHeight());
                    decorViewJson.put(a2.a_2.k("", ""), target.getAlpha());
                    extraObj.put(a2.a_2.k("", ""), decorViewJson.toString());

                    if (ad instanceof r_2 && ((r_2) ad).bB()) {
                        extraObj.put(a2.a_2.k("", ""), true);
                    }
                } catch (Throwable e) {
                    com.bytedance.sdk.component.utils.l.c(a2.a_2.k("", ""),
                            a2.a_2.k("", ""),
                            e);
                }
                com.bytedance.sdk.openadsdk.b.c_2.a(
                        ad,
                        controller.g,
                        extraObj
                );
                if (controller.W instanceof com.bytedance.sdk.openadsdk.core.video.c.b_2) controller.W.g();
                // Here the end-card value depends on the caller's map holding a particular key,
                // unlike b(), which checks controller.W.p().
                final boolean endcardShow = controller.J != null && extra != null && extra.containsKey(a2.a_2.k("", ""));
                com.bytedance.sdk.openadsdk.n.a.e_2.a(controller.W.findViewById(android.R.id.content), ad, endcardShow ? controller.J.i() : -1);
            }
        });
    }

    /**
     * Sends nothing when the ad is null. Otherwise it builds one parameter set with type 7 when
     * use is true and 8 otherwise, plus interaction type, code id and values from controller.Q and
     * the ad.
     */
    public void a(boolean use) {
        q_2 model = controller.a;
        if (model == null) {
            return;
        }
        int interactionType = model.ba();
        String codeId = controller.a.bd();
        com.bytedance.sdk.openadsdk.j.a.c_2 params = com.bytedance.sdk.openadsdk.j.a.c_2.b()
                .a(use ? 7 : 8)
                .c(String.valueOf(interactionType)).e(codeId);
        params.b(controller.Q.t()).f(controller.Q.u());
        params.g(controller.a.ac()).d(controller.a.Y());
        com.bytedance.sdk.openadsdk.j.b_2.a().c(params);
    }

    // 记录起始时间，或上报自起始时间以来的耗时
    public void b(boolean navigateToLandingPage) {
        if (controller == null){
            return ;
        }
        // Reports only when leaving is false, a show is recorded and a start time exists. For
        // example, r = 1000 and now = 4500 sends "3500" and resets r to 0. A true argument or a
        // missing show restarts the timer instead.
        if (!navigateToLandingPage && controller.x.get() && controller.r > 0L) {
            final String elapsedTime = String.valueOf(SystemClock.elapsedRealtime() - controller.r);
            com.bytedance.sdk.openadsdk.b.c_2.a(elapsedTime, controller.a, controller.W.a, controller.G.a());
            controller.r = 0L;
        } else {
            controller.r = SystemClock.elapsedRealtime();
        }
        // The state code is 4 when the landing page is opened and 8 otherwise.
        com.bytedance.sdk.openadsdk.n.a.e_2.a(controller.a, navigateToLandingPage ? 4 : 8);
    }

    /**
     * 激励与插全屏广告点击事件上报
     */
    private void reportAdClick(
            final View clickView,
            final float clickX,
            final float clickY,
            final float upX,
            final float upY,
            SparseArray<com.bytedance.sdk.openadsdk.core.b.c_2.a_2> listeners,
            final int clickType,
            final int linkAreaScore,
            final int linkAreaType
    ) {
        // Clicks are reported only for ads whose J() is 1, and also not when the ad or view is
        // null.
        if (!isRewardPlayable()) {
            return;
        }
        final q_2 ad = controller.a;
        if (ad == null || clickView == null) return;
        TTBaseVideoActivity activity = controller.W;

        // 只有以下视图的点击才上报
        final int id = clickView.getId();
        // Only these view ids are reported; a click on any other id returns without sending
        // anything.
        if (id != com.bytedance.sdk.openadsdk.utils.i.e
                && id != com.bytedance.sdk.openadsdk.utils.i.d
                && id != com.bytedance.sdk.openadsdk.utils.i.c
                && id != com.bytedance.sdk.openadsdk.utils.i.b
                && id != com.bytedance.sdk.openadsdk.utils.i.l
                && id != com.bytedance.sdk.openadsdk.utils.i.ar
                && id != com.bytedance.sdk.openadsdk.utils.i.q
                && id != 520093705
                && id != com.bytedance.sdk.openadsdk.utils.i.k
                && id != 520093707
                && id != com.bytedance.sdk.openadsdk.utils.i.g
        ) { return; }
        // Screen width, height and density are read from the context returned by core.o.a() and
        // added to the click info.
        final int screenWidth = ad_2.g(com.bytedance.sdk.openadsdk.core.o.a());
        final float screenHeight = ad_2.e(com.bytedance.sdk.openadsdk.core.o.a());
        final float density = ad_2.f(com.bytedance.sdk.openadsdk.core.o.a());
        // The click info holds down and up coordinates, the current wall-clock time, geometry of
        // controller.U.k() next to a null view, link-area score and type, click type, listeners, 1
        // or 2 from h_2.b().a(), and screen metrics.
        com.bytedance.sdk.openadsdk.core.model.i adClickInfo = new com.bytedance.sdk.openadsdk.core.model.i.a_2()
                .f(clickX).e(clickY).d(upX).c(upY)
                .b(System.currentTimeMillis())
                .a(0L)
                .b(ad_2.a(controller.U.k())).a(ad_2.a((View) null))
                .c(ad_2.c(controller.U.k())).d(ad_2.c((View) null))
                .d(linkAreaScore)
                .e(linkAreaType)
                .f(clickType)
                .a(listeners)
                .b(h_2.b().a() ? 1 : 2).c(screenWidth).a(screenHeight).b(density).a();

        HashMap<String, Object> extraObject = new HashMap<>();
        extraObject.put(a2.a_2.k("", ""), controller.G.g());

        // The extra map carries controller.G.g(), and the call passes true and -1 along with the
        // click info.
        com.bytedance.sdk.openadsdk.b.c_2.a(a2.a_2.k("", ""),
                ad, adClickInfo, controller.g, true, extraObject, -1);
    }

    // 按点击的视图 id 上报对应事件
    private void handleViewClick(
            View clickView,
            float clickX,
            float clickY,
            float upX,
            float upY,
            SparseArray<com.bytedance.sdk.openadsdk.core.b.c_2.a_2> listeners,
            int clickType,
            int linkAreaScore,
            int linkAreaType
    ) {
        // Each id group sends its own tag, and the play-related groups attach buildPlayInfo().
        // reportAdClick is called after any branch, even when no id matched, because it applies
        // its own id filter.
        if (clickView == null) return;
        TTBaseVideoActivity activity = controller.W;
        if (clickView.getId() == com.bytedance.sdk.openadsdk.utils.i.e) {
            sendEvent(a2.a_2.k("", ""), null);
        } else if (clickView.getId() == com.bytedance.sdk.openadsdk.utils.i.d || clickView.getId() == com.bytedance.sdk.openadsdk.utils.i.g) {
            sendEvent(a2.a_2.k("", ""), null);
        } else if (clickView.getId() == com.bytedance.sdk.openadsdk.utils.i.c) {
            sendEvent(a2.a_2.k("", ""), null);
        } else if (clickView.getId() == com.bytedance.sdk.openadsdk.utils.i.b) {
            sendEvent(a2.a_2.k("", ""), null);
        } else if (clickView.getId() == com.bytedance.sdk.openadsdk.utils.i.l
                || clickView.getId() == com.bytedance.sdk.openadsdk.utils.i.ar
                || clickView.getId() == com.bytedance.sdk.openadsdk.utils.i.q) {
            sendEvent(a2.a_2.k("", ""), buildPlayInfo());
        } else if (clickView.getId() == 520093705) {
            sendEvent(a2.a_2.k("", ""), buildPlayInfo());
        } else if (clickView.getId() == com.bytedance.sdk.openadsdk.utils.i.k) {
            sendEvent(a2.a_2.k("", ""), buildPlayInfo());
        } else if (clickView.getId() == 520093707 || clickView.getId() == com.bytedance.sdk.openadsdk.utils.i.h) {
            sendEvent(a2.a_2.k("", ""), buildPlayInfo());
        }
        reportAdClick(
                clickView, clickX, clickY, upX, upY, listeners, clickType, linkAreaScore, linkAreaType
        );
    }

    /**
     * The extra object is dropped and null is sent whenever controller.f is false, whatever the
     * caller passed.
     */
    private void sendEvent(String tag, JSONObject extra) {
        com.bytedance.sdk.openadsdk.b.c_2.a(controller.a, controller.g,
                tag, !controller.f ? null : extra);
    }

    /**
     * True only for a non-null ad whose J() returns 1.
     */
    private boolean isRewardPlayable() {
        q_2 ad = controller.a;
        return ad != null && ad.J() == 1;
    }

    /**
     * Returns null if reading position or percent throws, because the object is created only after
     * both reads. A failed put leaves a partly filled object.
     */
    private JSONObject buildPlayInfo() {
        JSONObject extraObj = null;
        try {
            long playCurrentPosition = controller.G.p();
            int videoPlayPercent = controller.G.q();
            extraObj = new JSONObject();
            extraObj.put(a2.a_2.k("", ""), playCurrentPosition);
            extraObj.put(a2.a_2.k("", ""), videoPlayPercent);
        } catch (Throwable ignored) {
        }
        return extraObj;
    }

    /**
     * Returns the same listener instance that c() passes to controller.U.
     */
    public View.OnClickListener d() {
        return clickListener;
    }

    /**
     * Returns the same touch handler that c() wires up and returns.
     */
    public com.bytedance.sdk.openadsdk.core.b.e_2 e() {
        return touchHandler;
    }
}
