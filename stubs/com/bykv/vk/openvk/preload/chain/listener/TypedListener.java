// Stand-in for the resource updater SDK's listener pair (not in the first commit): hands each event
// of a step on to every listener it holds.
package com.bykv.vk.openvk.preload.chain.listener;

import com.bykv.vk.openvk.preload.chain.Chain;
import com.bykv.vk.openvk.preload.chain.ChainContext;

public final class TypedListener extends ChainListener {
  private final ChainListener[] listeners;

  public TypedListener(ChainListener... listeners) {
    this.listeners = listeners;
  }

  @Override
  public <T> void onStart(Chain<T> chain, ChainContext context) {
    for (ChainListener l : listeners) if (l != null) l.onStart(chain, context);
  }

  @Override
  public <T> void onSuccess(Chain<T> chain, ChainContext context) {
    for (ChainListener l : listeners) if (l != null) l.onSuccess(chain, context);
  }

  @Override
  public <T> void onComplete(Chain<T> chain, ChainContext context) {
    for (ChainListener l : listeners) if (l != null) l.onComplete(chain, context);
  }

  @Override
  public <T> void onFailure(Chain<T> chain, ChainContext context, Throwable t) {
    for (ChainListener l : listeners) if (l != null) l.onFailure(chain, context, t);
  }

  @Override
  public <T> void onError(Chain<T> chain, ChainContext context, Throwable t) {
    for (ChainListener l : listeners) if (l != null) l.onError(chain, context, t);
  }

  @Override
  public <T> void onChainError(Chain<T> chain, ChainContext context, Throwable t) {
    for (ChainListener l : listeners) if (l != null) l.onChainError(chain, context, t);
  }
}
