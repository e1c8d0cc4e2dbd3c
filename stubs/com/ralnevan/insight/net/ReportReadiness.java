// Stand-in for the crash SDK's upload readiness: ready once the uploader has gone through the stored crashes.
package com.ralnevan.insight.net;

public final class ReportReadiness {
    private ReportReadiness() {}

    public static boolean isReady() {
        return CrashUploader.getInstance().isFinished();
    }
}
