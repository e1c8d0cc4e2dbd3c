/*
 * Asks the update server which packages to fetch for the local channel versions and passes the
 * remaining packages to the next chain step. The input maps each access key to (channel, local
 * version) pairs; fetchPackages serializes it with buildRequestBody, posts it, parses the reply
 * and tags each package with its access key and local version. checkUpdates then drops packages
 * whose version already exists locally, moves newer local folders aside, keeps a ChannelLoader
 * open per channel while the next step runs, and afterwards processes each channel directory. The
 * statistic field gathers request details for reporting.
 */
package com.bykv.vk.openvk.preload.geckox.task;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.bykv.vk.openvk.preload.geckox.GeckoConfig;
import com.bykv.vk.openvk.preload.geckox.cleanup.PackageUpdateHelper;
import com.bykv.vk.openvk.preload.geckox.adapter.GeckoManager;
import com.bykv.vk.openvk.preload.geckox.lock.ChannelLoader;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.CheckRequestBodyModel;
import com.bykv.vk.openvk.preload.geckox.model.Common;
import com.bykv.vk.openvk.preload.geckox.model.ComponentModel;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.net.Response;
import com.bykv.vk.openvk.preload.geckox.statistic.StatisticReporter;
import com.bykv.vk.openvk.preload.geckox.statistic.model.StatisticModel2;
import com.bykv.vk.openvk.preload.geckox.strategy.LocalStrategy;
import com.bykv.vk.openvk.preload.geckox.utils.AppUtils;
import com.bykv.vk.openvk.preload.geckox.utils.ExecutorHolder;
import com.bykv.vk.openvk.preload.geckox.utils.FileUtils;
import com.bykv.vk.openvk.preload.geckox.utils.SystemUtils;
import com.bykv.vk.openvk.preload.chain.Chain;
import com.bykv.vk.openvk.preload.chain.ChainContext;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UpdateChecker extends ChainContext {
    private GeckoConfig config;
    private Map<String, Map<String, Object>> customMap;
    /**
     * Keyed by access key; null or empty means no deployment group gets target channels.
     */
    private Map<String, List<CheckRequestBodyModel.TargetChannel>> targetChannels;
    private LocalStrategy strategy;
    private String groupName;
    /**
     * Single statistics record per instance, filled by buildRequestBody and fetchPackages and sent
     * through StatisticReporter; it is not reset between calls.
     */
    private StatisticModel2 statistic = new StatisticModel2();

    /**
     * Closes every loader, logging and swallowing each close failure so one bad loader does not
     * keep the rest open; null means prepareLoaders never returned and is ignored.
     */
    private static void closeLoaders(List<Pair<String, ChannelLoader>> loaders) {
        if (loaders == null) {
            return;
        }
        for (Pair<String, ChannelLoader> item : loaders) {
            try {
                item.second.close();
            } catch (Exception e) {
                GeckoLogger.error(a2.a_2.k("", ""), a2.a_2.k("", ""), e);
            }
        }
    }

    /**
     * Resolves channel under base and throws IOException when the canonical result lies outside
     * base, e.g. channel "../x". The separator is appended before the prefix test so that base
     * "/r/ak" does not accept "/r/ak2/c" as inside.
     */
    private static File channelDir(File base, String channel) throws IOException {
        File dir = new File(base, channel);
        String basePath = base.getCanonicalPath();
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
            throw new IOException("channel directory outside of " + basePath + ": " + channel);
        }
        return dir;
    }

    /**
     * Makes sure each package's channel directory exists, deleting a plain file in its place,
     * opens a ChannelLoader on a file in it, and keeps only packages whose loader opened. A
     * failure for one package is logged and drops just that package. The packages list is
     * rewritten in place, so afterwards it matches the returned loaders one to one, in order.
     */
    private List<Pair<String, ChannelLoader>> prepareLoaders(List<UpdatePackage> packages) {
        if (packages.isEmpty()) {
            return Collections.emptyList();
        }
        List<Pair<String, ChannelLoader>> loaders = new ArrayList<>();
        List<UpdatePackage> usablePackages = new ArrayList<>();
        for (UpdatePackage item : packages) {
            try {
                File path = new File(config.resourceDir, item.getAccessKey());
                File targetDirFile = channelDir(path, item.getChannel());
                if (targetDirFile.isFile()) {
                    FileUtils.deleteFile(targetDirFile);
                }
                // mkdirs returns false when the directory already exists, so isDirectory tells
                // that case apart from a real failure.
                if (!targetDirFile.mkdirs() && !targetDirFile.isDirectory()) {
                    GeckoLogger.debug(a2.a_2.k("", ""), a2.a_2.k("", ""), targetDirFile.getAbsolutePath());
                    throw new RuntimeException(a2.a_2.k("", "") + targetDirFile.getAbsolutePath());
                }
                ChannelLoader loader = ChannelLoader.open(targetDirFile.getAbsolutePath() + File.separator + a2.a_2.k("", ""));
                if (loader != null) {
                    loaders.add(new Pair<>(item.getChannel(), loader));
                    usablePackages.add(item);
                } else {
                    LocalStrategy listener = strategy;
                    item.getChannel();
                }
            } catch (Exception e) {
                GeckoLogger.error(a2.a_2.k("", ""), a2.a_2.k("", ""), e);
                item.getChannel();
                LocalStrategy listener = strategy;
            }
        }
        // Changing the caller's list in place lets checkUpdates pass the narrowed list on without
        // a second return value.
        packages.clear();
        packages.addAll(usablePackages);
        return loaders;
    }

    @Override
    public final Object execute2(Chain next, Object entry) throws Throwable {
        return this.checkUpdates(next, (Map<String, List<Pair<String, Long>>>) entry);
    }

    /**
     * Positional configuration: GeckoConfig, custom map, target channels per access key, local
     * strategy and group name, in that order; a different type at any position fails the cast.
     */
    @Override
    public final void configure(Object... configuration) {
        super.configure(configuration);
        config = (GeckoConfig) configuration[0];
        customMap = (Map<String, Map<String, Object>>) configuration[1];
        targetChannels = (Map<String, List<CheckRequestBodyModel.TargetChannel>>) configuration[2];
        strategy = (LocalStrategy) configuration[3];
        groupName = (String) configuration[4];
    }

    /**
     * Builds the JSON body from common app and device fields, the local version of each channel
     * per access key, one deployment group per configured access key and the optional custom map.
     * The local, deployment and custom parts are also stored as JSON in the statistics record. Any
     * exception while serializing is swallowed and an empty string is returned, which
     * fetchPackages still posts.
     */
    private String buildRequestBody(Map<String, List<Pair<String, Long>>> accessKeyAndChannels) {
        CheckRequestBodyModel request = new CheckRequestBodyModel();
        Context context = config.context;
        request.setCommon(new Common(config.appId, config.appVersion, config.deviceId, AppUtils.getAppName(context), SystemUtils.getDeviceInfo(context), config.region, config.uid));
        Map<String, Map<String, CheckRequestBodyModel.LocalChannel>> localProperty = new HashMap<>();
        for (Map.Entry<String, List<Pair<String, Long>>> entry : accessKeyAndChannels.entrySet()) {
            Map<String, CheckRequestBodyModel.LocalChannel> localChannelMap = new HashMap<>();
            for (Pair<String, Long> channel : entry.getValue()) {
                CheckRequestBodyModel.LocalChannel localChannel = new CheckRequestBodyModel.LocalChannel();
                localChannel.localVersion = channel.second;
                localChannelMap.put(channel.first, localChannel);
            }

            localProperty.put(entry.getKey(), localChannelMap);
        }
        try {
            Map<String, CheckRequestBodyModel.Group> groups = new HashMap<>();
            com.google.gson.Gson gson = GeckoManager.getInstance().gson;
            statistic.localJson = gson.toJson(localProperty);
            request.setLocal(localProperty);

            for (String accessKey : config.accessKeys) {
                CheckRequestBodyModel.Group group = new CheckRequestBodyModel.Group();
                group.groupName = groupName;
                // Target channels are copied into a fresh list; an access key without any leaves
                // group.targetChannels unset.
                if (targetChannels != null && !targetChannels.isEmpty()) {
                    List<CheckRequestBodyModel.TargetChannel> targetChannelList = targetChannels.get(accessKey);
                    if (targetChannelList != null && !targetChannelList.isEmpty()) {
                        group.targetChannels = new ArrayList<>();
                        group.targetChannels.addAll(targetChannelList);
                    }
                }
                groups.put(accessKey, group);
            }

            statistic.deploymentsJson = gson.toJson(groups);
            request.setDeployments(groups);
            if (customMap != null) {
                statistic.customJson = gson.toJson(this.customMap);
                request.setCustom(customMap);
            }
            return gson.toJson(request);
        } catch (Throwable e) {
        }
        return "";
    }

    private Object checkUpdates(Chain<List<UpdatePackage>> chain, Map<String, List<Pair<String, Long>>> accessKeyAndChannels) throws Throwable {
        GeckoLogger.debug(a2.a_2.k("", ""), a2.a_2.k("", ""), accessKeyAndChannels);
        Map<String, List<UpdatePackage>> groups = fetchPackages(accessKeyAndChannels);
        // Statistics are reported once after a successful fetch, before any filtering.
        StatisticReporter.report(config, statistic);
        for (Map.Entry<String, List<UpdatePackage>> entry : groups.entrySet()) {
            Iterator<UpdatePackage> iterator = entry.getValue().iterator();
            while (iterator.hasNext()) {
                UpdatePackage item = iterator.next();
                long localVersion = item.getLocalVersion();
                long version = item.getVersion();
                // The offered version is older than the local one: drop newer local versions,
                // and skip the update if that version is already present locally
                if (version < localVersion) {
                    GeckoLogger.debug(a2.a_2.k("", ""), item.getChannel(), a2.a_2.k("", ""), localVersion, a2.a_2.k("", ""), version);
                    File path;
                    try {
                        path = channelDir(new File(config.resourceDir, item.getAccessKey()), item.getChannel());
                    } catch (IOException e) {
                        GeckoLogger.error(a2.a_2.k("", ""), a2.a_2.k("", ""), e);
                        continue;
                    }
                    // Only subdirectories are version candidates; listFiles returns null when the
                    // path is not a readable directory, which the check below covers.
                    File[] oldVersions = path.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            return pathname.isDirectory();
                        }
                    });
                    if (oldVersions != null && oldVersions.length != 0) {
                        // Folder names that are not numbers are skipped. Example: offered version
                        // 5 with local 7: folder "7" is renamed and deleted on a background
                        // executor, folder "5" removes the package so it is not downloaded again,
                        // and folder "3" is left as is.
                        for (int index = 0, size = oldVersions.length; index < size; index += 1) {
                            File localVersionDir = oldVersions[index];
                            long versionNumber;

                            try {
                                versionNumber = Long.parseLong(localVersionDir.getName());
                            } catch (Exception e) {
                                continue;
                            }

                            if (versionNumber > version) {
                                // Renaming before the background delete frees the numbered folder
                                // name at once, without waiting for the delete to finish.
                                File bakDir = new File(localVersionDir.getParent(), localVersionDir.getName() + a2.a_2.k("", ""));
                                localVersionDir.renameTo(bakDir);
                                ExecutorHolder.getExecutor().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        FileUtils.deleteFile(bakDir);
                                    }
                                });
                            } else if (versionNumber == version) {
                                iterator.remove();
                            }
                        }
                    }
                }
            }
        }
        // Packages of all access keys are flattened into one list for the next step.
        List<UpdatePackage> packages = new ArrayList<>();
        for (Map.Entry<String, List<UpdatePackage>> entry : groups.entrySet()) {
            packages.addAll(entry.getValue());
        }
        Object result = null;
        List<Pair<String, ChannelLoader>> loaders = null;
        // Loaders stay open only while the next step runs and are closed in finally even if it
        // throws; a downstream failure is logged and swallowed, leaving result null.
        try {
            loaders = prepareLoaders(packages);
            result = chain.proceed(packages);
        } catch (Throwable e) {
            GeckoLogger.error(a2.a_2.k("", ""), a2.a_2.k("", ""), e);
        } finally {
            closeLoaders(loaders);
            GeckoLogger.debug(a2.a_2.k("", ""), a2.a_2.k("", ""));
        }
        // Runs on the list as narrowed by prepareLoaders, so only channels whose loader opened are
        // processed.
        cleanupPackages(packages);
        return result;
    }

    /**
     * Resolves each package's channel directory and passes its absolute path to c_2.a; a channel
     * that resolves outside its access-key directory is logged and skipped.
     */
    private void cleanupPackages(List<UpdatePackage> packages) {
        if (packages.isEmpty()) {
            return;
        }
        for (UpdatePackage item : packages) {
            File path = new File(config.resourceDir, item.getAccessKey());
            File file;
            try {
                file = channelDir(path, item.getChannel());
            } catch (IOException e) {
                GeckoLogger.error(a2.a_2.k("", ""), a2.a_2.k("", ""), e);
                continue;
            }
            com.bykv.vk.openvk.preload.geckox.a.c_2.a(file.getAbsolutePath());
        }
    }

    /**
     * Posts the request and turns the reply into packages grouped by access key. A non-200 code or
     * any network exception is reported and rethrown as RequestException, and a body that fails to
     * parse as ParseException2. Status 0 with data returns the packages; status 2000 or an empty
     * package map gives an empty map; status 0 without data and any other status throw
     * StatusException.
     */
    private Map<String, List<UpdatePackage>> fetchPackages(Map<String, List<Pair<String, Long>>> map) throws Exception {
        String body = buildRequestBody(map);
        String api = android.support.v4.media.PrefixSuffixHelper.buildWithSuffix(new StringBuilder(a2.a_2.k("", "")), config.host, "", "");
        Response response = null;
        try {
            statistic.deviceInfo = SystemUtils.getDeviceInfo(config.context);
            response = config.network.doPost(api, body);
            statistic.statusCode = response.code;
            statistic.msg = response.msg;
            // The request id is taken from the first of three headers that is non-empty, else the
            // empty string; with no headers it is empty too.
            if (response.headers != null && !response.headers.isEmpty()) {
                String v1 = response.headers.get(a2.a_2.k("", ""));
                if (TextUtils.isEmpty(v1)) {
                    v1 = response.headers.get(a2.a_2.k("", ""));
                    if (TextUtils.isEmpty(v1)) {
                        v1 = response.headers.get(a2.a_2.k("", ""));
                        statistic.requestId = TextUtils.isEmpty(v1) ? "" : v1;
                    } else {
                        statistic.requestId = v1;
                    }
                } else {
                    statistic.requestId = v1;
                }
            } else {
                statistic.requestId = "";
            }

            // The NetworkErrorException is caught by the handler below, so a non-200 reply also
            // leaves as RequestException after the statistics are reported.
            if (response.code != 200) {
                throw new NetworkErrorException(a2.a_2.k("", "") + response.code + a2.a_2.k("", "") + api);
            }
            body = response.body;
            GeckoLogger.debug(a2.a_2.k("", ""), a2.a_2.k("", ""), body);
        } catch (Exception e) {
            StatisticReporter.report(config, statistic);
            throw new RequestException(a2.a_2.k("", "") + api + a2.a_2.k("", "") + e.getMessage(), e);
        }

        com.bykv.vk.openvk.preload.geckox.model.Response<ComponentModel> checkResponse;

        try {
            Type type = new com.google.gson.reflect.TypeToken<com.bykv.vk.openvk.preload.geckox.model.Response<ComponentModel>>() {
            }.getType();
            com.google.gson.Gson gson = GeckoManager.getInstance().gson;
            Object parsed;
            if (body == null) {
                parsed = null;
            } else {
                parsed = gson.fromJson(body, type);
            }
            checkResponse = (com.bykv.vk.openvk.preload.geckox.model.Response<ComponentModel>) parsed;
        } catch (Throwable e) {
            statistic.msg = a2.a_2.k("", "") + e.getMessage();
            StatisticReporter.report(config, statistic);
            throw new ParseException2(a2.a_2.k("", "") + body + a2.a_2.k("", "") + e.getMessage(), e);
        }

        switch (checkResponse.status) {
            case 0:
                if (checkResponse.data != null) {
                    // Universal strategies are processed before the packages are read, so that
                    // work happens even when no packages come back.
                    PackageUpdateHelper.processDownloads(config.context, checkResponse.data.getUniversalStrategies(), config.resourceDir, strategy);
                    Map<String, List<UpdatePackage>> groupPackages = checkResponse.data.getPackages();
                    if (groupPackages == null || groupPackages.isEmpty()) {
                        PackageUpdateHelper.reportStatistics(config);
                        return new HashMap<>();
                    }

                    // Only packages under configured access keys are tagged; any other keys in the
                    // reply are returned without an access key or local version set.
                    for (String ak : config.accessKeys) {
                        List<UpdatePackage> packages = groupPackages.get(ak);
                        if (packages == null || packages.isEmpty()) {
                            continue;
                        }

                        for (UpdatePackage pkg : packages) {
                            pkg.setAccessKey(ak);
                            pkg.setLocalVersion(findLocalVersion(map.get(ak), pkg.getChannel()));
                        }
                    }

                    return groupPackages;
                }

                String empty = a2.a_2.k("", "");
                statistic.msg = empty;
                StatisticReporter.report(config, statistic);
                throw new StatusException(empty);
            case 2000:
                PackageUpdateHelper.reportStatistics(config);
                return new HashMap<>();
            default:
                String invalid = a2.a_2.k("", "") + checkResponse.status;
                statistic.msg = invalid;
                StatisticReporter.report(config, statistic);
                throw new StatusException(invalid);
        }
    }

    /**
     * Linear search by channel name where the first match wins; a channel absent from the local
     * list gets version 0, the same value LocalVersionCollector uses for a missing version.
     */
    private static long findLocalVersion(List<Pair<String, Long>> localChannels, String channel) {
        for (Pair<String, Long> localChannel : localChannels) {
            if (localChannel.first.equals(channel)) {
                return localChannel.second;
            }
        }

        return 0;
    }

    /**
     * Thrown for a server status that cannot be used: status 0 without data, or any status other
     * than 0 and 2000.
     */
    public static final class StatusException extends RuntimeException {
        public StatusException(String message) {
            super(message);
        }
    }

    /**
     * Wraps a failure to parse the response body, keeping the cause.
     */
    public static final class ParseException2 extends RuntimeException {
        public ParseException2(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Wraps a failure of the POST itself, including a non-200 reply.
     */
    public static final class RequestException extends RuntimeException {
        public RequestException(String message, Throwable cause) {
            super(message, cause);
        }
    }

}
