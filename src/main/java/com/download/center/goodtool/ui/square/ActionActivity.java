/*
 * Declares a final TabManagerActivity subclass that adds no members of its own.
 */
package com.download.center.goodtool.ui.square;

import app.tabmanager.TabManagerActivity;

public final class ActionActivity extends TabManagerActivity {}
