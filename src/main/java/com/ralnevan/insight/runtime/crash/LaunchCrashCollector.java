/*
 * Collects launch crashes, using the same stage-by-stage header steps as the Java collector but
 * without its two extra fields or its onCollect call. At stage 2, it also stores a device id
 * string in the header JSON after the runtime fields.
 */
package com.ralnevan.insight.runtime.crash;

import android.content.Context;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.device.DeviceId;
import com.ralnevan.insight.entity.CrashData;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.util.CrashInfoWriter;

import strings.StringDecoder;

class LaunchCrashCollector extends BaseCrashCollector {

    public LaunchCrashCollector(Context context, CrashStateHolder state, ProgressTracker
            progress) {
        super(CrashType.LAUNCH, context, state, progress);
    }

    /*********************************分割线************************************
     *                       单次堆栈分段采集流程回调                               *
     *************************************************************************/

    @Override
    public CrashData processStage(int stage, CrashData crashData) {
        // Runs the base stage first. Stage 0 must run before stages 1, 2 and 5, which read the
        // header it attaches.
        crashData = super.processStage(stage, crashData);
        switch (stage) {
            case 0:
                Header header = Header.create(context);
                header.fillTags();
                crashData.setHeader(header);
                CrashInfoWriter.writeCrashInfo(crashData, header, crashType);
                break;
            case 1:
                header = crashData.getHeader();
                header.fillCustom();
                header.fillFilters();
                break;
            case 2:
                Header.fillRuntime(crashData.getHeader());
                try {
                    // Any failure while getting the id or writing it is ignored, leaving the
                    // header without that key while the stage still completes.
                    crashData.getHeader().getJson().put(StringDecoder.decode("", ""),
                            DeviceId.getDeviceIdString(context));
                } catch (Throwable t) {

                }
                break;
            case 5:
                Header.fillFinal(crashData.getHeader());
                break;
        }
        return crashData;
    }
}
