package com.anythink.expressad.video.module.unit;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import com.anythink.expressad.SdkConfig;
import com.anythink.expressad.foundation.image.ImageCallback;
import com.anythink.expressad.foundation.model.Campaign;

import strings.StringDecoder;

public class BitmapImageListener implements ImageCallback {

  public static final String DECODED_TEXT =
      StringDecoder.decode("", "");
  /** The Image view ref. */
  public WeakReference<ImageView> imageViewRef;
  /** The Campaign. */
  private Campaign campaign;
  /** The Unit id. */
  private String unitId;

  /**
   * Instantiates a new Bitmap image listener.
   *
   * @param imageView the image view
   */
  public BitmapImageListener(ImageView imageView) {
    this.imageViewRef = new WeakReference<ImageView>(imageView);
  }

  /**
   * Instantiates a new Bitmap image listener.
   *
   * @param imageView the image view
   * @param campaign the campaign
   * @param unitId the unit id
   */
  public BitmapImageListener(ImageView imageView, Campaign campaign, String unitId) {
    this.imageViewRef = new WeakReference<ImageView>(imageView);
    this.campaign = campaign;
    this.unitId = unitId;
  }

  /**
   * On bitmap loaded.
   *
   * @param bitmap the bitmap
   */
  @Override
  public void onBitmapLoaded(Bitmap bitmap, String url) {
    if (bitmap == null) {
      return;
    }

    try {
      if (imageViewRef != null
          && imageViewRef.get() != null) {
        if (!bitmap.isRecycled()) {
          imageViewRef.get().setImageBitmap(bitmap);
          imageViewRef.get().setVisibility(View.VISIBLE);
        }
      }
    } catch (Throwable e) {
      if (SdkConfig.debug) {
        e.printStackTrace();
      }
    }
  }

  /**
   * On load failed.
   */
  @Override
  public void onLoadFailed(String error, String url) {
  }
}
