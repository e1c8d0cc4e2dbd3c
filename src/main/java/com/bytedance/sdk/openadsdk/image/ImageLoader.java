/*
 * Exposes static entry points over one shared image client that builds screen-capped load requests
 * and reads or writes its cache. The nested holder creates the client with memory and disk cache
 * limits and a network client. That network client runs each fetch through a shared HTTP client,
 * collects optional headers and timing, and turns any failure into an error result instead of
 * throwing. Requests get a stage logger only in debug mode.
 */
package com.bytedance.sdk.openadsdk.image;

import android.content.Context;

import com.bytedance.sdk.component.http.client.ClientConfig;
import com.bytedance.sdk.component.http.client.Headers;
import com.bytedance.sdk.component.http.client.Response2;
import com.bytedance.sdk.component.image.ImageClient;
import com.bytedance.sdk.component.image.LoadRequest;
import com.bytedance.sdk.component.loader.NetworkClient;
import com.bytedance.sdk.component.loader.NetworkResponse;
import com.bytedance.sdk.component.loader.Request;
import com.bytedance.sdk.component.image.core.ImageClientFactory;
import com.bytedance.sdk.component.image.core.ImageConfig;
import com.bytedance.sdk.component.image.core.cache.CacheConfig;
import com.bytedance.sdk.component.d.c.hash.CloseUtils;
import com.bytedance.sdk.component.network.HttpResult;
import com.bytedance.sdk.component.image.network.RequestTiming;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.CacheDirFactory;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.ImageModel;
import com.bytedance.sdk.openadsdk.imageloader.ImageLoaderManager;
import com.bytedance.sdk.openadsdk.utils.ScreenUtils;
import com.bytedance.sdk.openadsdk.utils.StringChecks;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import strings.StringDecoder;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ImageLoader {
    public static LoadRequest requestUrl(String url) {
        return ImageLoaderHolder.requestUrl(url);
    }

    public static LoadRequest requestModel(ImageModel model) {
        return ImageLoaderHolder.requestModel(model);
    }

    public static InputStream openCached(String url, String tag) {
        return ImageLoaderHolder.openCached(url, tag);
    }

    public static boolean writeCached(String url, String tag, String content) {
        return ImageLoaderHolder.putCached(url, tag, content);
    }

    public static ImageClient getImageLoader() {
        return ImageLoaderHolder.getLoader();
    }

    /**
     * Holder idiom: the JVM initialises the loader field once, thread-safely, when this nested
     * class is first used, so the app context is read at that moment and not when ImageLoader
     * loads.
     */
    public static final class ImageLoaderHolder {
        private static final ImageClient loader = createLoader(AppContext.getContext());

        public static LoadRequest requestModel(ImageModel model) {
            return buildModelRequest(model);
        }

        public static LoadRequest requestUrl(String url) {
            return buildUrlRequest(url);
        }

        public static ImageClient getLoader() {
            return loader;
        }

        public static InputStream openCached(String url, String tag) {
            return readCached(url, tag);
        }

        public static boolean putCached(String url, String tag, String content) {
            return writeCached(url, tag, content);
        }

        private static LoadRequest buildModelRequest(ImageModel model) {
            // Target width and height come from the model, and both are capped at the screen size;
            // the model's cache key travels with the request.
            return applyLogging(loader.load(model.getUrl()).width(model.getWidth()).height(model.getHeight()).maxWidth(ScreenUtils.getScreenWidth(AppContext.getContext())).maxHeight(ScreenUtils.getScreenHeight(AppContext.getContext())).cacheKey(model.getCacheKey()));
        }

        private static LoadRequest buildUrlRequest(String url) {
            // A URL-only request carries no target size, only the screen-size cap.
            return applyLogging(loader.load(url).maxWidth(ScreenUtils.getScreenWidth(AppContext.getContext())).maxHeight(ScreenUtils.getScreenHeight(AppContext.getContext())));
        }

        private static InputStream readCached(String url, String tag) {
            return loader.openCached(url, tag);
        }

        private static boolean writeCached(String url, String tag, String content) {
            return loader.writeCached(url, tag, content);
        }

        private static LoadRequest applyLogging(LoadRequest request) {
            // A new TimingLogger is created for each request in debug mode, so its static counter
            // numbers requests in order.
            return StringChecks.isDebugEnabled() ? request.stageListener(new TimingLogger()) : request;
        }

        private static ImageClient createLoader(Context context) {
            // Memory cache: 1/16 of the max heap, kept between 10 MB and 80 MB; disk cache: 40 MB.
            int memLimit = Math.max(Math.min(Long.valueOf(Runtime.getRuntime().maxMemory()).intValue() / 16, 80 * 1024 * 1024), 10 * 1024 * 1024);
            CacheConfig cache = new CacheConfig(memLimit, 40 * 1024 * 1024L, new File(CacheDirFactory.getImageCacheDir()));
            return ImageClientFactory.create(context, new ImageConfig.Builder().cache(cache).executor(ThreadUtils.getExecutor()).networkClient(new NetworkClient() {
                @Override
                public NetworkResponse execute(Request req) {
                    // The library calls execute, and fetch's HttpResult is returned as the
                    // NetworkResponse.
                    return this.fetch(req);
                }

                public HttpResult fetch(Request req) {
                    // The HTTP client is looked up from the ImageLoaderManager singleton on every
                    // fetch; it is not stored here.
                    ClientConfig client = ImageLoaderManager.getInstance().getImageLoader().getClient();
                    com.bytedance.sdk.component.http.client.Request obtainRequest = new com.bytedance.sdk.component.http.client.Request.Builder().url(req.getUrl()).get().build();
                    // Timing is kept only when the request asks for it, and every later timing
                    // step checks for null.
                    RequestTiming timing = req.needTiming() ? new RequestTiming() : null;
                    if (timing != null) {
                        timing.setStartTime(System.currentTimeMillis());
                    }

                    Response2 resp = null;

                    HttpResult result;
                    try {
                        // Three stamps bracket the call: start before execute, response right
                        // after execute returns, and end after the body bytes are read.
                        resp = client.newCall(obtainRequest).execute();
                        if (timing != null) {
                            timing.setResponseTime(System.currentTimeMillis());
                        }

                        Map<String, String> headers = this.extractHeaders(req, resp);
                        byte[] data = resp.body().bytes();
                        if (timing != null) {
                            timing.setEndTime(System.currentTimeMillis());
                        }

                        // The status code is stored without a check, so non-2xx responses still
                        // become normal results.
                        result = new HttpResult<>(resp.code(), data, "", headers);
                        result.setTiming(timing);
                    } catch (Throwable t) {
                        // Any Throwable, including one from reading the body, becomes an error
                        // result instead of propagating; the finally block still runs.
                        return this.buildErrorResult(timing, t);
                    } finally {
                        // Runs on every path; resp is still null when execute itself threw.
                        CloseUtils.close(resp);
                    }

                    return result;
                }

                private Map<String, String> extractHeaders(Request req, Response2 resp) {
                    // Headers are copied only on request; otherwise the result carries null
                    // headers.
                    if (req.shouldReadHeaders()) {
                        Headers headers = resp.headers();
                        HashMap<String, String> headerMap = new HashMap();
                        int len = headers.size();

                        for(int i = 0; i < len; ++i) {
                            String name = headers.name(i);
                            String value = headers.value(i);
                            // Null names are skipped, and a repeated name keeps the last value
                            // because HashMap.put replaces it.
                            if (name != null) {
                                headerMap.put(name, value);
                            }
                        }

                        return headerMap;
                    } else {
                        return null;
                    }
                }

                private HttpResult buildErrorResult(RequestTiming timing, Throwable t) {
                    Logger2.logError(StringDecoder.decode("", ""), t.getMessage());
                    // The end stamp is set here, so a failed fetch still carries the timing
                    // gathered up to the error, along with the Throwable.
                    if (timing != null) {
                        timing.setEndTime(System.currentTimeMillis());
                    }

                    HttpResult result = new HttpResult<>(98765, t, StringDecoder.decode("", ""));
                    result.setTiming(timing);
                    return result;
                }
            }).build());
        }
    }
}
