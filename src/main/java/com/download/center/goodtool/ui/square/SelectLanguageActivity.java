/*
 * Declares a final DebuggerActivity subclass that adds no members of its own.
 */
package com.download.center.goodtool.ui.square;

import app.launch.DebuggerActivity;

public final class SelectLanguageActivity extends DebuggerActivity {}
