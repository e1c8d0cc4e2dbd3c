/*
 * Declares a final PlayerActivity subclass that adds no members of its own.
 */
package com.download.center.goodtool.ui.square;

import app.launch2.PlayerActivity;

public final class PlayerPage extends PlayerActivity {}
