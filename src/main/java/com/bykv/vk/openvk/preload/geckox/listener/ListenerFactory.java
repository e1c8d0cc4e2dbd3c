/*
 * Builds anonymous ChainListener instances that watch a chain's steps. Most of them write one
 * status entry per chain context into GeckoConfig.chainStatus. The key is the context's simple
 * class name plus a decoded suffix. The value is an empty string on start or success, and the
 * throwable's text on failure or error. Listeners given a LocalStrategy also read the
 * PatchValidator step's input or output from the chain, and only when that strategy is non-null.
 * Each factory call returns a new listener that shares nothing beyond the objects it captures.
 */
package com.bykv.vk.openvk.preload.geckox.listener;

import com.bykv.vk.openvk.preload.chain.Chain;
import com.bykv.vk.openvk.preload.chain.ChainContext;
import com.bykv.vk.openvk.preload.chain.listener.ChainListener;
import com.bykv.vk.openvk.preload.geckox.GeckoConfig;
import com.bykv.vk.openvk.preload.geckox.task.PatchValidator;
import com.bykv.vk.openvk.preload.geckox.strategy.LocalStrategy;

import strings.StringDecoder;

public final class ListenerFactory {

    /**
     * Returns null when localStrategy is null, so callers must check before registering the
     * result; this listener writes no status entries.
     */
    public static ChainListener createListener(LocalStrategy localStrategy) {
        return localStrategy == null ? null : new ChainListener() {

            @Override
            public final <T> void onFailure(Chain<T> chain, ChainContext chainContext, Throwable throwable) {
                // Base-class handling runs first in every callback here, so anything it throws
                // skips the work that follows it.
                super.onFailure(chain, chainContext, throwable);
                chain.getInput(PatchValidator.class);
            }

            @Override
            public final <T> void onSuccess(Chain<T> chain, ChainContext chainContext) {
                super.onSuccess(chain, chainContext);
                chain.getOutput(PatchValidator.class);
            }
        };
    }

    /**
     * Neither argument is checked here. A null geckoConfig only shows up inside the guarded
     * writes, where the exception is swallowed, so the listener then records nothing.
     */
    public static ChainListener createReportingListener(final LocalStrategy localStrategy, final GeckoConfig geckoConfig) {
        return new ChainListener() {

            @Override
            public final <T> void onFailure(Chain<T> chain, ChainContext chainContext, Throwable throwable) {
                super.onFailure(chain, chainContext, throwable);
                if (localStrategy != null) {
                    chain.getInput(PatchValidator.class);
                }
                try {
                    // Keys depend only on the context's class, so two contexts of the same class
                    // share one entry and the latest callback wins. For example, onStart for a
                    // context of class FetchContext stores an empty string under FetchContext plus
                    // the suffix, and a later onFailure with an IOException replaces it with that
                    // exception's toString text. The catch stops any exception from the write,
                    // including one from a null throwable or config, from reaching the chain.
                    geckoConfig.chainStatus.put(chainContext.getClass().getSimpleName() + StringDecoder.decode("", ""), throwable.toString());
                } catch (Throwable ignored) {
                }
            }

            @Override
            public final <T> void onSuccess(Chain<T> chain, ChainContext chainContext) {
                super.onSuccess(chain, chainContext);
                try {
                    // Success resets the entry to an empty string, replacing any failure text
                    // stored earlier under the same key.
                    geckoConfig.chainStatus.put(chainContext.getClass().getSimpleName() + StringDecoder.decode("", ""), "");
                } catch (Throwable ignored) {
                }
            }

            @Override
            public final <T> void onError(Chain<T> chain, ChainContext chainContext, Throwable throwable) {
                super.onError(chain, chainContext, throwable);
                try {
                    // onError records exactly as onFailure does, so the stored text does not show
                    // which of the two callbacks produced it.
                    geckoConfig.chainStatus.put(chainContext.getClass().getSimpleName() + StringDecoder.decode("", ""), throwable.toString());
                } catch (Throwable ignored) {
                }
            }

            @Override
            public final <T> void onStart(Chain<T> chain, ChainContext chainContext) {
                super.onStart(chain, chainContext);
                try {
                    geckoConfig.chainStatus.put(chainContext.getClass().getSimpleName() + StringDecoder.decode("", ""), "");
                } catch (Throwable ignored) {
                }
            }
        };
    }

