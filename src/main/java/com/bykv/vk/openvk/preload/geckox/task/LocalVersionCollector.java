/*
 * Chain step that turns a list of channel names into (channel, local version) pairs and passes
 * them to the next step. configure must run first, because it sets the resource directory and
 * access key, and each channel folder is looked up under dir/accessKey.
 */
package com.bykv.vk.openvk.preload.geckox.task;

import android.util.Pair;

import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.utils.FileLengthUtils;
import com.bykv.vk.openvk.preload.chain.Chain;
import com.bykv.vk.openvk.preload.chain.ChainContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalVersionCollector extends ChainContext {
    private File dir;
    private String accessKey;

    @Override
    public final Object execute2(Chain next, Object o) throws Throwable {
        List<String> channels = (List<String>) o;
        GeckoLogger.debug(a2.a_2.k("", ""), a2.a_2.k("", ""), channels);
        File path = new File(dir, accessKey);
        List<Pair<String, Long>> nodes = new ArrayList<>();
        for (String channel : channels) {
            File channelDir = new File(path, channel);
            Long localVersion = FileLengthUtils.getLatestVersion(channelDir);
            // A channel with no version found locally is reported as version 0, so the pair list
            // has one entry per input channel, in input order.
            nodes.add(new Pair<String, Long>(channel, localVersion == null ? 0L : localVersion));
        }
        return next.proceed(nodes);
    }

    @Override
    public final void configure(Object... configuration) {
        super.configure(configuration);
        dir = (File) configuration[0];
        accessKey = (String) configuration[1];
    }
}
