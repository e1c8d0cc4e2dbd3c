/*
 * Builds chain listeners that record statistics about an update run. The GeckoConfig listener
 * writes a status string per step into config.chainStatus, keyed by the step context's simple
 * class name plus a suffix. On completion, error or failure it passes the config together with
 * a_2.a(context.sequence) to c_2.a. The two Context listeners fill the per-channel record from
 * a_2.a(context.sequence).a(channel) for the full-package and patch download steps, reading that
 * step's (Uri, UpdatePackage) input from the chain.
 */
package com.bykv.vk.openvk.preload.geckox.statistic;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.bykv.vk.openvk.preload.chain.Chain;
import com.bykv.vk.openvk.preload.chain.ChainContext;
import com.bykv.vk.openvk.preload.chain.listener.ChainListener;
import com.bykv.vk.openvk.preload.geckox.GeckoConfig;
import com.bykv.vk.openvk.preload.geckox.fullupdate.FullDownloadStep;
import com.bykv.vk.openvk.preload.geckox.patchupdate.PatchDownloadStep;
import com.bykv.vk.openvk.preload.geckox.task.LocalVersionScanner;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.statistic.model.StatisticModel;
import com.bykv.vk.openvk.preload.geckox.utils.SystemUtils;

import strings.StringDecoder;

import java.util.Map;

public final class b_2 {

    public static ChainListener a(final GeckoConfig config) {
        return new ChainListener() {
            @Override
            public <T> void onStart(Chain<T> chain, ChainContext context) {
                super.onStart(chain, context);
                // Each callback body here sits in try/catch Throwable, so a failure while
                // recording is swallowed after the superclass callback has already run.
                try {
                    config.chainStatus.put(context.getClass().getSimpleName() + StringDecoder.decode("", ""), "");
                } catch (Throwable ignored) {

                }
            }

            @Override
            public <T> void onSuccess(Chain<T> chain, ChainContext context) {
                super.onSuccess(chain, context);
                try {
                    config.chainStatus.put(context.getClass().getSimpleName() + StringDecoder.decode("", ""), "");
                    // Only the local version scan step also stores one value from its Map output
                    // under the bare class name; a non-Map output is ignored.
                    if (context instanceof LocalVersionScanner) {
                        if (context.output instanceof Map) {
                            config.chainStatus.put(context.getClass().getSimpleName(),
                                    ((Map) context.output).get(StringDecoder.decode("", "")));
                        }
                    }
                } catch (Throwable ignored) {

                }
            }

            @Override
            public <T> void onComplete(Chain<T> chain, ChainContext context) {
                super.onComplete(chain, context);
                try {
                    // Completion hands over the statistics for this sequence; onError and
                    // onFailure do the same after storing the throwable's toString under the
                    // step's suffixed key.
                    c_2.a(config, a_2.a(context.sequence));
                } catch (Throwable ignored) {

                }
            }

            @Override
            public <T> void onError(Chain<T> chain, ChainContext context, Throwable t) {
                super.onError(chain, context, t);
                try {
                    config.chainStatus.put(context.getClass().getSimpleName() + StringDecoder.decode("", ""), t.toString());
                    c_2.a(config, a_2.a(context.sequence));
                } catch (Throwable ignored) {

                }
            }

            @Override
            public <T> void onFailure(Chain<T> chain, ChainContext context, Throwable t) {
                super.onFailure(chain, context, t);
                try {
                    config.chainStatus.put(context.getClass().getSimpleName() + StringDecoder.decode("", ""), t.toString());
                    c_2.a(config, a_2.a(context.sequence));
                } catch (Throwable ignored) {

                }
            }
        };
    }

