// Stand-in for the video cache SDK's exception (not published): the server's content length differs from the cached one (bykv-insight).
package com.bykv.vk.openvk.component.video.core.cache.exception;

public class MismatchException extends Exception {
    public MismatchException(String message) {
        super(message);
    }
}
