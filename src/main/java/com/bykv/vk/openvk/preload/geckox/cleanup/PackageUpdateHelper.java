/*
 * Cleans up local package files named by a server's component map, then reports cleanup results.
 * processDownloads first renames each file or version chosen for removal, so the old path no
 * longer holds it. It collects the new paths and deletes them on a background executor, writing
 * one statistics row per attempt. reportStatistics later drains those rows and posts them with
 * common device and app fields. Deletion therefore always runs after every rename for the whole
 * map has finished.
 */
package com.bykv.vk.openvk.preload.geckox.cleanup;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.media.PrefixSuffixHelper;

import com.bykv.vk.openvk.preload.geckox.GeckoConfig;
import com.bykv.vk.openvk.preload.geckox.adapter.GeckoManager;
import com.bykv.vk.openvk.preload.geckox.strategy.LocalStrategy;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.Common;
import com.bykv.vk.openvk.preload.geckox.model.ComponentModel;
import com.bykv.vk.openvk.preload.geckox.net.Response;
import com.bykv.vk.openvk.preload.geckox.statistic.model.StatisticModel;
import com.bykv.vk.openvk.preload.geckox.utils.AppUtils;
import com.bykv.vk.openvk.preload.geckox.utils.ExecutorHolder;
import com.bykv.vk.openvk.preload.geckox.utils.FileUtils;
import com.bykv.vk.openvk.preload.geckox.utils.FileLengthUtils;
import com.bykv.vk.openvk.preload.geckox.utils.SystemUtils;

