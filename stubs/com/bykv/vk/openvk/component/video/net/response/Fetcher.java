// Stand-in for the video cache SDK's fetcher interface (not published), which the copy's HttpFetcher implements (bykv-insight).
package com.bykv.vk.openvk.component.video.net.response;

import java.io.IOException;

public interface Fetcher {
    AbstractResponse fetch(RequestMeta request) throws IOException;
}
