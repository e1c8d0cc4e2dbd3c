/*
 * A no-op JS event handler: all four callbacks return without acting on their arguments.
 */
package com.anythink.expressad.video.signal.defaults;

import com.anythink.expressad.video.signal.JSEventHandler;

import strings.StringDecoder;

public class DefaultJSEventHandler implements JSEventHandler {
    /**
     * Set only in the static initializer, where the second assignment is the value it keeps.
     */
    private static String cachedValue;

    static {
        cachedValue = StringDecoder.decode("", "");
        cachedValue = "";
    }

    @Override
    public void handlerH5Exception(int code, String message) {
    }

    @Override
    public void click(int code, String message) {
    }

    @Override
    public void reportUrls(Object object, String type) {
    }

    @Override
    public void reactDeveloper(Object object, String type) {
    }
}
