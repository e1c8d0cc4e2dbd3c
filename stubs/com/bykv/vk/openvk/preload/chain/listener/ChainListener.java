// Stand-in for the resource updater SDK's step listener (not in the first commit). The chain reports
// a step's start, its output handed on (success), its end (complete), a failure it reports itself,
// an error it throws and an error from further down the chain; subclasses override what they need.
package com.bykv.vk.openvk.preload.chain.listener;

import com.bykv.vk.openvk.preload.chain.Chain;
import com.bykv.vk.openvk.preload.chain.ChainContext;

public abstract class ChainListener {
  public <T> void onStart(Chain<T> chain, ChainContext chainContext) {}

  public <T> void onSuccess(Chain<T> chain, ChainContext chainContext) {}

  public <T> void onComplete(Chain<T> chain, ChainContext chainContext) {}

  public <T> void onFailure(Chain<T> chain, ChainContext chainContext, Throwable throwable) {}

  public <T> void onError(Chain<T> chain, ChainContext chainContext, Throwable throwable) {}

  public <T> void onChainError(Chain<T> chain, ChainContext chainContext, Throwable throwable) {}

  public final <T> void onOutput(Chain<T> chain, ChainContext chainContext) {
    onSuccess(chain, chainContext);
  }

  public final <T> void onEnd(Chain<T> chain, ChainContext chainContext) {
    onComplete(chain, chainContext);
  }

  public final <T> void onFail(Chain<T> chain, ChainContext chainContext, Throwable throwable) {
    onFailure(chain, chainContext, throwable);
  }
}
