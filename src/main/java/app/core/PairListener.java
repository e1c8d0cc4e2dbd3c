/*
 * Callback that receives the old and new DownloadInfo when a pair changes.
 */
package app.core;

import app.dao.DownloadInfo;

public interface PairListener {

    void onPairChanged(DownloadInfo oldValue, DownloadInfo newValue);
}
