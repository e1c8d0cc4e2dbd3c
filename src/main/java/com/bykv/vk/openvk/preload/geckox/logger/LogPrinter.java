/*
 * Forwards tagged messages to the GeckoManager singleton's logger, ignores null message arrays and
 * swallows any exception.
 */
package com.bykv.vk.openvk.preload.geckox.logger;

import com.bykv.vk.openvk.preload.geckox.adapter.GeckoManager;

import strings.StringDecoder;

final class LogPrinter implements ILogger2 {


    @Override
    public final void log(String tag, Object... msg) {
        // Only an explicitly null array reaches this branch; log(tag) with no extra arguments
        // passes an empty array and is forwarded.
        if (msg == null) {
           StringDecoder.decode("", "");
            return;
        }

        try {



            GeckoManager.getInstance().logger.log(tag, msg);
        } catch (Throwable ignored) {

        }
    }

    public LogPrinter() {
    }

    @Override
    public final void logException(String tag, String msg, Throwable throwable) {
    }

    @Override
    public final void logError(String tag, String msg, Throwable throwable) {
    }
}
