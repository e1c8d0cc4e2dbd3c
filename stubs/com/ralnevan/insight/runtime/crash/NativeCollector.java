// Stand-in for the crash SDK's NATIVE report collector: the base collector's stages for that kind.
package com.ralnevan.insight.runtime.crash;

import android.content.Context;

import com.ralnevan.insight.CrashType;

class NativeCollector extends BaseCrashCollector {
    NativeCollector(Context context, CrashStateHolder state, ProgressTracker progress) {
        super(CrashType.NATIVE, context, state, progress);
    }
}
