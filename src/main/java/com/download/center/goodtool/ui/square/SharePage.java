/*
 * Declares a final LaunchRedirectActivity subclass that adds no members of its own.
 */
package com.download.center.goodtool.ui.square;

import app.launcher.LaunchRedirectActivity;

public final class SharePage extends LaunchRedirectActivity {}
