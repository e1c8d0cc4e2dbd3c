// Stand-in for the crash SDK's BLOCK report collector: the base collector's stages for that kind.
package com.ralnevan.insight.runtime.crash;

import android.content.Context;

import com.ralnevan.insight.CrashType;

class BlockCollector extends BaseCrashCollector {
    BlockCollector(Context context, CrashStateHolder state, ProgressTracker progress) {
        super(CrashType.BLOCK, context, state, progress);
    }
}
