package androidx.constraintlayout.core.state;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.webkit.CookieManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.base.PermissionFragment;
import app.browser.CallbackHolder;
import app.consent.CookieHelper;
import app.consent.NotifyPermitRequestHelper;
import app.downloads.DownloadListFragment;
import app.main.MainViewModel;
import app.permission.PermissionRequest;
import app.settings.ui.SettingsFragment;
import app.settings.ui.SettingsViewModel;
import app.settings.ui.ValueReceiver;
import app.tabmanager.TabStore;
import app.ui.binding.CheckableListBinding;
import app.ui.main.MainFragment;

import com.applovin.exoplayer2.l.p_2;
import com.facebook.login.r_2;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import hb.e0_2;
import hb.n0_2;
import hb.o0;

import hg.l;

import strings.StringDecoder;

import ui.viewholder.ItemActionListener;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

import x8.n_2;

/** Implements several callback interfaces at once; {@code kind} selects the behaviour where one method serves several callers. */
public final class a_2 implements Interpolator, p_2.a_2, ActivityResultCallback, r0.a_2.c_2, ItemActionListener, z4.c_2, n6.b_2, y8.b_2.a_2, n_2.a_2, VideoFrameReleaseHelper.DisplayHelper.Listener, zb.a_2.a_3, Continuation {
    public final int kind;
    public final Object target;

    public a_2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        n_2 sdk = (n_2) this.target;
        Cursor cursor = (Cursor) obj;
        n8.c_2 x = n_2.x;
        sdk.getClass();
        while (cursor.moveToNext()) {
            int messageId = cursor.getInt(0);
            String message = cursor.getString(1);
            sdk.g(messageId, t8.c_2.a_2.MESSAGE_TOO_OLD, message);
        }
        return null;
    }

    @Override
    public final void c() {
        SettingsFragment fragment = (SettingsFragment) this.target;
        int none = SettingsFragment.NONE;
        SettingsViewModel viewModel = (SettingsViewModel) fragment.viewModel;
        viewModel.getClass();
        int defaultValue = CookieHelper.DEFAULT_VALUE;
        CookieHelper cookieHelper = CookieHelper.SingletonHolder.INSTANCE;
        ValueReceiver receiver = new ValueReceiver(viewModel);
        cookieHelper.getClass();
        CookieManager.getInstance().removeAllCookies(new CallbackHolder(receiver, 1));
    }

    @Override
    public final void d(zb.b_2 futureValue) {
        eb.c_2 controller = (eb.c_2) this.target;
        controller.getClass();
        Log.isLoggable("FirebaseCrashlytics", 3);
        controller.b.set((eb.a_2) futureValue.get());
    }

    @Override
    public final Object execute() {
        ((w8.h) this.target).i.e();
        return null;
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.f((String) this.target, f);
    }

    @Override
    public final void invoke(Object obj) {
        com.applovin.exoplayer2.a.a_2.q((com.applovin.exoplayer2.a.b_2.a_2) this.target, (com.applovin.exoplayer2.a.b_2) obj);
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 2: {
                PermissionFragment fragment = (PermissionFragment) this.target;
                ActivityResult result = (ActivityResult) obj;
                Object pending = fragment.pendingData;
                if (pending instanceof PermissionRequest) {
                    PermissionRequest request = (PermissionRequest) pending;
                    result.getData();
                    request.getClass();
                    if (result.getResultCode() == -1) {
                        fragment.onPermissionGranted(request, null);
                        return;
                    } else {
                        fragment.showRationaleDialog(request);
                        return;
                    }
                }
                return;
            }
            case 6: {
                MainFragment fragment = (MainFragment) this.target;
                ActivityResult result = (ActivityResult) obj;
                String extraPosition = MainFragment.EXTRA_POSITION;
                fragment.getClass();
                Intent data = result.getData();
                int intExtra;
                String stringExtra;
                if (data != null) {
                    intExtra = data.getIntExtra(MainFragment.EXTRA_POSITION, 0);
                    stringExtra = data.getStringExtra(MainFragment.EXTRA_URL);
                } else {
                    stringExtra = null;
                    intExtra = 0;
                }
                if (256 == result.getResultCode()) {
                    TabStore.SingletonHolder.INSTANCE.position.setValue(intExtra);
                    return;
                } else if (512 == result.getResultCode()) {
                    ((MainViewModel) fragment.parentViewModel).openUrl(stringExtra, false);
                    return;
                } else if (768 == result.getResultCode()) {
                    ((MainViewModel) fragment.parentViewModel).openUrl(stringExtra, false);
                    return;
                }
                return;
            }
            case 8: {
                NotifyPermitRequestHelper helper = (NotifyPermitRequestHelper) this.target;
                Boolean bool = (Boolean) obj;
                l callback = helper.permissionCallback;
                if (callback != null) {
                    callback.invoke(bool);
                    return;
                }
                return;
            }
            default: {
                l callback = (l) this.target;
                ActivityResult result = (ActivityResult) obj;
                String x = r_2.x;
                ig.l.f(callback, StringDecoder.decode("", ""));
                callback.invoke(result);
                return;
            }
        }
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.target, display);
    }

    @Override
    public final void onItemAction(int i, Object obj, Object obj2) {
        DownloadListFragment fragment = (DownloadListFragment) this.target;
        Integer num = (Integer) obj2;
        int zero = DownloadListFragment.ZERO;
        fragment.getClass();
        int intValue = num;
        if (intValue != 3) {
            if (intValue == 7) {
                ((CheckableListBinding) fragment.binding).selectBox.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
            }
        } else {
            ((CheckableListBinding) fragment.binding).selectBox.setChecked(fragment.adapter.isAllSelected());
        }
    }

    @Override
    public final Object then(Task task) throws Exception {
        boolean z;
        switch (this.kind) {
            case 14: {
                ((n0_2) this.target).getClass();
                if (task.isSuccessful()) {
                    e0_2 result = (e0_2) task.getResult();
                    result.c();
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    File file = result.b();
                    if (file.delete()) {
                        file.getPath();
                        Log.isLoggable("FirebaseCrashlytics", 3);
                    } else {
                        file.getPath();
                    }
                    z = true;
                } else {
                    task.getException();
                    z = false;
                }
                return Boolean.valueOf(z);
            }
            case 15: {
                TaskCompletionSource source = (TaskCompletionSource) this.target;
                ExecutorService executor = o0.a;
                if (task.isSuccessful()) {
                    source.setResult(task.getResult());
                    return null;
                } else if (task.getException() == null) {
                    return null;
                } else {
                    source.setException(task.getException());
                    return null;
                }
            }
            default: {
                ((fc.o) this.target).getClass();
                Bundle bundle = (Bundle) task.getResult(IOException.class);
                if (bundle != null) {
                    String string = bundle.getString("registration_id");
                    if (string == null) {
                        string = bundle.getString("unregistered");
                        if (string == null) {
                            String string2 = bundle.getString("error");
                            if ("".equals(string2)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            }
                            if (string2 != null) {
                                throw new IOException(string2);
                            }
                            bundle.toString();
                            new Throwable();
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                    }
                    return string;
                }
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
    }
}
