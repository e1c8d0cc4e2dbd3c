// Stand-in for the crash SDK's ENSURE report collector: the base collector's stages for that kind.
package com.ralnevan.insight.runtime.crash;

import android.content.Context;

import com.ralnevan.insight.CrashType;

class EnsureCollector extends BaseCrashCollector {
    EnsureCollector(Context context, CrashStateHolder state, ProgressTracker progress) {
        super(CrashType.ENSURE, context, state, progress);
    }
}
