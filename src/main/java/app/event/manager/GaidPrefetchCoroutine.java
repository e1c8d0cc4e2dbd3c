package app.event.manager;

import app.ad.support.AttrManager;

import dg.i;

import eh.j1_2;

import hg.p_2;

import xf.z_2;

@dg.e_2(c = "com.download.center.goodtool.event.manager.GaidManager$init$1$2", f = "GaidManager.kt", l = {}, m = "invokeSuspend")
public final class GaidPrefetchCoroutine extends i implements p_2 {

    @Override
    public final bg.d_2<z_2> create(final Object value, final bg.d_2<?> completion) {
        GaidPrefetchCoroutine coroutine = new GaidPrefetchCoroutine((bg.d_2) completion);
        return (bg.d_2<z_2>) (bg.d_2) coroutine;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        bg.d_2 completion = (bg.d_2) p2;
        return new GaidPrefetchCoroutine(completion).
                invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        Object coroutineSuspended = cg.a_2.n;
        j1_2.e0($result);
        AttrManager.companion.getClass();
        AttrManager.instance.prefetch();
        return z_2.a;
    }

    public GaidPrefetchCoroutine(bg.d_2<? super GaidPrefetchCoroutine> completion) {
        super(2, (bg.d_2) completion);
    }
}
