// Stand-in for the ad SDK class com.bykv.vk.openvk.component.video.api.renderview.VideoRenderSurface, which this copy lacks: only the members its callers use (pangle-core).
package com.bykv.vk.openvk.component.video.api.renderview;

public class VideoRenderSurface extends android.view.TextureView {
  public VideoRenderSurface(android.content.Context p0) { super(p0); }
}
