/*
 * Declares a final HistoryActivity subclass that adds no members of its own.
 */
package com.download.center.goodtool.ui.square;

import app.ui.history.HistoryActivity;

public final class LogActivity extends HistoryActivity {}
