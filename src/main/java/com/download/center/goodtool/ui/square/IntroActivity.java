/*
 * Declares a final subclass of app.splash.SplashActivity that adds no members.
 */
package com.download.center.goodtool.ui.square;

import app.splash.SplashActivity;

public final class IntroActivity extends SplashActivity {}
