// Stand-in for the video cache SDK's exception (not published): a download or proxy task was cancelled (bykv-insight).
package com.bykv.vk.openvk.component.video.core.cache.exception;

public class CancelledException extends Exception {
    public CancelledException() {
    }
}
