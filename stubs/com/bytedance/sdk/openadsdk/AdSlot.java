// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.AdSlot, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
  public AdSlot() {}
  public CharSequence getBidAdm() { return null; }
  public int getDurationSlotType() { return 0; }
  public String getCodeId() { return null; }
}
