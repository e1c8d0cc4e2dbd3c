/*
 * Collects Java crashes: after each base stage, it builds and fills the report header. Stage 0
 * creates and attaches the header, so stages 1, 2 and 5 depend on it being present on the data
 * they receive.
 */
package com.ralnevan.insight.runtime.crash;

import android.content.Context;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.entity.CrashData;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.util.CrashInfoWriter;

import strings.StringDecoder;

class JavaCrashCollector extends BaseCrashCollector {

    public JavaCrashCollector(Context context, CrashStateHolder state, ProgressTracker
            progress) {
        super(CrashType.JAVA, context, state, progress);
    }

    /*********************************分割线************************************
     *                       单次堆栈分段采集流程回调                               *
     *************************************************************************/

    @Override
    public CrashData processStage(int stage, CrashData crashData) {
        // The base stage data is written first, so the header steps below always follow the base
        // fields for the same stage.
        crashData = super.processStage(stage, crashData);
        switch (stage) {
            case 0:
                crashData.put(StringDecoder.decode("", ""), 1);
                crashData.put(StringDecoder.decode("", ""), (Object) StringDecoder
                        .decode("", ""));
                // onCollect runs after the two Java-specific fields are set and before the header
                // exists; the base version does nothing.
                onCollect(crashData);
                Header header = Header.create(context);
                header.fillTags();
                crashData.setHeader(header);
                // Crash info is written only once the header has tags and is attached to the data.
                CrashInfoWriter.writeCrashInfo(crashData, header, crashType);
                break;
            case 1:
                header = crashData.getHeader();
                header.fillCustom();
                header.fillFilters();
                break;
            case 2:
                Header.fillRuntime(crashData.getHeader());
                break;
            case 5:
                Header.fillFinal(crashData.getHeader());
                break;
        }
        return crashData;
    }

}
