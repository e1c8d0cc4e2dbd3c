// Stand-in for the ad SDK's response formats (AppLovin SDK, not served): how a response body is read.
package com.applovin.impl.sdk.utils;

public class ResponseFormats {
    public enum ResponseFormat {
        JSON, STRING, XML;

        public static ResponseFormat fromCode(int code) {
            return code == 1 ? STRING : JSON;
        }
    }
}