    /**
     * Makes the same status writes as createReportingListener but takes no LocalStrategy and reads
     * nothing from the chain, so it depends only on the config.
     */
    public static ChainListener createLoggingListener(final GeckoConfig geckoConfig) {
        return new ChainListener() {

            @Override
            public final <T> void onFailure(Chain<T> chain, ChainContext chainContext, Throwable throwable) {
                super.onFailure(chain, chainContext, throwable);
                try {
                    geckoConfig.chainStatus.put(chainContext.getClass().getSimpleName() + StringDecoder.decode("", ""), throwable.toString());
                } catch (Throwable ignored) {
                }
            }

            @Override
            public final <T> void onSuccess(Chain<T> chain, ChainContext chainContext) {
                super.onSuccess(chain, chainContext);
                try {
                    geckoConfig.chainStatus.put(chainContext.getClass().getSimpleName() + StringDecoder.decode("", ""), "");
                } catch (Throwable ignored) {
                }
            }

            @Override
            public final <T> void onError(Chain<T> chain, ChainContext chainContext, Throwable throwable) {
                super.onError(chain, chainContext, throwable);
                try {
                    geckoConfig.chainStatus.put(chainContext.getClass().getSimpleName() + StringDecoder.decode("", ""), throwable.toString());
                } catch (Throwable ignored) {
                }
            }

            @Override
            public final <T> void onStart(Chain<T> chain, ChainContext chainContext) {
                super.onStart(chain, chainContext);
                try {
                    geckoConfig.chainStatus.put(chainContext.getClass().getSimpleName() + StringDecoder.decode("", ""), "");
                } catch (Throwable ignored) {
                }
            }
        };
    }


    /**
     * Works like createReportingListener, and adds a PatchValidator input read on start and an
     * output read on success, each behind the strategy check; onError does no read.
     */
    public static ChainListener createUpdateListener(final LocalStrategy localStrategy, final GeckoConfig geckoConfig) {
        return new ChainListener() {

            @Override
            public final <T> void onStart(Chain<T> chain, ChainContext chainContext) {
                super.onStart(chain, chainContext);
                if (localStrategy != null) {
                    chain.getInput(PatchValidator.class);
                }
                try {
                    geckoConfig.chainStatus.put(chainContext.getClass().getSimpleName() + StringDecoder.decode("", ""), "");
                } catch (Throwable ignored) {
                }
            }

            @Override
            public final <T> void onFailure(Chain<T> chain, ChainContext chainContext, Throwable throwable) {
                super.onFailure(chain, chainContext, throwable);
                if (localStrategy != null) {
                    chain.getInput(PatchValidator.class);
                }
                try {
                    geckoConfig.chainStatus.put(chainContext.getClass().getSimpleName() + StringDecoder.decode("", ""), throwable.toString());
                } catch (Throwable ignored) {
                }
            }

            @Override
            public final <T> void onSuccess(Chain<T> chain, ChainContext chainContext) {
                super.onSuccess(chain, chainContext);
                if (localStrategy != null) {
                    chain.getOutput(PatchValidator.class);
                }
                try {
                    geckoConfig.chainStatus.put(chainContext.getClass().getSimpleName() + StringDecoder.decode("", ""), "");
                } catch (Throwable ignored) {
                }
            }

            @Override
            public final <T> void onError(Chain<T> chain, ChainContext chainContext, Throwable throwable) {
                super.onError(chain, chainContext, throwable);
                try {
                    geckoConfig.chainStatus.put(chainContext.getClass().getSimpleName() + StringDecoder.decode("", ""), throwable.toString());
                } catch (Throwable ignored) {
                }
            }
        };
    }
}
