/*
 * Declares a final MainActivity subclass that adds no members of its own.
 */
package com.download.center.goodtool.ui.square;

import app.main.MainActivity;

public final class HomeActivity extends MainActivity {}
