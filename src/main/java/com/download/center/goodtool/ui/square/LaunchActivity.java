package com.download.center.goodtool.ui.square;

import startup.StartupActivity;

public final class LaunchActivity extends StartupActivity {}
