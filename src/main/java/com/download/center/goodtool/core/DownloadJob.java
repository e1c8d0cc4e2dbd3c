/*
 * Job type that adds nothing of its own to BaseJob.
 */
package com.download.center.goodtool.core;

import jobs.BaseJob;

public final class DownloadJob extends BaseJob {
}