import strings.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class PackageUpdateHelper {
    /**
     * Keys of the map are channel names, and each is a subdirectory of the given root. Channels
     * with no such directory, or with a null or empty entry list, are skipped.
     */
    public static void processDownloads(Context context, Map<String, ComponentModel.ComponentInfo> map, File file, LocalStrategy localStrategy) {
        if (map == null)
            return;
        if (!map.isEmpty()) {
            List<PackageUpdateHelper.PendingFile> pendingFileList = null;

            try {
                pendingFileList = new ArrayList<>();
                Iterator<Map.Entry<String, ComponentModel.ComponentInfo>> iterator = map.entrySet().iterator();

                while (true) {
                    if (!iterator.hasNext())
                        break;

                    Map.Entry<String, ComponentModel.ComponentInfo> entry = iterator.next();
                    String channel = entry.getKey();
                    File dir = new File(file, channel);
                    if (dir.isDirectory()) {
                        ComponentModel.ComponentInfo componentInfo = entry.getValue();
                        if (componentInfo != null) {
                            List<ComponentModel.FileEntry> waiting = componentInfo.entries;
                            if (waiting != null && !waiting.isEmpty()) {
                                List<ComponentModel.FileEntry> waitingUpdate = componentInfo.entries;
                                // Only the first entry for a given file name in a channel is acted
                                // on. Later entries with the same name are ignored.
                                HashSet<String> processed = new HashSet<>();

                                for (ComponentModel.FileEntry fileEntry : waitingUpdate) {
                                    String fileName = fileEntry.name;
                                    if (!processed.contains(fileName)) {
                                        processed.add(fileName);
                                        int type = fileEntry.type;
                                        List<Long> versions = fileEntry.versions;
                                        File file0 = new File(dir, fileName);
                                        // Entries of type 1 or type 2 with null versions are
                                        // skipped, and so are types other than 1, 2 and 3.
                                        if (type != 1) {
                                            switch (type) {
                                                case 2: {
                                                    // Mark every local version older than the first listed one
                                                    if (versions != null) {
                                                        List<Long> localVersionList = FileLengthUtils.listVersions(file0);
                                                        if (localVersionList != null && !localVersionList.isEmpty()) {
                                                            for (Long waittingVersion : localVersionList) {
                                                                // Only the first listed version is compared. With
                                                                // versions [5] and local versions [3, 5, 7], only 3
                                                                // is renamed. An empty versions list throws here,
                                                                // and the outer catch then drops every pending
                                                                // deletion, while renames already made stay on disk.
                                                                if (versions.get(0) > waittingVersion) {
                                                                    File nm = new File(file0, waittingVersion + StringDecoder.decode("", ""));
                                                                    File lv = new File(file0, String.valueOf(waittingVersion));
                                                                    // The result of renameTo is not checked. The pending
                                                                    // entry always points at the new name.
                                                                    lv.renameTo(nm);
                                                                    PendingFile pf = new PendingFile(channel, fileName, type, waittingVersion, nm);
                                                                    pendingFileList.add(pf);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                break;
                                                case 3: {
                                                    // Mark the whole directory
                                                    File tmp = new File(dir, fileName);
                                                    File old = new File(dir, fileName + StringDecoder.decode("", ""));
                                                    tmp.renameTo(old);
                                                    // A whole-directory entry has no single version, so
                                                    // 0 is recorded.
                                                    pendingFileList.add(new PendingFile(channel, fileName, type, 0, old));
                                                }
                                                break;
                                            }
                                        } else if (versions != null) {
                                            // Mark the listed local versions
                                            List<Long> waitingList = FileLengthUtils.listVersions(file0);
                                            if (waitingList != null && !waitingList.isEmpty()) {
                                                for (Long waitingVersion : waitingList) {
                                                    if (versions.contains(waitingVersion)) {
                                                        File cd = new File(file0, waitingVersion + StringDecoder.decode("", ""));
                                                        File lv = new File(file0, String.valueOf(waitingVersion));
                                                        lv.renameTo(cd);
                                                        // For type 1, the match is exact. With versions [3,
                                                        // 7] and local versions [3, 5], only 3 is renamed.
                                                        PendingFile pf = new PendingFile(channel, fileName, type, waitingVersion, cd);
                                                        pendingFileList.add(pf);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On any exception the whole batch is abandoned and no deletion is scheduled.
                pendingFileList = null;
            }

            if (pendingFileList != null) {
                final List<PendingFile> pfl = pendingFileList;
                // Delete the marked files in the background and record each result
                ExecutorHolder.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (pfl != null && !pfl.isEmpty()) {
                                for (PendingFile pf : pfl) {
                                    File file = pf.file;
                                    // The time is taken from the uptime clock, so the recorded
                                    // duration is the milliseconds spent in deleteFile.
                                    long start = SystemClock.uptimeMillis();
                                    boolean success = FileUtils.deleteFile(file);
                                    long end = SystemClock.uptimeMillis();
                                    if (success) {
                                        // Status 200 with error code 0 and no message marks a
                                        // successful deletion. The package type is passed as the
                                        // clean type.
                                        StatisticDbHelper.getInstance(context).insertRecord(pf.channel, pf.packageName, pf.type, 200, pf.version, 0, null, end - start);
                                    } else {
                                        // A failed deletion is recorded with status 201, error
                                        // code 601 and a decoded message.
                                        StatisticDbHelper.getInstance(context).insertRecord(pf.channel, pf.packageName, pf.type, 201, pf.version, 601, StringDecoder.decode("", ""), end - start);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // An exception here ends the loop, so the remaining files are neither
                            // deleted nor recorded.
                            GeckoLogger.error(StringDecoder.decode("", ""), "", e);
                        }
                    }
                });
            }
        }
    }

    /**
     * Does nothing when statistics are disabled in the config. It runs the network call on the
     * calling thread.
     */
    public static void reportStatistics(GeckoConfig geckoConfig) {
        if (!geckoConfig.statisticEnabled)
            return;

        Common common = new Common(geckoConfig.appId, geckoConfig.appVersion, geckoConfig.deviceId, AppUtils.getAppName(geckoConfig.context), SystemUtils.getNetworkType(geckoConfig.context), geckoConfig.region, geckoConfig.uid);
        StatisticModel statisticModel = new StatisticModel();
        statisticModel.common = common;

        // Draining also deletes the stored rows, so they are gone before the post is attempted. A
        // failed upload does not resend them.
        List<StatisticModel.PackageStatisticModel> packageStatisticModels = StatisticDbHelper.getInstance(geckoConfig.context).drainPackageStatistics();
        statisticModel.packages.addAll(packageStatisticModels);

        // Skips the request when there are no rows to report.
        if (statisticModel.packages.isEmpty())
            return;

        // The endpoint is a decoded path prefix followed by the configured host.
        String url = PrefixSuffixHelper.buildWithSuffix(new StringBuilder(StringDecoder.decode("", "")), geckoConfig.host, "", "");
        try {
            String body = GeckoManager.getInstance().gson.toJson(statisticModel);
            Response resp = geckoConfig.network.doPost(url, body);
            // A non-200 code, or a non-zero value in the response's error field, raises an
            // exception. All exceptions are caught below and only printed, so the caller gets no
            // failure signal.
            if (resp.code != 200)
                throw new NetworkErrorException(StringDecoder.decode("", "") + resp.code + StringDecoder.decode("", "") + url);
            JSONObject repJson = new JSONObject(resp.body);
            int err = repJson.getInt(StringDecoder.decode("", ""));
            if (err != 0)
                throw new RuntimeException(StringDecoder.decode("", ""));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Holds one renamed path waiting for deletion, plus the channel, package name, type and
     * version recorded with the result.
     */
    public static final class PendingFile {
        public String channel;
        public String packageName;
        public File file;
        public long version;
        public int type;

        public PendingFile(String channel, String packageName, int type, long version, File file) {
            this.channel = channel;
            this.packageName = packageName;
            this.type = type;
            this.version = version;
            this.file = file;
        }
    }
}
