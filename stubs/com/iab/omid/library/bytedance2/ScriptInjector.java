// Stand-in for the ad SDK class com.iab.omid.library.bytedance2.ScriptInjector, which this copy lacks: only the members its callers use (pangle-core).
package com.iab.omid.library.bytedance2;

public class ScriptInjector {
  public ScriptInjector() {}
  public static String injectScriptContentIntoHtml(String p0, String p1) { return null; }
}
