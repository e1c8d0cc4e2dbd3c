// Stand-in for the resource updater SDK's retrying step: hands the next input of its subclass (the next download
// address) down the chain, again after each failure that the subclass says to retry.
package com.bykv.vk.openvk.preload.chain;

public abstract class RetryInterceptor<IN, OUT> extends ChainContext<IN, OUT> {

  public abstract boolean shouldRetry(Throwable throwable);

  public abstract Object nextInput();

  @Override
  public Object execute2(Chain<OUT> chain, IN input) throws Throwable {
    while (true) {
      try {
        return chain.proceed((OUT) nextInput());
      } catch (Throwable t) {
        if (!shouldRetry(t)) {
          throw t;
        }
      }
    }
  }
}
