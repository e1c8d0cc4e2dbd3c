/*
 * Pass-through chain step that logs the incoming Pair and hands it unchanged to the next step;
 * data of any other type fails the cast with a ClassCastException.
 */
package com.bykv.vk.openvk.preload.geckox.task;

import android.util.Pair;

import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;

import strings.StringDecoder;

public class PairForwardTask extends com.bykv.vk.openvk.preload.chain.ChainContext {
  @Override
  public final Object execute2(final com.bykv.vk.openvk.preload.chain.Chain chain, Object data) throws Throwable {
      Pair pair = (Pair) data;
      GeckoLogger.log(StringDecoder.decode("", ""),
              StringDecoder.decode("", ""), pair);
      return chain.proceed(pair);
  }
}
