/*
 * Declares a final MarkListFragment subclass that adds no members of its own.
 */
package com.download.center.goodtool.ui.square;

import app.ui.tab.MarkListFragment;

public final class MarkActivity extends MarkListFragment {}
