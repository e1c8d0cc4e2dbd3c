/*
 * Declares a final subclass of splash.SplashActivity that adds no members.
 */
package com.download.center.goodtool.ui.square;

import splash.SplashActivity;

public final class LaunchActivity extends SplashActivity {}
