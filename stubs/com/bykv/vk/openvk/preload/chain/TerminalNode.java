// Stand-in for the resource updater SDK's last step of a routed sub-chain (not in the first commit):
// it ends the sub-chain and gives back its input, which the routing step hands on.
package com.bykv.vk.openvk.preload.chain;

public final class TerminalNode<T> extends ChainContext<T, T> {
  @Override
  public Object execute2(Chain<T> chain, T input) {
    return input;
  }
}
