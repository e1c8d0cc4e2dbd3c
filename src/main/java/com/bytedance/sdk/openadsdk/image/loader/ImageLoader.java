/*
 * Adapts the SDK image pipeline to a simpler callback interface. load builds one request from an
 * ImageRequest plus sizing, caching, blur and ad-data parameters. The pipeline's results come back
 * through onImageResponse and onImageError, which turn them into ImageResult objects or error
 * calls on a LoadListener. Both end with onLoadFinished whenever a listener is given, and prepare
 * is a hook invoked right after the request is issued.
 */
package com.bytedance.sdk.openadsdk.image.loader;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.sdk.component.adexpress.utils.BlurUtils;
import com.bytedance.sdk.component.image.BitmapTransformation;
import com.bytedance.sdk.component.image.LoadResult;
import com.bytedance.sdk.component.image.ResultListener;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.image.LoadTimingListener;
import com.bytedance.sdk.openadsdk.imageloader.ImageRequest;
import com.bytedance.sdk.openadsdk.utils.ScreenUtils;
import strings.Strings;

import java.util.Map;

public class ImageLoader {

    /**
     * 加载图片
     *  @param request     网络图片存储相关信息
     * @param listener    图片监听
     * @param maxWidth    控制图片加载的尺寸，最大宽
     * @param maxHeight   控制图片加载的尺寸，最大高
     * @param scaleType   图片的缩放类型
     * @param materialMeta 广告数据
     */
    public void load(ImageRequest request,
                     final LoadListener listener,
                     int maxWidth,
                     int maxHeight,
                     final ImageView.ScaleType scaleType,
                     final String pathScheme,
                     final int blurRadius,
                     final AdModel materialMeta) {

        // The caller sets the requested width and height, while maxWidth and maxHeight cap
        // decoding at screen size. RGB_565 uses 2 bytes per pixel instead of 4. Caching is on only
        // when pathScheme is non-empty, so a null pathScheme disables it.
        com.bytedance.sdk.openadsdk.image.ImageLoader.requestUrl(request.url)
                .tag(request.key)
                .width(maxWidth)
                .height(maxHeight)
                .maxWidth(ScreenUtils.getScreenWidth(AppContext.getContext()))
                .maxHeight(ScreenUtils.getScreenHeight(AppContext.getContext()))
                .cacheKey(pathScheme)
                .config(Bitmap.Config.RGB_565)
                .scaleType(scaleType)
                .useCache(!TextUtils.isEmpty(pathScheme))
                .transformation(new BitmapTransformation() {
                    @Override
                    public Bitmap transform(Bitmap bitmap) {
                        // A radius of 0 or below returns the bitmap unchanged. For example, 0
                        // passes through, while 8 goes to BlurUtils.blur.
                        if (blurRadius <= 0) {
                            return bitmap;
                        }
                        return BlurUtils.blur(AppContext.getContext(), bitmap, blurRadius);
                    }
                })
                .into(new LoadTimingListener(materialMeta, request.url
                        , new ResultListener() {
                    // LoadTimingListener receives this listener together with the ad data and URL.
                    // Both callbacks here hand off to the overridable instance methods below.
                    @Override
                    public void onSuccess(LoadResult imageResponse) {
                        onImageResponse(imageResponse, listener);
                    }

                    @Override
                    public void onFailure(int code, String msg, Throwable error) {
                        onImageError(code, msg, error, listener);
                    }
                }));
        // Runs after into() has been called on the request, and subclasses can override prepare to
        // act at that point.
        prepare();
    }

    // 发起加载后调用的扩展点，默认不做处理
    public void prepare() {

    }

    /**
     * A null listener drops the response. Otherwise the data type decides: byte[] makes a
     * byte-backed ImageResult, and a Bitmap makes a bitmap ImageResult that also carries the raw
     * result when that is a Bitmap, else null. Any other type, including null data, is reported as
     * a failure with code 0.
     */
    public void onImageResponse(LoadResult imageResponse, LoadListener listener) {
        if (listener != null) {
            Object object = imageResponse.getData();
            // The extra integer ends up in the ImageResult's blurRadius field and is 0 when
            // absent.
            int extraValue = readExtraInt(imageResponse);
            if (object instanceof byte[]) {
                listener.onLoadSucceeded(imageResponse.getKey(), new ImageResult((byte[]) object, extraValue));
            } else if (object instanceof Bitmap) {
                Bitmap non = null;
                if (imageResponse.getRawResult() instanceof Bitmap) {
                    non = (Bitmap) imageResponse.getRawResult();
                }
                listener.onLoadSucceeded(imageResponse.getKey(), new ImageResult((Bitmap) object, non, extraValue));
            } else {
                listener.onLoadFailed(0, Strings.StringDecoder.decode("", ""), null);
            }
        }

        if (listener != null) {
            listener.onLoadFinished();
        }
    }

    /**
     * Reads the Integer stored under one key of the extra map. A missing map, a missing key or a
     * non-Integer value gives 0; for example, a Long there also yields 0.
     */
    private int readExtraInt(LoadResult response) {
        Map extra = response.getExtraInfo();
        if (extra != null) {
            Object value = extra.get(Strings.StringDecoder.decode("", ""));
            if (value != null && value instanceof Integer) {
                return (Integer) value;
            }
        }
        return 0;
    }

    /**
     * Forwards the code, message and error unchanged, then signals finish. A null listener makes
     * this a no-op.
     */
    public void onImageError(int code, String msg, Throwable error, LoadListener listener) {
        if (listener != null) {
            listener.onLoadFailed(code, msg, error);
            listener.onLoadFinished();
        }

    }


    /**
     * For each result handled above, exactly one of onLoadSucceeded or onLoadFailed is called, and
     * onLoadFinished always follows.
     */
    public interface LoadListener {

        /**
         * 图片请求成功，返回
         *
         * @param imageResult 图片的结果
         */
        void onLoadSucceeded(String key, ImageResult imageResult);

        /**
         * 图片请求失败
         *
         * @param errorCode      错误码
         * @param errorMsg       失败信息
         * @param error          异常
         */
        void onLoadFailed(int errorCode, String errorMsg, Throwable error);

        /**
         * 图片结果回调之后，调用该方法
         */
        void onLoadFinished();
    }

}
