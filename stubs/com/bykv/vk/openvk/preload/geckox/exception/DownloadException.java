// Stand-in for the resource updater's download failure.
package com.bykv.vk.openvk.preload.geckox.exception;

public class DownloadException extends RuntimeException {
    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
