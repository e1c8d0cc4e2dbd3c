// Stand-in for the crash SDK's CUSTOM_JAVA report collector: the base collector's stages for that kind.
package com.ralnevan.insight.runtime.crash;

import android.content.Context;

import com.ralnevan.insight.CrashType;

class CustomJavaCollector extends BaseCrashCollector {
    CustomJavaCollector(Context context, CrashStateHolder state, ProgressTracker progress) {
        super(CrashType.CUSTOM_JAVA, context, state, progress);
    }
}
