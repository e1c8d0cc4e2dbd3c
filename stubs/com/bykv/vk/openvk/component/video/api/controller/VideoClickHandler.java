// Stand-in for the video SDK's click handler type (com.bykv.vk.openvk.component.video.api.controller.VideoClickHandler,
// not in the copy): handed to a controller's video click; nothing is called on it (pangle-core).
package com.bykv.vk.openvk.component.video.api.controller;

public interface VideoClickHandler {
}
