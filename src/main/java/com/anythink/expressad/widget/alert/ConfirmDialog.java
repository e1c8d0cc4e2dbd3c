/*
 * Shows a modal dialog with a title, a message and confirm and cancel buttons, where the layout
 * and view ids are looked up by resource name at runtime. The constructor inflates the layout,
 * binds the four views and wires each button to notify the adapter and then close the dialog. Back
 * presses and outside taps are disabled, so only the buttons dismiss it. The text loaders fill the
 * views from stored preferences, a global setting or string resources, and all of them go through
 * null-checked setters, so a view that failed to bind is skipped. show() displays the window and
 * restyles it full-screen while it is briefly non-focusable.
 */
package com.anythink.expressad.widget.alert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.util.AppUtils;
import com.anythink.core.common.base.ContextManager;
import com.anythink.expressad.config.GlobalSetting;
import com.anythink.expressad.config.UnitSettingManager;
import com.anythink.expressad.foundation.common.ConfigKeys;
import com.anythink.expressad.foundation.runtime.AppContext;
import com.anythink.expressad.foundation.util.PreferenceUtils2;
import com.anythink.expressad.foundation.util.ResourceUtil;
import strings.StringDecoder;

public final class ConfirmDialog extends Dialog {
    private static final String TAG = StringDecoder.decode("","");
    /**
     * Adapter kept for clearListener; the click handlers call the constructor parameter captured
     * in their closures, not this field.
     */
    private AdUnitDetailAdapter listener;
    /**
     * Each of these four views may stay null when its resource lookup or cast fails, which is why
     * every setter checks for null first.
     */
    private TextView titleView;
    private TextView messageView;
    private Button confirmButton;
    private Button cancelButton;

