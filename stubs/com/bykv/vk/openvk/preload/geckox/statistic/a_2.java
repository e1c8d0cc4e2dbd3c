// Stand-in for the resource updater SDK's statistics of one update run (not in the first commit):
// each channel's download record, kept by the run's sequence number until it is uploaded.
package com.bykv.vk.openvk.preload.geckox.statistic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class a_2 {
  private static final Map<Long, a_2> RUNS = new ConcurrentHashMap<>();
  public final long sequence;
  public final Map<String, com.bykv.vk.openvk.preload.geckox.statistic.model.a_2> channels = new ConcurrentHashMap<>();

  private a_2(long sequence) {
    this.sequence = sequence;
  }

  public static a_2 a(long sequence) {
    return RUNS.computeIfAbsent(sequence, a_2::new);
  }

  public com.bykv.vk.openvk.preload.geckox.statistic.model.a_2 a(String channel) {
    return channels.computeIfAbsent(channel, c -> new com.bykv.vk.openvk.preload.geckox.statistic.model.a_2());
  }

  static void remove(a_2 run) {
    RUNS.remove(run.sequence, run);
  }
}
