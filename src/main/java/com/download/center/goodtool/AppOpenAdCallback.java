/*
 * Observes a lifecycle so that, on start, a hot-splash coroutine is launched for the tracked
 * activity. It acts only when the activity field, set from outside, is a BaseActivity whose
 * shouldShowToolbar returns true; if the manager's hasShownHotSplash flag is already set, nothing
 * is launched.
 */
package com.download.center.goodtool;

import android.app.Activity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import ad.appopen.AppOpenAdManager;
import ad.appopen.HotSplashCoroutine;

import app.base.BaseActivity;

import strings.StringDecoder;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AppOpenAdCallback implements DefaultLifecycleObserver {
  public final AppOpenAdManager params;
  public Activity activity;

  public AppOpenAdCallback(AppOpenAdManager manager) {
    this.params = manager;
  }

  @Override
  public final void onStart(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onStart(owner);
    Activity current=this.activity;
    if(current instanceof BaseActivity){
      BaseActivity baseActivity = (BaseActivity) current;
      if (baseActivity.shouldShowToolbar()) {
        AppOpenAdManager manager = this.params;
        if (manager.hasShownHotSplash) {
          StringDecoder.decode("", "");
          StringDecoder.decode("", "");
        } else {
          // Launched in the activity's lifecycle scope with default start, so the coroutine is
          // cancelled once that activity is destroyed.
          BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(baseActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HotSplashCoroutine(baseActivity, null, baseActivity, manager));
        }
      }
    }
  }
}
