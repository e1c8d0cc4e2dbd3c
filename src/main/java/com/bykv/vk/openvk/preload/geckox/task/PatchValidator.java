/*
 * Picks the route for an update package from its patch: no patch, a patch with a null or empty URL
 * list, and a patch with URLs each log the channel and return a route key. When a routed step
 * fails, fallbackKey recovers only for one specific arrived key and rethrows for all others.
 */
package com.bykv.vk.openvk.preload.geckox.task;

import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.chain.KeyedFallbackChain;

import java.util.List;

public class PatchValidator extends KeyedFallbackChain {
    @Override
    public final String routeKey(Object o) {
        UpdatePackage updatePackage = (UpdatePackage) o;
        UpdatePackage.Package patch = updatePackage.getPatch();

        if (patch == null) {
            GeckoLogger.debug(a2.a_2.k("", ""), a2.a_2.k("", ""), updatePackage.getChannel());
            return a2.a_2.k("", "");
        }
        List<String> urlList = patch.getUrlList();

        if (urlList == null || urlList.isEmpty()) {
            GeckoLogger.debug(a2.a_2.k("", ""), a2.a_2.k("", ""), updatePackage.getChannel());
            return a2.a_2.k("", "");
        }
        GeckoLogger.debug(a2.a_2.k("", ""), a2.a_2.k("", ""), updatePackage.getChannel());
        return a2.a_2.k("", "");

    }

    @Override
    public final String fallbackKey(Object o, Throwable throwable, String arrivedKey) {
        UpdatePackage updatePackage = (UpdatePackage) o;
        // A failure arriving on any other key is wrapped in a RuntimeException that keeps the
        // original throwable as its cause and appends its message.
        if (!a2.a_2.k("", "").equals(arrivedKey)) {
            throw new RuntimeException(a2.a_2.k("", "") + throwable.getMessage(), throwable);
        }
        GeckoLogger.debug(a2.a_2.k("", ""), a2.a_2.k("", ""), updatePackage.getChannel());
        return a2.a_2.k("", "");
    }
}
