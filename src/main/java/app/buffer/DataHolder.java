/*
 * Wraps data with a size: a new byte array whose size starts at 0, or a DownloadInfo with the
 * given size.
 */
package app.buffer;

import app.dao.DownloadInfo;

public final class DataHolder {
  public int size;
  public final Object data;

  public DataHolder(int size) {
    data = new byte[size];
    this.size = 0;
  }

  public DataHolder(int size, DownloadInfo data) {
    this.size = size;
    this.data = data;
  }
}
