// Stand-in for the ad SDK's short-named ad token (AppLovin SDK, not served): the token's text (mQ) and the form
// it is in (Gu), which an ad request by token sends.
package com.applovin.impl.sdk.ad;

public class c_2 {
    private final String token;
    private final String form;

    public c_2(String token, String form) {
        this.token = token;
        this.form = form;
    }

    public String mQ() {
        return token;
    }

    public String Gu() {
        return form;
    }
}
