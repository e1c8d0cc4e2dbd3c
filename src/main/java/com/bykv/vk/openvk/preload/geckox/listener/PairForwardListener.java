/*
 * Mirrors chain progress into the config's status map under the context's class name plus a
 * decoded suffix. Every status write is wrapped so its exceptions never reach the chain, while the
 * completion handling has no such guard.
 */
package com.bykv.vk.openvk.preload.geckox.listener;

import android.util.Pair;

import com.bykv.vk.openvk.preload.chain.Chain;
import com.bykv.vk.openvk.preload.chain.ChainContext;
import com.bykv.vk.openvk.preload.chain.listener.ChainListener;
import com.bykv.vk.openvk.preload.geckox.GeckoConfig;
import com.bykv.vk.openvk.preload.geckox.task.PairForwardTask;
import com.bykv.vk.openvk.preload.geckox.strategy.LocalStrategy;

import strings.StringDecoder;

/**
 * Records each chain context's result in the config's status map; on completion reads the input pair of {@link PairForwardTask}.
 */
public final class PairForwardListener extends ChainListener {
    /**
     * Optional; when null, onComplete fetches the pair but never unpacks it.
     */
    public final LocalStrategy localStrategy;
    /**
     * Holds the chainStatus map that every callback except onComplete writes to; if it is null,
     * each write fails inside its catch and records nothing.
     */
    public final GeckoConfig geckoConfig;

    public PairForwardListener(LocalStrategy localStrategy, GeckoConfig geckoConfig) {
        this.localStrategy = localStrategy;
        this.geckoConfig = geckoConfig;
    }

    @Override
    public final <T> void onFailure(Chain<T> chain, ChainContext chainContext, Throwable throwable) {
        super.onFailure(chain, chainContext, throwable);
        try {
            // Failure and error store throwable.toString() under the context key, replacing
            // whatever start or success left there.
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

    @Override
    public final <T> void onComplete(Chain<T> chain, ChainContext chainContext) {
        super.onComplete(chain, chainContext);
        // The pair is fetched even without a strategy but only dereferenced when localStrategy is
        // set. Then a null pair throws NullPointerException, and a second element that is not a
        // Long throws ClassCastException; neither is caught here.
        Pair pair = chain.getInput(PairForwardTask.class);
        if (this.localStrategy != null) {
            Object first = pair.first;
            ((Long) pair.second).longValue();
        }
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
        try {
            this.geckoConfig.chainStatus.put(chainContext.getClass().getSimpleName() + StringDecoder.decode("", ""), "");
        } catch (Throwable ignored) {
        }
    }
}
