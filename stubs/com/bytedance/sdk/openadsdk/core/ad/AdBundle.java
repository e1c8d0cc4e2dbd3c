// Stand-in for the ad SDK's parsed video ad (com.bytedance.sdk.openadsdk.core.ad.AdBundle), which this copy lacks: what
// the copy's XML parsers read from an ad document (pangle-core).
package com.bytedance.sdk.openadsdk.core.ad;

import java.util.HashSet;
import java.util.Set;

public class AdBundle {
  private final PlaybackTracker renderState = new PlaybackTracker(this);
  private final Set<VerificationScript> creatives = new HashSet<>();
  private String adId;
  private String codeId;
  private String title;
  private String desc;
  private int width;
  private int height;
  private double score;
  private TimedAdCreative primaryCreative;
  private AdCreative secondaryCreative;

  public PlaybackTracker getRenderState() {
    return renderState;
  }

  public void addCreatives(Set<VerificationScript> scripts) {
    creatives.addAll(scripts);
  }

  public Set<VerificationScript> getCreatives() {
    return creatives;
  }

  public String getAdId() {
    return adId;
  }

  public void setAdId(String adId) {
    this.adId = adId;
  }

  public String getCodeId() {
    return codeId;
  }

  public void setCodeId(String codeId) {
    this.codeId = codeId;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public double getScore() {
    return score;
  }

  public void setScore(double score) {
    this.score = score;
  }

  public TimedAdCreative getPrimaryCreative() {
    return primaryCreative;
  }

  public void setPrimaryCreative(TimedAdCreative creative) {
    this.primaryCreative = creative;
  }

  public AdCreative getSecondaryCreative() {
    return secondaryCreative;
  }

  public void setSecondaryCreative(AdCreative creative) {
    this.secondaryCreative = creative;
  }
}
