/*
 * Base for one step of a chain: the invoker calls setup before execute2, which binds the step's
 * chain, parent, input and listener, assigns a sequence number, then passes the item's args to
 * configure for subclasses to read. A context with a parent copies the parent's number, so
 * contexts created beneath a parentless one all share the value it drew from the process-wide
 * counter.
 */
package com.bykv.vk.openvk.preload.chain;

import com.bykv.vk.openvk.preload.chain.listener.ChainListener;
import java.util.concurrent.atomic.AtomicLong;
import strings.StringDecoder;

public abstract class ChainContext<IN, OUT> {
  public IN input;
  
  public Chain chain;
  
  private static AtomicLong SEQUENCE_COUNTER = new AtomicLong();
  
  public OUT output;
  
  public long sequence;
  
  public ChainListener listener;
  
  public ChainContext parent;
  
  public void configure(Object... args) {}
  
  public final void setup(Chain chain, ChainContext parent, IN input, ChainListener listener, Object[] args) {
    this.chain = new ChainScope<>(chain);
    this.parent = parent;
    this.input = input;
    this.listener = listener;
    if (parent != null) {
      this.sequence = parent.sequence;
    } else {
      this.sequence = SEQUENCE_COUNTER.getAndIncrement();
      // A negative value means the counter wrapped past Long.MAX_VALUE, which setup refuses.
      if (this.sequence < 0L)
        throw new RuntimeException(StringDecoder.decode("", "")); 
    } 
    configure(args);
  }
  
  public final void fail(Throwable throwable) {
    if (this.listener == null)
      return; 
    this.listener.onFail(this.chain, this, throwable);
  }
  
  public abstract Object execute2(Chain<OUT> chain, IN input) throws Throwable;
}
