/*
 * Fans a list input out across an executor: each element runs the rest of the chain on its own
 * Worker, and the calling thread blocks on a latch until every element has finished. Outputs and
 * errors go into copy-on-write lists so workers can add to them concurrently. Any error fails the
 * whole step with a CompositeException holding all of them; otherwise the outputs are returned in
 * the order workers finished, not in input order.
 */
package com.bykv.vk.openvk.preload.chain;

import com.bykv.vk.openvk.preload.error.CompositeException;
import com.bykv.vk.openvk.preload.geckox.GeckoConfig;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import strings.StringDecoder;

public class ParallelNode<T> extends ChainContext {
  private Executor executor;
  
  @Override
  public final Object execute2(Chain chain, Object input) throws Throwable {
    List list = (List) input;
    // One count per element; an empty list gives a zero count, so await returns at once with an
    // empty result.
    CountDownLatch countDownLatch = new CountDownLatch(list.size());
    CopyOnWriteArrayList<Object> outputs = new CopyOnWriteArrayList<>();
    CopyOnWriteArrayList<Throwable> errors = new CopyOnWriteArrayList<>();
    for (Object item : list)
      this.executor.execute(new Worker(chain, item, outputs, errors, countDownLatch)); 
    countDownLatch.await();
    if (!errors.isEmpty())
      throw new CompositeException(errors); 
    return outputs;
  }
  
  @Override
  public final void configure(Object... args) {
    super.configure(args);
    // Item args must be exactly one Executor; with no args the executor comes from GeckoConfig.
    if (args != null) {
      if (args.length != 1)
        throw new IllegalArgumentException(StringDecoder.decode("", "")); 
      Object executorArg = args[0];
      if (!(executorArg instanceof Executor))
        throw new IllegalArgumentException(StringDecoder.decode("", "")); 
      this.executor = (Executor)executorArg;
    } else {
      this.executor = GeckoConfig.getExecutor();
    } 
  }
  
  // Runs the rest of the chain for one element, collecting its result or failure.
  static final class Worker implements Runnable {
    private final Object input;
    
    private final List<Object> outputs;
    
    private final List<Throwable> errors;
    
    private final Chain chains;
    
    public Worker(Chain chain, Object input, List<Object> outputs, List<Throwable> errors, CountDownLatch countDownLatch) {
      this.chains = chain;
      this.countDownLatch = countDownLatch;
      this.input = input;
      this.outputs = outputs;
      this.errors = errors;
    }
    
    private final CountDownLatch countDownLatch;
    
    @Override
    public void run() {
      try {
        this.outputs.add(this.chains.proceed(this.input));
      } catch (Throwable throwable) {
        this.errors.add(throwable);
      } finally {
        // Counting down in finally releases the waiting thread even when an element fails.
        this.countDownLatch.countDown();
      } 
    }
  }
}
