// Stand-in for the crash SDK's report sanitizer: drops the null values of a report's top level before it is stored.
package com.ralnevan.insight.entity;

import org.json.JSONObject;

public final class ReportSanitizer {
    private ReportSanitizer() {}

    public static void sanitize(JSONObject report) {
        EntityPostProcessor.process(report);
    }
}
