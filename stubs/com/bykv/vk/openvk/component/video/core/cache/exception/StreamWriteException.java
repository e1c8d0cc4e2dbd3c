// Stand-in for the video cache SDK's exception (not published): writing to the player's socket failed (bykv-insight).
package com.bykv.vk.openvk.component.video.core.cache.exception;

public class StreamWriteException extends Exception {
    public StreamWriteException(Throwable cause) {
        super(cause);
    }
}
