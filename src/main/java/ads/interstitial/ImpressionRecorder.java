/*
 * Zero-argument callback that records one impression in MmkvStore: it raises a stored running
 * total by one and stores the current time under a separate key.
 */
package ads.interstitial;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.consent.MmkvStore;

import strings.Strings;

import kotlin.Unit;

/**
 * 展示回调：累加总次数并写入展示时间
 */
public final class ImpressionRecorder extends Lambda implements Function0 {
    public final InterstitialController controller;

    public ImpressionRecorder(InterstitialController controller) {
        super(0);
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        String countKey = Strings.k("", "");
        // A missing total reads as the default 0, so the first impression stores 1.
        int overallCount = ((Number) MmkvStore.get(0, countKey)).intValue() + 1;
        MmkvStore.put(Strings.k("", ""), overallCount);
        MmkvStore.put(Strings.k("", ""), System.currentTimeMillis());
        String tag = controller.tag;
        Strings.k("", "");
        return Unit.INSTANCE;
    }
}
