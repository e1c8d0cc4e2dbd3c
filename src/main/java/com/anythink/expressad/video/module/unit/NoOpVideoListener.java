/*
 * Implements the video listener with an event handler that keeps no state and forwards nothing, so
 * it can be held wherever a listener must not be null.
 */
package com.anythink.expressad.video.module.unit;

import com.anythink.expressad.video.module.listener.VideoListener;

import strings.StringDecoder;

public class NoOpVideoListener implements VideoListener {


  public static final String DECODED_TEXT =
      StringDecoder.decode("", "");

  @Override
  public void onEvent(int event, Object data) {

    String firstText =
        StringDecoder.decode("", "");
    String secondText =
        StringDecoder.decode("", "");

    String objStr = "";
    if (data != null) {
      objStr = data.toString();
    }
  }
}
