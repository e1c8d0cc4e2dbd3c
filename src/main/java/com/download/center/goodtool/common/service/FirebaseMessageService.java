package com.download.center.goodtool.common.service;

import app.util2.AppHelper;

import tracking.EventType;

import config2.Settings2;

import fc.x_2;

import functions.SuspendFunction2;

import lang.Checks;

import java.util.Objects;

import strings.StringDecoder;

import base.Unit;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

public final class FirebaseMessageService extends FirebaseMessagingService {

	@Override
	public final void handleIntent(Intent intent) {
		if (Checks.areEqual(StringDecoder.decode("",""), intent == null ? null : intent.getAction())) {
			String processName = AppHelper.processName;
			if (processName == null) {
				Checks.throwUninitialized(StringDecoder.decode("", ""));
				throw null;
			}
			AppHelper.openPage(processName, EventType.PUSH, null, null, null, 28);
		}
	}

	@Override
	public final void g(String token) {
		String decoder = StringDecoder.decode("", "");
		String decoder2 = StringDecoder.decode("", "");
		Application application = AppHelper.application;
		Settings2 settings2 = Settings2.DEFAULT;
		SuspendFunction2<Boolean, String, Unit> suspendFunction2 = settings2.callback;
		if (suspendFunction2 != null) {
			suspendFunction2.invoke(true, token);
			Unit unit = Unit.INSTANCE;
		}
	}

	@Override
	public final void f(x_2 remoteMessage) {
		String decoder = StringDecoder.decode("", "");
		String decoder2 = StringDecoder.decode("", "");
		String message = Objects.toString(remoteMessage);

	}

}
