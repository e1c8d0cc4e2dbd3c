// Stand-in for the ad SDK's image material of an ad (com.bytedance.sdk.openadsdk.core.model.ImageMaterial, not in the copy): one of its images (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class ImageMaterial extends ImageModel {
}
