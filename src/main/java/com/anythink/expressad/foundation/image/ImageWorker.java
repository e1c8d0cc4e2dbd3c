/*
 * Supplies a local image file for a URL, downloading it when needed, and reports the outcome to an
 * optional listener. execute picks the path: a forced reload always downloads, and an empty path
 * is an immediate error. An existing non-empty file is delivered at once, and anything else is
 * downloaded. downloadFile passes the target file and a callback to HttpRequestSender.download. On
 * success the callback calls deliverResult, which checks the file size again, so a zero-byte
 * download still ends in onError. Request failures and exceptions raised while setting up the
 * download also end in onError.
 */
package com.anythink.expressad.foundation.image;

import android.support.v4.media.PrefixSuffixHelper;
import android.text.TextUtils;

import com.anythink.expressad.SdkConfig;
import com.anythink.expressad.foundation.cache2.BaseTask;
import com.anythink.expressad.foundation.net.NetRequest;
import com.anythink.expressad.foundation.net.NetResponse;
import com.anythink.expressad.foundation.core.net.error.ErrorInfo;
import com.anythink.expressad.foundation.net.request2.HttpRequestSender;
import strings.StringDecoder;

import java.io.File;

public final class ImageWorker extends BaseTask {
    private static final String TAG = StringDecoder.k("", "");
    private String filePath;
    /**
     * Defaults to false and must be set before execute to skip the existing-file check.
     */
    private boolean forceReload = false;
    private ImageWorkerListener listener;
    private String key;
    private String url;

    public interface ImageWorkerListener {
        void onError(String url, String message);

        void onSuccess(String url, String filePath);
    }

    public ImageWorker(String key, String url, String filePath) {
        this.key = key;
        this.url = url;
        this.filePath = filePath;
    }

    /**
     * These static accessors let the anonymous download callback reach this worker's fields.
     */
    public static String filePathOf(ImageWorker worker) {
        return worker.filePath;
    }

    public static String urlOf(ImageWorker worker) {
        return worker.url;
    }

    public static void dispatchError(ImageWorker worker, String url, String message) {
        worker.notifyError(url, message);
    }

    public final void setForceReload(boolean forceReload) {
        this.forceReload = forceReload;
    }

    public final void setListener(ImageWorkerListener imageWorkerListener) {
        this.listener = imageWorkerListener;
    }

    private void notifySuccess(String url, String filePath) {
        // Read once into a local; with no listener set, results are dropped.
        ImageWorkerListener imageWorkerListener = this.listener;
        if (imageWorkerListener != null) {
            imageWorkerListener.onSuccess(url, filePath);
        }
    }

    private void notifyError(String url, String message) {
        ImageWorkerListener imageWorkerListener = this.listener;
        if (imageWorkerListener != null) {
            imageWorkerListener.onError(url, message);
        }
    }

    private void downloadFile() {
        try {
            File file = new File(this.filePath);
            // Creates the missing parent directories, then clears the target path itself
            if (!file.exists()) {
                file.mkdirs();
            }
            if (file.exists()) {
                file.delete();
            }
            NetRequest<Void> callback = new NetRequest<Void>() {
                @Override
                public final void onSuccess(NetResponse netResponse) {
                    ImageWorker.filePathOf(ImageWorker.this);
                    // Success is not trusted as-is: deliverResult decides by the file's size on
                    // disk.
                    ImageWorker.this.deliverResult();
                }

                @Override
                public final void onProgress(long loaded, long total) {
                }

                @Override
                public final void onFailure(ErrorInfo errorInfo) {
                    ImageWorker imageWorker = ImageWorker.this;
                    String url = ImageWorker.urlOf(imageWorker);
                    StringBuilder builder = new StringBuilder(StringDecoder.k("", ""));
                    android.support.v4.media.AppendHelper.appendWithSuffix(builder, errorInfo.message, "", "");
                    // The error text joins a fixed prefix, the request error's message and the
                    // URL.
                    ImageWorker.dispatchError(imageWorker, url, builder.append(ImageWorker.urlOf(ImageWorker.this)).toString());
                }

                @Override
                public final void onCancel() {
                }
            };
            HttpRequestSender.download(file, this.url, callback);
        } catch (Exception e) {
            notifyError(this.url, e.getMessage());
            if (SdkConfig.debug) {
                e.printStackTrace();
            }
        } catch (OutOfMemoryError e) {
            notifyError(this.url, e.getMessage());
        }
    }

    /**
     * Public so the download callback can call it; success needs a length above zero. A missing
     * file has length 0, so it too ends in onError, with the path in the message.
     */
    public final void deliverResult() {
        if (new File(this.filePath).length() > 0) {
            notifySuccess(this.url, this.filePath);
        } else {
            notifyError(this.url, PrefixSuffixHelper.buildWithSuffix(new StringBuilder(StringDecoder.k("", "")), this.filePath, "", ""));
        }
    }

    @Override
    public final void execute() {
        // With forceReload and a null path, new File(null) throws NullPointerException inside
        // downloadFile, which is caught and reported through onError.
        if (this.forceReload) {
            downloadFile();
        } else if (TextUtils.isEmpty(this.filePath)) {
            notifyError(this.url, StringDecoder.k("", ""));
        } else {
            File file = new File(this.filePath);
            // A zero-byte file is treated like a missing one and downloaded again.
            if (!file.exists() || file.length() <= 0) {
                downloadFile();
            } else {
                deliverResult();
            }
        }
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void pause() {
    }
}