    /**
     * A null adapter is accepted; the buttons then only close the dialog.
     */
    public ConfirmDialog(Context context, AdUnitDetailAdapter adUnitDetailAdapter) {
        super(context);
        // A transparent background and feature 1 (FEATURE_NO_TITLE) leave only the inflated layout
        // visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        requestWindowFeature(1);
        // Inflated with no parent; if inflate returns null, setContentView is skipped and all view
        // fields stay null.
        View inflate = LayoutInflater.from(context).inflate(ResourceUtil.getResourceId(context,StringDecoder.decode("",""), StringDecoder.decode("","")),null);
        this.listener=adUnitDetailAdapter;
        if (inflate != null) {
            setContentView(inflate);
            // The title lookup has its own try, so a failure there still lets the message and
            // buttons bind.
            try {
                this.titleView = (TextView) inflate.findViewById(ResourceUtil.getResourceId(context, StringDecoder.decode("",""), StringDecoder.decode("","")));
            } catch (Exception e) {
                e.getMessage();
            }
            // These three lookups share one try: if the message lookup throws, both buttons stay
            // null and the dialog gets no click handlers.
            try {
                this.messageView = (TextView) inflate.findViewById(ResourceUtil.getResourceId(context, StringDecoder.decode("",""), StringDecoder.decode("","")));
                this.confirmButton = (Button) inflate.findViewById(ResourceUtil.getResourceId(context, StringDecoder.decode("",""), StringDecoder.decode("","")));
                this.cancelButton = (Button) inflate.findViewById(ResourceUtil.getResourceId(context, StringDecoder.decode("",""), StringDecoder.decode("","")));
            } catch (Exception e) {
                e.getMessage();
            }
        }
        Button button = this.cancelButton;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The adapter is notified before the dialog is cancelled and the listener
                    // field cleared.
                    if (adUnitDetailAdapter != null) {
                        adUnitDetailAdapter.onCancelClick();
                    }
                    ConfirmDialog.this.cancel();
                    ConfirmDialog.this.clearListener();
                }
            });
        }
        Button button2 = this.confirmButton;
        if (button2 != null) {
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Same sequence as the cancel button, but it reports onConfirmClick.
                    if (adUnitDetailAdapter != null) {
                        adUnitDetailAdapter.onConfirmClick();
                    }
                    ConfirmDialog.this.cancel();
                    ConfirmDialog.this.clearListener();
                }
            });
        }
        // With both switched off, neither outside taps nor the back key close the dialog, so a
        // button is the only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Null-safe setter used by every loader; the three setters below follow the same pattern.
     */
    private void setTitleText(String str) {
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(str);
        }
    }

    private void setMessageText(String str) {
        TextView textView = this.messageView;
        if (textView != null) {
            textView.setText(str);
        }
    }

    private void setConfirmText(String str) {
        Button button = this.confirmButton;
        if (button != null) {
            button.setText(str);
        }
    }

    private void setCancelText(String str) {
        Button button = this.cancelButton;
        if (button != null) {
            button.setText(str);
        }
    }

    /**
     * Applies all four values as given, so an empty or null value clears that view instead of
     * keeping the layout's text.
     */
    private void setAllTexts(String title, String message, String confirmText, String cancelText) {
        setTitleText(title);
        setMessageText(message);
        setConfirmText(confirmText);
        setCancelText(cancelText);
    }

    /**
     * Drops the stored adapter reference; each button calls this after cancelling the dialog.
     */
    public final void clearListener() {
        if (this.listener != null) {
            this.listener = null;
        }
    }

    @Override
    public final void show() {
        // The first show creates and displays the window, and the flagged sequence below then
        // restyles it.
        super.show();
        try {
            // Flag 8 is FLAG_NOT_FOCUSABLE: the window is shown and restyled without taking focus,
            // then the flag is cleared so the dialog can take focus again.
            getWindow().setFlags(8, 8);
            super.show();
            applyWindowStyle(getWindow());
            getWindow().clearFlags(8);
        } catch (Exception e) {
            // Any failure while restyling falls back to a plain show, so the dialog is still
            // displayed.
            e.getMessage();
            super.show();
        }
    }

    // Full-screen, immersive, transparent window that also covers the display cutout.
    private static void applyWindowStyle(Window window) {
        if (window != null) {
            // 1024 is FLAG_FULLSCREEN and 67108864 is FLAG_TRANSLUCENT_STATUS; 4098 combines
            // SYSTEM_UI_FLAG_HIDE_NAVIGATION (2) and SYSTEM_UI_FLAG_IMMERSIVE (4096).
            window.setFlags(1024, 1024);
            int sdkInt = Build.VERSION.SDK_INT;
            window.addFlags(67108864);
            window.getDecorView().setSystemUiVisibility(4098);
            // layoutInDisplayCutoutMode exists from API 28; the value 1 is SHORT_EDGES, which lets
            // content extend into the cutout area.
            if (sdkInt >= 28) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = 1;
                window.setAttributes(attributes);
            }
            window.setBackgroundDrawable(new ColorDrawable(0));
            // -1 is MATCH_PARENT for both width and height, and gravity 17 is CENTER.
            window.setLayout(-1, -1);
            window.setGravity(17);
        }
    }

    /**
     * Chooses between paired resource strings by type. For i equal to ConfigKeys.FLAG_CV, the
     * title, message and confirm texts come from the first, third and fifth strings. For any other
     * i, they come from the second, fourth and sixth. The seventh string is the cancel text in
     * both cases.
     */
    private void setTextsByType(int i) {
        Context applicationContext = ContextManager.getInstance().getContext();
        String resourceString = AppUtils.getResourceString("", "", getContext(), StringDecoder.decode("","") , applicationContext);
        String resourceString2 = AppUtils.getResourceString("", "", getContext(), StringDecoder.decode("","") , applicationContext);
        String resourceString3 = AppUtils.getResourceString("", "", getContext(), StringDecoder.decode("","") , applicationContext);
        String resourceString4 = AppUtils.getResourceString("", "", getContext(), StringDecoder.decode("","") , applicationContext);
        String resourceString5 = AppUtils.getResourceString("", "", getContext(), StringDecoder.decode("","") , applicationContext);
        String resourceString6 = AppUtils.getResourceString("", "", getContext(), StringDecoder.decode("","") , applicationContext);
        String resourceString7 = AppUtils.getResourceString("", "", getContext(), StringDecoder.decode("","") , applicationContext);
        setTitleText(i != ConfigKeys.FLAG_CV ? resourceString2 : resourceString);
        setMessageText(i != ConfigKeys.FLAG_CV ? resourceString4 : resourceString3);
        setConfirmText(i != ConfigKeys.FLAG_CV ? resourceString6 : resourceString5);
        setCancelText(resourceString7);
    }

    /**
     * Fills all four views from four resource strings in a fixed order, with no type or
     * stored-value check.
     */
    private void loadFallbackTexts() {
        Context applicationContext = ContextManager.getInstance().getContext();
        String resourceString = AppUtils.getResourceString("", "", getContext(), StringDecoder.decode("","") , applicationContext);
        String resourceString2 = AppUtils.getResourceString("", "", getContext(), StringDecoder.decode("","") , applicationContext);
        String resourceString3 = AppUtils.getResourceString("", "", getContext(), StringDecoder.decode("","") , applicationContext);
        String resourceString4 = AppUtils.getResourceString("", "", getContext(), StringDecoder.decode("","") , applicationContext);
        setTitleText(resourceString);
        setMessageText(resourceString2);
        setConfirmText(resourceString3);
        setCancelText(resourceString4);
    }

    /**
     * Prefers the texts from the global setting, and falls back to four resource strings only when
     * UnitSettingManager returns no setting.
     */
    private void loadCampaignTexts() {
        UnitSettingManager.getInstance();
        AppContext.getInstance().getAppId();
        GlobalSetting globalSetting = UnitSettingManager.getGlobalSetting();
        if (globalSetting != null) {
            // The setting's values are applied unchecked, so an empty field in it blanks that
            // view.
            setAllTexts(globalSetting.getTitle(), globalSetting.getMessage(), globalSetting.getConfirmText(), globalSetting.getCancelText());
            return;
        }
        Context applicationContext = ContextManager.getInstance().getContext();
        String resourceString = AppUtils.getResourceString("", "", getContext(), StringDecoder.decode("","") , applicationContext);
        String resourceString2 = AppUtils.getResourceString("", "", getContext(), StringDecoder.decode("","") , applicationContext);
        String resourceString3 = AppUtils.getResourceString("", "", getContext(), StringDecoder.decode("","") , applicationContext);
        String resourceString4 = AppUtils.getResourceString("", "", getContext(), StringDecoder.decode("","") , applicationContext);
        setTitleText(resourceString);
        setMessageText(resourceString2);
        setConfirmText(resourceString3);
        setCancelText(resourceString4);
    }

    /**
     * Same four-string pattern as loadFallbackTexts, reading its own four resource names.
     */
    private void loadDefaultTexts() {
        Context applicationContext = ContextManager.getInstance().getContext();
        String resourceString = AppUtils.getResourceString("", "", getContext(), StringDecoder.decode("","") , applicationContext);
        String resourceString2 = AppUtils.getResourceString("", "", getContext(), StringDecoder.decode("","") , applicationContext);
        String resourceString3 = AppUtils.getResourceString("", "", getContext(), StringDecoder.decode("","") , applicationContext);
        String resourceString4 = AppUtils.getResourceString("", "", getContext(), StringDecoder.decode("","") , applicationContext);
        setTitleText(resourceString);
        setMessageText(resourceString2);
        setConfirmText(resourceString3);
        setCancelText(resourceString4);
    }

    /**
     * Reads four stored texts, each under a key made by appending str to a fixed prefix for that
     * field. String.valueOf turns a null str into the suffix "null" rather than failing.
     */
    public final void loadTextsForKey(int i, String str) {
        try {
            String title = PreferenceUtils2.getValue(getContext(), StringDecoder.decode("","").concat(String.valueOf(str)), "").toString();
            String message = PreferenceUtils2.getValue(getContext(), StringDecoder.decode("","").concat(String.valueOf(str)), "").toString();
            String confirmText = PreferenceUtils2.getValue(getContext(), StringDecoder.decode("","").concat(String.valueOf(str)), "").toString();
            String cancelText = PreferenceUtils2.getValue(getContext(), StringDecoder.decode("","").concat(String.valueOf(str)), "").toString();
            // No stored texts for this key: fall back to the bundled string resources.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message) && TextUtils.isEmpty(confirmText) && TextUtils.isEmpty(cancelText)) {
                Context applicationContext = ContextManager.getInstance().getContext();
                String string = applicationContext.getString(ResourceUtil.getResourceId(getContext(), StringDecoder.decode("",""), StringDecoder.decode("","")));
                String string2 = applicationContext.getString(ResourceUtil.getResourceId(getContext(), StringDecoder.decode("",""), StringDecoder.decode("","")));
                String string3 = applicationContext.getString(ResourceUtil.getResourceId(getContext(), StringDecoder.decode("",""), StringDecoder.decode("","")));
                String string4 = applicationContext.getString(ResourceUtil.getResourceId(getContext(), StringDecoder.decode("",""), StringDecoder.decode("","")));
                String string5 = applicationContext.getString(ResourceUtil.getResourceId(getContext(), StringDecoder.decode("",""), StringDecoder.decode("","")));
                String string6 = applicationContext.getString(ResourceUtil.getResourceId(getContext(), StringDecoder.decode("",""), StringDecoder.decode("","")));
                String string7 = applicationContext.getString(ResourceUtil.getResourceId(getContext(), StringDecoder.decode("",""), StringDecoder.decode("","")));
                // Same selection as setTextsByType: FLAG_CV takes string, string3 and string5, any
                // other i takes string2, string4 and string6, and string7 is always the cancel
                // text.
                setTitleText(i != ConfigKeys.FLAG_CV ? string2 : string);
                setMessageText(i != ConfigKeys.FLAG_CV ? string4 : string3);
                setConfirmText(i != ConfigKeys.FLAG_CV ? string6 : string5);
                setCancelText(string7);
                return;
            }
            // If even one stored value is non-empty, all four are applied, so the empty ones show
            // as blank.
            setAllTexts(title, message, confirmText, cancelText);
        } catch (Exception e) {
            // Every read happens before any setter runs, so a failure here leaves all four views
            // unchanged.
            e.getMessage();
        }
    }

    /**
     * Fetches all four strings before touching a view. If any lookup throws, for example
     * Resources.NotFoundException for an unknown id, none of the views change.
     */
    public final void loadResourceTexts() {
        try {
            Context applicationContext = ContextManager.getInstance().getContext();
            String string = applicationContext.getString(ResourceUtil.getResourceId(getContext(), StringDecoder.decode("",""), StringDecoder.decode("","")));
            String string2 = applicationContext.getString(ResourceUtil.getResourceId(getContext(), StringDecoder.decode("",""), StringDecoder.decode("","")));
            String string3 = applicationContext.getString(ResourceUtil.getResourceId(getContext(), StringDecoder.decode("",""), StringDecoder.decode("","")));
            String string4 = applicationContext.getString(ResourceUtil.getResourceId(getContext(), StringDecoder.decode("",""), StringDecoder.decode("","")));
            setTitleText(string);
            setMessageText(string2);
            setConfirmText(string3);
            setCancelText(string4);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
