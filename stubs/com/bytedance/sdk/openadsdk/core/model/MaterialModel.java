// Stand-in for the ad SDK's material image of an ad (com.bytedance.sdk.openadsdk.core.model.MaterialModel, not in
// the copy): an image entry, loaded as one (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class MaterialModel extends ImageModel {
}
