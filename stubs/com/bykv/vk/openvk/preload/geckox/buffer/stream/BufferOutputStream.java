// Stand-in for the ad SDK class com.bykv.vk.openvk.preload.geckox.buffer.stream.BufferOutputStream, which this copy lacks: only the members its callers use (pangle-core).
package com.bykv.vk.openvk.preload.geckox.buffer.stream;

public class BufferOutputStream {
  public BufferOutputStream() {}
  public void write(byte[] p0, int p1, int p2) {}
}
