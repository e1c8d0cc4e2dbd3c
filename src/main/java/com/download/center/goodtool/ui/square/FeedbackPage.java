/*
 * Declares a final TextInputFragment subclass that adds no members of its own.
 */
package com.download.center.goodtool.ui.square;

import app.input.TextInputFragment;

public final class FeedbackPage extends TextInputFragment {}
