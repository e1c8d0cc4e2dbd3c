// Stand-in for the crash SDK's DART report collector: the base collector's stages for that kind.
package com.ralnevan.insight.runtime.crash;

import android.content.Context;

import com.ralnevan.insight.CrashType;

class DartCollector extends BaseCrashCollector {
    DartCollector(Context context, CrashStateHolder state, ProgressTracker progress) {
        super(CrashType.DART, context, state, progress);
    }
}
