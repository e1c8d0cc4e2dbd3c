// Stand-in for the resource updater SDK's chain interface (not in the first commit): one running
// chain of steps, as ChainInvoker implements it.
package com.bykv.vk.openvk.preload.chain;

public interface Chain<T> {
  Object proceed(T input) throws Exception;

  Object outputOf(Class type);

  Object inputOf(Class type);

  default Object getOutput(Class type) {
    return outputOf(type);
  }

  default <R> R getInput(Class type) {
    return (R) inputOf(type);
  }
}
