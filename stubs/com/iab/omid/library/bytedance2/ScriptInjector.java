// Stand-in for the Open Measurement SDK as the ad SDK ships it (IAB OM SDK, not served): no measurement here.
package com.iab.omid.library.bytedance2;

public class ScriptInjector {
    /** Puts the script at the start of the page's head, or of the page when it has none. */
    public static String injectScriptContentIntoHtml(String script, String html) {
        String tag = "<script type=\"text/javascript\">" + script + "</script>";
        int head = html.indexOf("<head>");
        return head >= 0 ? html.substring(0, head + 6) + tag + html.substring(head + 6) : tag + html;
    }
}
