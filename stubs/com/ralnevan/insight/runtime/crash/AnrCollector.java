// Stand-in for the crash SDK's ANR report collector: the base collector's stages for that kind.
package com.ralnevan.insight.runtime.crash;

import android.content.Context;

import com.ralnevan.insight.CrashType;

class AnrCollector extends BaseCrashCollector {
    AnrCollector(Context context, CrashStateHolder state, ProgressTracker progress) {
        super(CrashType.ANR, context, state, progress);
    }
}
