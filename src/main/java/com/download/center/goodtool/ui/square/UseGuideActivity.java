/*
 * Declares a final DetailActivity subclass that adds no members of its own.
 */
package com.download.center.goodtool.ui.square;

import debugger.detail.DetailActivity;

public final class UseGuideActivity extends DetailActivity {}
