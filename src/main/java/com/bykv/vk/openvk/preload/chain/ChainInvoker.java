/*
 * Walks a fixed step list one position at a time: each proceed call records the value as the
 * current context's output, creates the step at index through the factory, and hands that step a
 * fresh invoker for index + 1, so a step continues the chain by calling proceed on the invoker it
 * receives. Each new context's parent is the previous one, which is the link inputOf and outputOf
 * follow backwards. A failure is wrapped once in ChainException and rethrown unchanged by the
 * steps around it.
 */
package com.bykv.vk.openvk.preload.chain;

import com.bykv.vk.openvk.preload.chain.listener.ChainListener;
import java.util.List;
import strings.StringDecoder;

final class ChainInvoker implements Chain {
  public ContextFactory factory;
  
  private int index;
  
  private ChainContext context;
  
  private List<ChainItem> items;
  
  /**
   * Matches the exact class, not instanceof, so a subclass of type is not found; returns null when
   * the parent links run out.
   */
  private ChainContext findContext(Class type) {
    ChainContext chainContext;
    for (chainContext = this.context; chainContext != null && 
      chainContext.getClass() != type; chainContext = chainContext.parent);
    return chainContext;
  }
  
  @Override
  public final Object proceed(Object value) throws Exception {
    if (this.context != null) {
      this.context.output = value;
      if (this.context.listener != null)
        this.context.listener.onOutput(this.context.chain, this.context); 
    } 
    // Past the last step the value becomes the chain's result; e.g. with two items, the invoker at
    // index 2 returns what the second step passed to proceed.
    if (this.index >= this.items.size())
      return value; 
    ChainItem chainItem = this.items.get(this.index);
    Class clazz = chainItem.type;
    ChainContext chainContext = (ChainContext)this.factory.newInstance(clazz);
    // The factory may return null, and a step with no instance is rejected here.
    if (chainContext == null)
      throw new IllegalArgumentException(StringDecoder.decode("", "") + value + StringDecoder.decode("", "") + clazz); 
    ChainListener chainListener = chainItem.listener;
    ChainInvoker chainInvoker = new ChainInvoker(this.items, this.index + 1, this.factory, chainContext);
    chainContext.setup(chainInvoker, this.context, value, chainListener, chainItem.args);
    if (chainContext.listener != null)
      chainContext.listener.onStart(chainContext.chain, chainContext); 
    try {
      value = chainContext.execute2(chainInvoker, value);
    } catch (ChainException chainException) {
      Throwable throwable = chainException.getCause();
      if (chainContext.listener != null)
        chainContext.listener.onChainError(chainContext.chain, chainContext, throwable); 
      throw chainException;
    } catch (Throwable throwable) {
      if (chainContext.listener != null)
        chainContext.listener.onError(chainContext.chain, chainContext, throwable); 
      throw new ChainException(throwable);
    } 
    if (chainContext.listener != null)
      chainContext.listener.onEnd(chainContext.chain, chainContext); 
    return value;
  }
  
  @Override
  public final Object outputOf(Class type) {
    ChainContext chainContext = findContext(type);
    if (chainContext == null)
      throw new IllegalArgumentException(StringDecoder.decode("", "") + type); 
    return chainContext.output;
  }
  
  @Override
  public final Object inputOf(Class type) {
    ChainContext chainContext = findContext(type);
    if (chainContext == null)
      throw new IllegalArgumentException(StringDecoder.decode("", "") + type); 
    return chainContext.input;
  }
  
  public ChainInvoker(List<ChainItem> items, int index, ContextFactory factory, ChainContext context) {
    this.items = items;
    this.index = index;
    this.factory = factory;
    this.context = context;
  }
  
  public static final class ChainException extends Exception {
    public ChainException(Throwable cause) {
      super(cause);
    }
  }
}
