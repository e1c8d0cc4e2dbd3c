/*
 * Builds the entry invoker for a step list: a null list is rejected, a null factory falls back to
 * the default, and the steps are copied into an unmodifiable list so later edits to the caller's
 * list can't change a running chain.
 */
package com.bykv.vk.openvk.preload.chain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import strings.StringDecoder;

public final class ChainBuilder {
  public static <IN> Chain<IN> create(List<ChainItem> steps, ContextFactory factory, ChainContext context) {
    if (steps == null)
      throw new IllegalArgumentException(StringDecoder.decode("", "")); 
    if (factory == null)
      factory = new ContextFactory.Default(); 
    return new ChainInvoker(Collections.unmodifiableList(new ArrayList<ChainItem>(steps)), 0, factory, context);
  }
}
