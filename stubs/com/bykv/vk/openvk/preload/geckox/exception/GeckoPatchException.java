// Stand-in for the resource updater's failure to verify, unzip or patch a package.
package com.bykv.vk.openvk.preload.geckox.exception;

public class GeckoPatchException extends RuntimeException {
    public GeckoPatchException(String message) {
        super(message);
    }

    public GeckoPatchException(String message, Throwable cause) {
        super(message, cause);
    }
}
