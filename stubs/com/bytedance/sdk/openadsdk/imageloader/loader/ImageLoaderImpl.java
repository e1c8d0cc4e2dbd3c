// Stand-in for the ad SDK's image loader holder (com.bytedance.sdk.openadsdk.imageloader.loader.ImageLoaderImpl,
// not in the copy): ImageLoaderManager makes one and hands it out; no caller uses a member of it (pangle-core).
package com.bytedance.sdk.openadsdk.imageloader.loader;

public class ImageLoaderImpl {
}
