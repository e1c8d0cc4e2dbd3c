/*
 * A process-wide singleton that owns one RequestClient and a lazily created ImageLoaderImpl. The
 * client has 10-second connect, read and write timeouts and a cap of 32 concurrent dispatcher
 * requests. The load methods build bitmap requests through ImageLoader and hand the results to an
 * ImageViewTarget bound to the ad model, URL and view. loadImageWithClick also makes a loaded
 * image open the ad's click URL through an intent. getImageLoader exposes the shared client for
 * other network use.
 */
package com.bytedance.sdk.openadsdk.imageloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.sdk.component.http.client.RequestDispatcher;
import com.bytedance.sdk.component.image.RequestType;
import com.bytedance.sdk.component.net.RequestClient;
import com.bytedance.sdk.component.utils.ActivityUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.MaterialModel;
import com.bytedance.sdk.openadsdk.image.ImageLoader;
import com.bytedance.sdk.openadsdk.image.ImageViewTarget;
import com.bytedance.sdk.openadsdk.imageloader.loader.ImageLoaderImpl;
import com.bytedance.sdk.openadsdk.utils.ScreenUtils;

import java.util.concurrent.TimeUnit;

public class ImageLoaderManager {
   @SuppressLint({"StaticFieldLeak"})
   private static volatile ImageLoaderManager instance;
   private final Context appContext;
   private final RequestClient requestClient;
   private ImageLoaderImpl imageLoader;

   private ImageLoaderManager(Context context) {
      Context resolved;
      // A null context falls back to AppContext. Otherwise only the application context is kept,
      // so the static instance does not hold on to an Activity.
      if (context == null) {
         resolved = AppContext.getContext();
      } else {
         resolved = context.getApplicationContext();
      }

      this.appContext = resolved;
      this.requestClient = (new RequestClient.Builder()).setConnectTimeout(10000L, TimeUnit.MILLISECONDS)
         .setReadTimeout(10000L, TimeUnit.MILLISECONDS)
         .setWriteTimeout(10000L, TimeUnit.MILLISECONDS)
         .setDebug(true).build();
      RequestDispatcher dispatcher = this.requestClient.getClient().getDispatcher();
      // If the client has no dispatcher, no request cap is set here.
      if (dispatcher != null) {
         // limit concurrent requests
         dispatcher.setMaxRequests(32);
      }

   }

   /**
    * Double-checked locking. The volatile field ensures another thread either sees null and takes
    * the lock, or sees a fully built instance.
    */
   public static ImageLoaderManager getInstance() {
      if (instance == null) {
         synchronized (ImageLoaderManager.class) {
            if (instance == null) {
               instance = new ImageLoaderManager(AppContext.getContext());
            }
         }
      }

      return instance;
   }

   private void ensureLoader() {
      // The loader is created on the first call only; later calls reuse the same object.
      if (this.imageLoader == null) {
         this.imageLoader = new ImageLoaderImpl();
      }

   }

   public ImageLoaderImpl getLoader() {
      this.ensureLoader();
      return this.imageLoader;
   }

   public void loadImage(String url, int width, int height, ImageView imageView, AdModel model) {
      // Width and height are the requested size, and maxWidth and maxHeight bound the decode by
      // the current screen dimensions.
      ImageLoader.requestUrl(url).width(width).height(height).maxWidth(ScreenUtils.getScreenWidth(AppContext.getContext())).maxHeight(ScreenUtils.getScreenHeight(AppContext.getContext())).type(RequestType.BITMAP).into(ImageViewTarget.load(model, url, imageView));
   }

   public void loadImageWithClick(int size, final ImageView imageView, final AdModel model) {
      // model is dereferenced for its image URL before any null check, so it must not be null. A
      // null imageView skips only the click listener, not the request.
      ImageLoader.requestUrl(model.getImageUrl()).width(size).height(size).maxWidth(ScreenUtils.getScreenWidth(AppContext.getContext())).maxHeight(ScreenUtils.getScreenHeight(AppContext.getContext())).type(RequestType.BITMAP).into(ImageViewTarget.load(model, model.getImageUrl(), imageView));
      if (imageView != null) {
         imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Clicks before the view has a drawable do nothing, so a pending or failed load
               // never launches the click URL.
               if (imageView.getDrawable() != null) {
                  Intent intent = new Intent();
                  String clickUrl = model.getClickUrl();
                  intent.setAction(a2.a_2.k("", ""));
                  intent.setData(Uri.parse(clickUrl));

                  // Only the launch is guarded: any exception from starting the activity is
                  // swallowed so a tap cannot crash the host app.
                  try {
                     ActivityUtils.startActivity(AppContext.getContext(), intent, null);
                  } catch (Exception ignored) {
                  }
               }

            }
         });
      }

   }

   public void loadImageFromMaterial(MaterialModel material, ImageView imageView, AdModel model) {
      // Nothing is requested unless the material has a non-empty URL and a view is given. Unlike
      // the other loads, this request sets no explicit size and no screen cap.
      if (material != null && !TextUtils.isEmpty(material.getUrl()) && imageView != null) {
         ImageLoader.requestModel(material).type(RequestType.BITMAP).into(ImageViewTarget.load(model, material.getUrl(), imageView));
      }

   }

   public RequestClient getImageLoader() {
      return this.requestClient;
   }
}
