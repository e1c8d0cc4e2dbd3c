// Stand-in for the ad SDK's log text builder under its short name (AppLovin SDK, not served): JsonBuilder's
// lines and entries under the names the short-named internals call, and a rule line.
package com.applovin.impl.sdk.utils;

public class m_2 extends JsonBuilder {

    public m_2 dH(String line) {
        appendLine(line);
        return this;
    }

    public m_2 e(String key, Object value) {
        appendEntry(key, value);
        return this;
    }

    public m_2 Mh() {
        appendLine("----------------");
        return this;
    }
}
