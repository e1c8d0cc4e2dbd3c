// Stand-in for the video cache SDK's request description (not published): the address, mode, headers and the two
// event loggers' extra headers that the download tasks fill and the fetcher reads (bykv-insight).
package com.bykv.vk.openvk.component.video.net.response;

import java.util.Map;

public class RequestMeta {
    public String url;
    public int mode;
    public Map<String, String> headers;
    public Map<String, String> primaryHeaders;
    public Map<String, String> secondaryHeaders;
}
