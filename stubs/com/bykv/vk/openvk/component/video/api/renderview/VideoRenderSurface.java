// Stand-in for the video SDK's render view type (com.bykv.vk.openvk.component.video.api.renderview.VideoRenderSurface,
// not in the copy): the TextureView or SurfaceView a player draws into (pangle-core).
package com.bykv.vk.openvk.component.video.api.renderview;

public interface VideoRenderSurface {
}
