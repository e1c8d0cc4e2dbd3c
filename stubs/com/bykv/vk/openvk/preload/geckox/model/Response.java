// Stand-in for the resource updater SDK's server answer envelope (not in the first commit).
package com.bykv.vk.openvk.preload.geckox.model;

public class Response<T> {
  public int status;
  public T data;
}
