// Stand-in for the resource updater SDK's chain view handed to a step (not in the first commit):
// it passes every call on to the chain it wraps.
package com.bykv.vk.openvk.preload.chain;

public final class ChainScope<T> implements Chain<T> {
  private final Chain<T> chain;

  public ChainScope(Chain<T> chain) {
    this.chain = chain;
  }

  @Override
  public Object proceed(T input) throws Exception {
    return chain.proceed(input);
  }

  @Override
  public Object outputOf(Class type) {
    return chain.outputOf(type);
  }

  @Override
  public Object inputOf(Class type) {
    return chain.inputOf(type);
  }
}
