package com.bykv.vk.openvk.preload.geckox.statistic;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.bykv.vk.openvk.preload.chain.d_2;
import com.bykv.vk.openvk.preload.geckox.task.e_2;
import com.bykv.vk.openvk.preload.geckox.task.g_2;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.statistic.model.StatisticModel;
import com.bykv.vk.openvk.preload.geckox.utils.h;

import strings.StringDecoder;

import java.util.Map;

public final class b_2 {

    public static com.bykv.vk.openvk.preload.b.b.a_2 a(final com.bykv.vk.openvk.preload.geckox.b_2 config) {
        return new com.bykv.vk.openvk.preload.b.b.a_2() {
            @Override
            public <T> void a(com.bykv.vk.openvk.preload.b.b_2<T> chain, d_2 context) {
                super.a(chain, context);
                try {
                    config.r.put(context.getClass().getSimpleName() + StringDecoder.decode("", ""), "");
                } catch (Throwable ignored) {

                }
            }

            @Override
            public <T> void b(com.bykv.vk.openvk.preload.b.b_2<T> chain, d_2 context) {
                super.b(chain, context);
                try {
                    config.r.put(context.getClass().getSimpleName() + StringDecoder.decode("", ""), "");
                    if (context instanceof e_2) {
                        if (context.c instanceof Map) {
                            config.r.put(context.getClass().getSimpleName(),
                                    ((Map) context.c).get(StringDecoder.decode("", "")));
                        }
                    }
                } catch (Throwable ignored) {

                }
            }

            @Override
            public <T> void c(com.bykv.vk.openvk.preload.b.b_2<T> chain, d_2 context) {
                super.c(chain, context);
                try {
                    c_2.a(config, a_2.a(context.f));
                } catch (Throwable ignored) {

                }
            }

            @Override
            public <T> void a(com.bykv.vk.openvk.preload.b.b_2<T> chain, d_2 context, Throwable t) {
                super.a(chain, context, t);
                try {
                    config.r.put(context.getClass().getSimpleName() + StringDecoder.decode("", ""), t.toString());
                    c_2.a(config, a_2.a(context.f));
                } catch (Throwable ignored) {

                }
            }

            @Override
            public <T> void b(com.bykv.vk.openvk.preload.b.b_2<T> chain, d_2 context, Throwable t) {
                super.b(chain, context, t);
                try {
                    config.r.put(context.getClass().getSimpleName() + StringDecoder.decode("", ""), t.toString());
                    c_2.a(config, a_2.a(context.f));
                } catch (Throwable ignored) {

                }
            }
        };
    }

    public static com.bykv.vk.openvk.preload.b.b.a_2 a(final Context applicationContext) {
        return new com.bykv.vk.openvk.preload.b.b.a_2() {
            @Override
            public <T> void a(com.bykv.vk.openvk.preload.b.b_2<T> chain, d_2 context) {
                super.a(chain, context);
                Pair<Uri, UpdatePackage> pair = chain.b(g_2.class);
                com.bykv.vk.openvk.preload.geckox.statistic.model.a_2 channelStatisticModel = a_2.a(context.f)
                        .a(pair.second.getChannel());
                channelStatisticModel.v = pair.first.toString();
                channelStatisticModel.p = h.a(applicationContext);
                channelStatisticModel.x = SystemClock.uptimeMillis();
                channelStatisticModel.r = pair.second.getFullPackage().getId();
                channelStatisticModel.c = pair.second.getChannel();
                if (!TextUtils.isEmpty(pair.second.getAccessKey())) {
                    channelStatisticModel.a = pair.second.getAccessKey();
                }
                if (!TextUtils.isEmpty(pair.second.getGroupName())) {
                    channelStatisticModel.b = pair.second.getGroupName();
                }
            }

            @Override
            public <T> void b(com.bykv.vk.openvk.preload.b.b_2<T> chain, d_2 context) {
                super.b(chain, context);
                Pair<Uri, UpdatePackage> pair = chain.b(g_2.class);
                com.bykv.vk.openvk.preload.geckox.statistic.model.a_2 channelStatisticModel = a_2.a(context.f)
                        .a(pair.second.getChannel());
                channelStatisticModel.B = true;
                channelStatisticModel.y = SystemClock.uptimeMillis();
            }

            @Override
            public <T> void a(com.bykv.vk.openvk.preload.b.b_2<T> chain, d_2 context, Throwable t) {
                super.a(chain, context, t);
                Pair<Uri, UpdatePackage> pair = chain.b(g_2.class);
                com.bykv.vk.openvk.preload.geckox.statistic.model.a_2 channelStatisticModel = a_2.a(context.f)
                        .a(pair.second.getChannel());
                String url = pair.first.toString();
                channelStatisticModel.B = false;
                channelStatisticModel.y = SystemClock.uptimeMillis();
                channelStatisticModel.w.add(new StatisticModel.PackageStatisticModel.DownloadFailRecords(url, t.getMessage()));
            }
        };
    }


    public static com.bykv.vk.openvk.preload.b.b.a_2 b(final Context applicationContext) {
        return new com.bykv.vk.openvk.preload.b.b.a_2() {
            @Override
            public <T> void a(com.bykv.vk.openvk.preload.b.b_2<T> chain, d_2 context) {
                super.a(chain, context);
                Pair<Uri, UpdatePackage> pair = chain.b(com.bykv.vk.openvk.preload.geckox.d.h.class);
                com.bykv.vk.openvk.preload.geckox.statistic.model.a_2 channelStatisticModel = a_2.a(context.f)
                        .a(pair.second.getChannel());
                channelStatisticModel.d = pair.first.toString();
                channelStatisticModel.p = h.a(applicationContext);
                channelStatisticModel.f = SystemClock.uptimeMillis();
                channelStatisticModel.q = pair.second.getPatch().getId();
                channelStatisticModel.r = pair.second.getFullPackage().getId();
                channelStatisticModel.c = pair.second.getChannel();
            }

            @Override
            public <T> void b(com.bykv.vk.openvk.preload.b.b_2<T> chain, d_2 context) {
                super.b(chain, context);
                Pair<Uri, UpdatePackage> pair = chain.b(com.bykv.vk.openvk.preload.geckox.d.h.class);
                com.bykv.vk.openvk.preload.geckox.statistic.model.a_2 channelStatisticModel = a_2.a(context.f)
                        .a(pair.second.getChannel());
                channelStatisticModel.h = true;
                channelStatisticModel.g = SystemClock.uptimeMillis();
            }

            @Override
            public <T> void a(com.bykv.vk.openvk.preload.b.b_2<T> chain, d_2 context, Throwable t) {
                super.a(chain, context, t);
                Pair<Uri, UpdatePackage> pair = chain.b(com.bykv.vk.openvk.preload.geckox.d.h.class);
                com.bykv.vk.openvk.preload.geckox.statistic.model.a_2 channelStatisticModel = a_2.a(context.f)
                        .a(pair.second.getChannel());
                String url = pair.first.toString();
                channelStatisticModel.h = false;
                channelStatisticModel.g = SystemClock.uptimeMillis();
                channelStatisticModel.e.add(new StatisticModel.PackageStatisticModel.DownloadFailRecords(url, t.getMessage()));
            }
        };
    }
}
