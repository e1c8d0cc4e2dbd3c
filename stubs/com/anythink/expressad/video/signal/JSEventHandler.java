// Stand-in for the AnyThink SDK's web page event handler interface (the SDK is not served).
package com.anythink.expressad.video.signal;

public interface JSEventHandler {
    void handlerH5Exception(int code, String message);

    void click(int code, String message);

    void reportUrls(Object object, String type);

    void reactDeveloper(Object object, String type);
}
