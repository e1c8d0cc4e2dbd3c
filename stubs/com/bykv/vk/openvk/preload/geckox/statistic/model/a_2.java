// Stand-in for the resource updater SDK's download record of one channel (not in the first commit),
// with the fields the download listeners fill: the full package's (v url, x start, y end, B done,
// w failures, r id) and the patch's (d url, f start, g end, h done, e failures, q id).
package com.bykv.vk.openvk.preload.geckox.statistic.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a_2 {
  public String a;
  public String b;
  public String c;
  public String p;
  public String v;
  public long x;
  public long y;
  public long r;
  public boolean B;
  public final List<StatisticModel.PackageStatisticModel.DownloadFailRecords> w = new CopyOnWriteArrayList<>();
  public String d;
  public long f;
  public long g;
  public long q;
  public boolean h;
  public final List<StatisticModel.PackageStatisticModel.DownloadFailRecords> e = new CopyOnWriteArrayList<>();
}
