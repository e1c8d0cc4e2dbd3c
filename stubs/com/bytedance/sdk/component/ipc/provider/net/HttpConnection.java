// Stand-in for the ad SDK's event-log core (not published): one GET request of the upload retry dispatcher: headers, URL, send.
package com.bytedance.sdk.component.ipc.provider.net;

public interface HttpConnection {
    void addHeader(String name, String value);

    void setUrl(String url);

    HttpResponse execute() throws Exception;
}
