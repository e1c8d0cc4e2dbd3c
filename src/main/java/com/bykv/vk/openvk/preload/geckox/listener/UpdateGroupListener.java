/*
 * Keeps the same per-context status entries as the other listeners: an empty string on start and
 * success, the throwable text on failure and error. Its success handler first buckets the
 * UpdateChecker step's package list by access key, and writes the success status only after that
 * loop finishes.
 */
package com.bykv.vk.openvk.preload.geckox.listener;

import com.bykv.vk.openvk.preload.chain.Chain;
import com.bykv.vk.openvk.preload.chain.ChainContext;
import com.bykv.vk.openvk.preload.chain.listener.ChainListener;
import com.bykv.vk.openvk.preload.geckox.GeckoConfig;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.task.UpdateChecker;
import com.bykv.vk.openvk.preload.geckox.strategy.LocalStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import strings.StringDecoder;

/**
 * Records each chain context's result in the config's status map; on success groups the
 * output packages of {@link UpdateChecker} by access key.
 */
public final class UpdateGroupListener extends ChainListener {
    public final LocalStrategy localStrategy;
    public final GeckoConfig geckoConfig;

    public UpdateGroupListener(LocalStrategy localStrategy, GeckoConfig geckoConfig) {
        this.localStrategy = localStrategy;
        this.geckoConfig = geckoConfig;
    }

    @Override
    public final <T> void onStart(Chain<T> chain, ChainContext chainContext) {
        super.onStart(chain, chainContext);
        try {
            this.geckoConfig.chainStatus.put(chainContext.getClass().getSimpleName() + StringDecoder.decode("", ""), "");
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final <T> void onSuccess(Chain<T> chain, ChainContext chainContext) {
        super.onSuccess(chain, chainContext);
        // The cast is unchecked. A null list throws NullPointerException in the loop below, and
        // nothing catches it, so the success status is then never written.
        List<UpdatePackage> packages = (List<UpdatePackage>) chain.getOutput(UpdateChecker.class);
        chain.getInput(UpdateChecker.class);
        HashMap hashMap = new HashMap();
        // Packages that share an access key collect in one list in their original order. For
        // example, keys A, B, A give {A: [first, third], B: [second]}. HashMap accepts a null key,
        // so all packages without a key land in one shared list.
        for (UpdatePackage updatePackage : packages) {
            String accessKey = updatePackage.getAccessKey();
            List list = (List) hashMap.get(accessKey);
            // The first package seen for a key creates its list. Later packages reuse the stored
            // instance, so putting it back leaves the map's contents unchanged apart from the
            // added element.
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(updatePackage);
            hashMap.put(accessKey, list);
        }
        try {
            this.geckoConfig.chainStatus.put(chainContext.getClass().getSimpleName() + StringDecoder.decode("", ""), "");
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final <T> void onFailure(Chain<T> chain, ChainContext chainContext, Throwable throwable) {
        super.onFailure(chain, chainContext, throwable);
        chain.getInput(UpdateChecker.class);
        try {
            // Stores throwable.toString(); because of the catch, a null throwable or config
            // records nothing instead of failing the chain.
            this.geckoConfig.chainStatus.put(chainContext.getClass().getSimpleName() + StringDecoder.decode("", ""), throwable.toString());
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final <T> void onError(Chain<T> chain, ChainContext chainContext, Throwable throwable) {
        super.onError(chain, chainContext, throwable);
        try {
            this.geckoConfig.chainStatus.put(chainContext.getClass().getSimpleName() + StringDecoder.decode("", ""), throwable.toString());
        } catch (Throwable ignored) {
        }
    }
}
