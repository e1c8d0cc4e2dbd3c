/*
 * Declares a final DebugActivity subclass that adds no members of its own.
 */
package com.download.center.goodtool.ui.square;

import app.ui2.DebugActivity;

public final class InfoActivity extends DebugActivity {}
