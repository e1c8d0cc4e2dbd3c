// Stand-in for the video cache SDK's exception (not published): a host's response failed the checks (bykv-insight).
package com.bykv.vk.openvk.component.video.core.cache.exception;

import java.io.IOException;

public class ResponseException extends IOException {
    public ResponseException(String message) {
        super(message);
    }
}
