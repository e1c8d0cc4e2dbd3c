/*
 * Hooks Firebase messaging events. handleIntent logs a PUSH event when the intent action matches a
 * fixed value. onNewToken hands each refreshed token to the callback held in Settings2.DEFAULT,
 * and onMessageReceived turns the message into text.
 */
package com.download.center.goodtool.common.service;

import app.util2.AppHelper;

import tracking.EventType;

import config2.Settings2;

import com.google.firebase.messaging.RemoteMessage;

import kotlin.jvm.functions.Function2;


import java.util.Objects;

import strings.StringDecoder;

import kotlin.Unit;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import kotlin.jvm.internal.Intrinsics;

public final class FirebaseMessageService extends FirebaseMessagingService {

	@Override
	public final void handleIntent(Intent intent) {
		super.handleIntent(intent);
		// A null intent gives a null action, and areEqual compares that without throwing.
		if (Intrinsics.areEqual(StringDecoder.decode("",""), intent == null ? null : intent.getAction())) {
			String processName = AppHelper.processName;
			// processName must be set before a matching intent arrives, otherwise Kotlin's
			// uninitialized-property exception is thrown.
			if (processName == null) {
				Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
				throw null;
			}
			AppHelper.logEvent(processName, EventType.PUSH, null, null, null, 28);
		}
	}

	@Override
	public final void onNewToken(String token) {
		String decoder = StringDecoder.decode("", "");
		String decoder2 = StringDecoder.decode("", "");
		Application application = AppHelper.application;
		Function2<? super Boolean, ? super String, Unit> tokenCallback = Settings2.DEFAULT.callback;
		if (tokenCallback != null) {
			// The token goes out, flagged true, only when a callback is registered; otherwise it
			// is dropped.
			tokenCallback.invoke(true, token);
		}
	}

	@Override
	public final void onMessageReceived(RemoteMessage remoteMessage) {
		String decoder = StringDecoder.decode("", "");
		String decoder2 = StringDecoder.decode("", "");
		String message = Objects.toString(remoteMessage);

	}

}
