/*
 * Routes activity results and UI events from several screens back to the object in target, which
 * each method casts to the type it expects. Only onActivityResult reads kind, picking a permission
 * screen (2), the main screen (6) or a notification permission helper (8); other kinds return with
 * no effect. The other three methods each cast target to one fixed type, so an instance must carry
 * the target that matches the interface it is registered under, or the cast throws
 * ClassCastException.
 */
package androidx.constraintlayout.core.state;

import android.content.Intent;
import android.webkit.CookieManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.base.PermissionFragment;
import app.browse.BrowseFragment;
import app.browser.CallbackHolder;
import app.consent.CookieHelper;
import app.consent.NotifyPermitRequestHelper;
import app.downloads.DownloadListFragment;
import app.main.MainViewModel;
import app.settings.ui.SettingsFragment;
import app.settings.ui.SettingsViewModel;
import app.settings.ui.ValueReceiver;
import app.tabmanager.TabStore;
import app.ui.binding.CheckableListBinding;
import app.ui.main.MainFragment;

import ui.viewholder.ItemActionListener;

import confirm.ConfirmListener;
import search.SearchInputView;
import kotlin.jvm.functions.Function1;

/** Implements several callback interfaces at once; {@code kind} selects the behaviour where one method serves several callers. */
// One of several callbacks, chosen by kind, on target. The served libraries' own cases (Firebase, Crashlytics,
// transport, ExoPlayer, ConstraintLayout, Activity KTX) and the SDK's shaded player's are built by their own code,
// so only the app's cases are here.
public final class ScreenResultCallback implements ActivityResultCallback, ItemActionListener, ConfirmListener, SearchInputView.DownListener {
    public final int kind;
    public final Object target;

    public ScreenResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConfirm() {
        SettingsFragment fragment = (SettingsFragment) this.target;
        int none = SettingsFragment.NONE;
        SettingsViewModel viewModel = (SettingsViewModel) fragment.viewModel;
        // getClass() on null throws NullPointerException, so this line and the one on cookieHelper
        // stop the method early if either reference is null.
        viewModel.getClass();
        int defaultValue = CookieHelper.STABLE;
        CookieHelper cookieHelper = CookieHelper.SingletonHolder.INSTANCE;
        ValueReceiver receiver = new ValueReceiver(viewModel);
        cookieHelper.getClass();
        // removeAllCookies works asynchronously and reports through the given callback, which
        // wraps the receiver built on the view model, so this method may return before the cookies
        // are gone.
        CookieManager.getInstance().removeAllCookies(new CallbackHolder(receiver, 1));
    }

    // Kind 7: the home search field touched turns the page's search mode on.
    @Override
    public final void onDown() {
        ((BrowseFragment) this.target).setSearchActive(true);
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 2: {
                PermissionFragment fragment = (PermissionFragment) this.target;
                ActivityResult result = (ActivityResult) obj;
                Object pending = fragment.pendingData;
                // Any pending request goes on once the settings screen is back (as the settings launcher's result does).
                if (pending != null) {
                    Object request = pending;
                    result.getData();
                    request.getClass();
                    // -1 is Activity.RESULT_OK: a successful return grants the pending request
                    // with null extra data, and any other code shows the rationale dialog for it.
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
                // Without a data intent the position stays 0 and the URL null, so code 256 then
                // selects position 0 and codes 512 and 768 pass null to openUrl.
                if (data != null) {
                    intExtra = data.getIntExtra(MainFragment.EXTRA_POSITION, 0);
                    stringExtra = data.getStringExtra(MainFragment.EXTRA_URL);
                } else {
                    stringExtra = null;
                    intExtra = 0;
                }
                // Only codes 256, 512 and 768 act, and 512 and 768 take the same path; for
                // example, code 256 with an extra position of 3 sets the tab store's live data to
                // 3, while any other code returns with no effect.
                if (256 == result.getResultCode()) {
                    TabStore.SingletonHolder.INSTANCE.stateLiveData.setValue(intExtra);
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
                Function1 callback = helper.permissionCallback;
                // The permission result arrives as a Boolean; if the helper has no callback set,
                // it is dropped.
                if (callback != null) {
                    callback.invoke(bool);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onItemAction(int i, Object obj, Object obj2) {
        DownloadListFragment fragment = (DownloadListFragment) this.target;
        Integer num = (Integer) obj2;
        int zero = DownloadListFragment.ZERO;
        fragment.getClass();
        // Unboxing throws NullPointerException when obj2 is null.
        int intValue = num;
        // Kind and i are ignored; code 3 syncs the select-all box with the adapter's all-selected
        // state, code 7 shows (0, VISIBLE) or hides (8, GONE) that box according to obj read as a
        // Boolean, and other codes do nothing.
        if (intValue != 3) {
            if (intValue == 7) {
                ((CheckableListBinding) fragment.binding).selectBox.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
            }
        } else {
            ((CheckableListBinding) fragment.binding).selectBox.setChecked(fragment.adapter.isAllSelected());
        }
    }

}
