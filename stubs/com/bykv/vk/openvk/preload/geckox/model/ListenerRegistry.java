// Stand-in for the resource updater SDK's listener registry (not in the first commit): the listener
// that the host registered for a step class, if any.
package com.bykv.vk.openvk.preload.geckox.model;

import com.bykv.vk.openvk.preload.chain.listener.ChainListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerRegistry {
  public final Map<Class, ChainListener> listeners = new ConcurrentHashMap<>();

  public ChainListener get(Class type) {
    return listeners.get(type);
  }
}
