// Stand-in for the ad SDK's image loader (not published): one load: its url, sizes, cache key and kind; into() runs
// it, applies its transformation to a decoded bitmap and hands the result to the listener. The tag, scale type and
// cache switch are kept with the load; this loader keeps no image cache (pangle-core).
package com.bytedance.sdk.component.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bytedance.sdk.component.loader.NetworkResponse;
import com.bytedance.sdk.component.loader.Request;

public class LoadRequest implements Request {
    private final ImageClient client;
    private final String url;
    private int width;
    private int height;
    private int maxWidth;
    private int maxHeight;
    private String cacheKey;
    private RequestType type = RequestType.AUTO;
    private StageListener stageListener;
    private Bitmap.Config config = Bitmap.Config.ARGB_8888;
    private String tag;
    private android.widget.ImageView.ScaleType scaleType;
    private boolean useCache;
    private BitmapTransformation transformation;

    LoadRequest(ImageClient client, String url) {
        this.client = client;
        this.url = url;
    }

    public LoadRequest width(int width) { this.width = width; return this; }

    public LoadRequest height(int height) { this.height = height; return this; }

    public LoadRequest maxWidth(int maxWidth) { this.maxWidth = maxWidth; return this; }

    public LoadRequest maxHeight(int maxHeight) { this.maxHeight = maxHeight; return this; }

    public LoadRequest cacheKey(String cacheKey) { this.cacheKey = cacheKey; return this; }

    public LoadRequest type(RequestType type) { this.type = type; return this; }

    public LoadRequest stageListener(StageListener listener) { this.stageListener = listener; return this; }

    public LoadRequest config(Bitmap.Config config) { this.config = config; return this; }

    public LoadRequest tag(String tag) { this.tag = tag; return this; }

    public LoadRequest scaleType(android.widget.ImageView.ScaleType scaleType) { this.scaleType = scaleType; return this; }

    public LoadRequest useCache(boolean useCache) { this.useCache = useCache; return this; }

    public LoadRequest transformation(BitmapTransformation transformation) { this.transformation = transformation; return this; }

    /** Loads the image and shows it in the view, on the main thread. */
    public void into(final android.widget.ImageView view) {
        into(new ResultListener() {
            @Override
            public void onSuccess(LoadResult result) {
                final Object data = result.getData();
                if (data instanceof Bitmap) {
                    view.post(() -> view.setImageBitmap((Bitmap) data));
                }
            }

            @Override
            public void onFailure(int code, String message, Throwable cause) {}
        });
    }

    @Override
    public String getUrl() { return url; }

    @Override
    public boolean shouldReadHeaders() { return false; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void into(final ResultListener listener) {
        client.config.executor.execute(() -> {
            NetworkResponse response = client.config.networkClient.execute(this);
            Object data = response == null ? null : response.getData();
            if (response == null || response.getCode() != 200 || !(data instanceof byte[])) {
                if (listener != null) {
                    listener.onFailure(response == null ? -1 : response.getCode(),
                            response == null ? null : response.getErrorMessage(), data instanceof Throwable ? (Throwable) data : null);
                }
                return;
            }
            byte[] bytes = (byte[]) data;
            Object raw = type == RequestType.RAW ? bytes : decode(bytes);
            Object value = raw instanceof Bitmap && transformation != null ? transformation.transform((Bitmap) raw) : raw;
            if (listener != null) {
                listener.onSuccess(new LoadResult() {
                    public Object getData() { return value; }

                    public Object getRawResult() { return raw; }

                    public String getKey() { return cacheKey != null ? cacheKey : url; }

                    public int getSize() { return bytes.length; }

                    public boolean isFromCache() { return false; }
                });
            }
        });
    }

    private Bitmap decode(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
