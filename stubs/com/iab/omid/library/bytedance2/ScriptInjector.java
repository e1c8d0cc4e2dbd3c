// Stand-in for the Open Measurement SDK as the ad SDK ships it (IAB OM SDK, not served): no measurement here.
package com.iab.omid.library.bytedance2;

public class ScriptInjector {
    /** Puts the script into the page as the AppLovin copy of the OM SDK does. */
    public static String injectScriptContentIntoHtml(String script, String html) {
        return com.iab.omid.library.applovin.ScriptInjector.injectScriptContentIntoHtml(script, html);
    }
}
