/*
 * Describes one chain step: the context class the invoker instantiates, an optional listener, and
 * the args handed to that context's configure. Builder fields are set directly or through setType,
 * and the constructor rejects a missing type, so every built ChainItem has a non-null type.
 */
package com.bykv.vk.openvk.preload.chain;

import com.bykv.vk.openvk.preload.chain.listener.ChainListener;
import strings.StringDecoder;

public final class ChainItem {
  public Class<? extends ChainContext> type;
  
  public ChainListener listener;
  
  public Object[] args;
  
  private ChainItem(Builder builder) {
    this.type = builder.type;
    this.listener = builder.listener;
    this.args = builder.args;
    if (this.type == null)
      throw new IllegalArgumentException(StringDecoder.decode("", "")); 
  }
  
  public static final class Builder {
    public Class<? extends ChainContext> type;
    
    public ChainListener listener;
    
    public Object[] args;
    
    public final Builder setType(Class<? extends ChainContext> type) {
      if (type == null)
        throw new IllegalArgumentException(StringDecoder.decode("", "")); 
      this.type = type;
      return this;
    }
    
    public final ChainItem build() {
      return new ChainItem(this);
    }
  }
}