    public static ChainListener a(final Context applicationContext) {
        return new ChainListener() {
            @Override
            public <T> void onStart(Chain<T> chain, ChainContext context) {
                super.onStart(chain, context);
                // These callbacks have no try/catch, so an exception from reading the input or
                // filling the record propagates to whoever invokes the listener.
                Pair<Uri, UpdatePackage> pair = chain.getInput(FullDownloadStep.class);
                // Start, success and error each look up the record again by sequence and channel
                // rather than keeping a reference between calls.
                com.bykv.vk.openvk.preload.geckox.statistic.model.a_2 channelStatisticModel = a_2.a(context.sequence)
                        .a(pair.second.getChannel());
                channelStatisticModel.v = pair.first.toString();
                channelStatisticModel.p = SystemUtils.getNetworkType(applicationContext);
                // x here and y on success or error are both SystemClock.uptimeMillis readings,
                // which stop during deep sleep, so they are comparable only with each other.
                channelStatisticModel.x = SystemClock.uptimeMillis();
                channelStatisticModel.r = pair.second.getFullPackage().getId();
                channelStatisticModel.c = pair.second.getChannel();
                // Access key and group name are written only when non-empty, so an empty value
                // leaves whatever the record already held.
                if (!TextUtils.isEmpty(pair.second.getAccessKey())) {
                    channelStatisticModel.a = pair.second.getAccessKey();
                }
                if (!TextUtils.isEmpty(pair.second.getGroupName())) {
                    channelStatisticModel.b = pair.second.getGroupName();
                }
            }

            @Override
            public <T> void onSuccess(Chain<T> chain, ChainContext context) {
                super.onSuccess(chain, context);
                Pair<Uri, UpdatePackage> pair = chain.getInput(FullDownloadStep.class);
                com.bykv.vk.openvk.preload.geckox.statistic.model.a_2 channelStatisticModel = a_2.a(context.sequence)
                        .a(pair.second.getChannel());
                channelStatisticModel.B = true;
                channelStatisticModel.y = SystemClock.uptimeMillis();
            }

            @Override
            public <T> void onError(Chain<T> chain, ChainContext context, Throwable t) {
                super.onError(chain, context, t);
                Pair<Uri, UpdatePackage> pair = chain.getInput(FullDownloadStep.class);
                com.bykv.vk.openvk.preload.geckox.statistic.model.a_2 channelStatisticModel = a_2.a(context.sequence)
                        .a(pair.second.getChannel());
                String url = pair.first.toString();
                channelStatisticModel.B = false;
                channelStatisticModel.y = SystemClock.uptimeMillis();
                // Each error appends a new failure entry with the URL and the throwable's message,
                // so repeated errors accumulate while B and y are overwritten.
                channelStatisticModel.w.add(new StatisticModel.PackageStatisticModel.DownloadFailRecords(url, t.getMessage()));
            }
        };
    }


    /**
     * Mirrors the full-download listener for PatchDownloadStep, but writes the URL to d, the
     * uptime readings to f and g, the outcome to h and failures to e, and records both the patch
     * id in q and the full package id in r; access key and group are not copied.
     */
    public static ChainListener b(final Context applicationContext) {
        return new ChainListener() {
            @Override
            public <T> void onStart(Chain<T> chain, ChainContext context) {
                super.onStart(chain, context);
                Pair<Uri, UpdatePackage> pair = chain.getInput(PatchDownloadStep.class);
                com.bykv.vk.openvk.preload.geckox.statistic.model.a_2 channelStatisticModel = a_2.a(context.sequence)
                        .a(pair.second.getChannel());
                channelStatisticModel.d = pair.first.toString();
                channelStatisticModel.p = SystemUtils.getNetworkType(applicationContext);
                channelStatisticModel.f = SystemClock.uptimeMillis();
                channelStatisticModel.q = pair.second.getPatch().getId();
                channelStatisticModel.r = pair.second.getFullPackage().getId();
                channelStatisticModel.c = pair.second.getChannel();
            }

            @Override
            public <T> void onSuccess(Chain<T> chain, ChainContext context) {
                super.onSuccess(chain, context);
                Pair<Uri, UpdatePackage> pair = chain.getInput(PatchDownloadStep.class);
                com.bykv.vk.openvk.preload.geckox.statistic.model.a_2 channelStatisticModel = a_2.a(context.sequence)
                        .a(pair.second.getChannel());
                channelStatisticModel.h = true;
                channelStatisticModel.g = SystemClock.uptimeMillis();
            }

            @Override
            public <T> void onError(Chain<T> chain, ChainContext context, Throwable t) {
                super.onError(chain, context, t);
                Pair<Uri, UpdatePackage> pair = chain.getInput(PatchDownloadStep.class);
                com.bykv.vk.openvk.preload.geckox.statistic.model.a_2 channelStatisticModel = a_2.a(context.sequence)
                        .a(pair.second.getChannel());
                String url = pair.first.toString();
                channelStatisticModel.h = false;
                channelStatisticModel.g = SystemClock.uptimeMillis();
                // Patch failures go to list e, separate from the full-download list w, so the two
                // kinds of failure stay apart in the same record.
                channelStatisticModel.e.add(new StatisticModel.PackageStatisticModel.DownloadFailRecords(url, t.getMessage()));
            }
        };
    }
}
