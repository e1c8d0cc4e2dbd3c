// Stand-in for the ad SDK's ad request slot (com.bytedance.sdk.openadsdk.AdSlot, not in the copy): its placement id
// and the bid response it carries, if any (pangle-core).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
  public String codeId;
  public String bidAdm;

  public String getCodeId() { return codeId; }

  public String getBidAdm() { return bidAdm; }

  /** The slot's ad type (banner, reward, full screen, app open, native...), as the SDK numbers them. */
  public int slotType;

  public int getDurationSlotType() { return slotType; }
}
