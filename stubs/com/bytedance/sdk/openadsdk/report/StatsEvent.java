// Stand-in for the ad SDK's material play event (com.bytedance.sdk.openadsdk.report.StatsEvent, not in the copy; the
// copy's log.stats.StatsEvent is the network request's stats, another class): the ad, the event's kind, time, value,
// play time, two extra values, name and tag (pangle-core).
package com.bytedance.sdk.openadsdk.report;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

public class StatsEvent {
  public AdModel model;
  public int type;
  public long time;
  public long value;
  public long playTime;
  public Object extraB;
  public Object extraC;
  public String name;
  public String tag;

  public AdModel getModel() { return model; }

  public int getType() { return type; }

  public long getTime() { return time; }

  public long getValue() { return value; }

  public long getPlayTime() { return playTime; }

  public Object getExtraB() { return extraB; }

  public Object getExtraC() { return extraC; }

  public String getName() { return name; }

  public String getTag() { return tag; }
}
