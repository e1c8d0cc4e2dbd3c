/*
 * Runs SDK start-up. init stores the application context in AppContext, initializes RequestManager
 * and schedules DeviceInfo3.init 300 ms later. When a map is passed, init also reads the app id
 * and key from it, pushes them into AppContext, builds the config, copies two saved preference
 * values into ConfigKeys and initializes Constants, then marks the controller initialized. Without
 * a map, only the context, request and device steps run, and initialized stays false.
 */
package com.anythink.expressad.foundation.runtime;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.anythink.core.common.base.ContextManager;
import com.anythink.expressad.foundation.common.ConfigKeys;
import com.anythink.expressad.foundation.net.RequestManager;
import com.anythink.expressad.foundation.util.DeviceInfo3;
import com.anythink.expressad.foundation.util.Constants;
import com.anythink.expressad.out.SdkConstants;

import java.util.Map;

import strings.StringDecoder;

public class SdkController {
    private static final String TAG = "SDKController";
    private static volatile SdkController instance = null;

    private Context context;
    private String appId = "";
    private String appKey = "";
    /**
     * Set to true only at the end of the map branch of init or by initSdk, after Constants.init
     * has returned.
     */
    private boolean initialized = false;
    private String pendingMessage;
    private int pendingCount;

    public final int levelOne = 1;
    public final int levelTwo = 2;
    public final int levelThree = 3;
    public final int levelFour = 4;
    public final int levelFive = 5;
    public final int levelSix = 6;

    private SdkController() {
    }

    public static SdkController getInstance() {
        if (instance == null) {
            synchronized (SdkController.class) {
                if (instance == null) {
                    instance = new SdkController();
                }
            }
        }
        return instance;
    }

    private void initSdk() {
        AppContext.getInstance().setAppId(appId);
        AppContext.getInstance().setAppKey(appKey);
        AppContext.getInstance().initConfig();
        // Precondition: context must already be set by init, otherwise this line throws a
        // NullPointerException before initialized is set.
        restoreGlobalConfig(context.getApplicationContext());
        Constants.init(context);
        initialized = true;
    }

    private void resetConfig() {
        AppContext.getInstance().setAppId(appId);
        AppContext.getInstance().setAppKey(appKey);
        AppContext.getInstance().initConfig();
    }

    public final void init(Map map, final Context context) {
        if (context == null) {
            return;
        }
        // The application context is kept instead of the caller's so this singleton does not
        // retain an Activity.
        this.context = context.getApplicationContext();
        AppContext.getInstance().setContext(this.context);
        try {
            // A failure here is swallowed so that the delayed device setup and the map handling
            // below still run.
            RequestManager.init(this.context);
        } catch (Exception e) {
            // initialization failure is ignored
        }
        // The Runnable captures the context parameter as passed, not the application context, and
        // runs after 300 ms through ContextManager.
        ContextManager.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceInfo3.init(context);
            }
        }, 300L);
        if (map != null) {
            // A missing key leaves the field at its previous value, which is "" on the first call.
            // For example, a map holding only the key entry leaves appId at "", and that "" is
            // what reaches AppContext. A non-String value throws ClassCastException out of init.
            if (map.containsKey(StringDecoder.decode("", ""))) {
                appId = (String) map.get(StringDecoder.decode("", ""));
            }
            if (map.containsKey(StringDecoder.decode("", ""))) {
                appKey = (String) map.get(StringDecoder.decode("", ""));
            }
            // The id and key must reach AppContext before initConfig and restoreGlobalConfig run,
            // matching the order used in initSdk.
            AppContext.getInstance().setAppId(appId);
            AppContext.getInstance().setAppKey(appKey);
            AppContext.getInstance().initConfig();
            restoreGlobalConfig(this.context.getApplicationContext());
            Constants.init(this.context);
            initialized = true;
        }
    }

    // Copies the two stored values into the global config only if neither is set yet
    private static void restoreGlobalConfig(Context mContext) {
        try {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE);
            String firstValue = "";
            String secondValue = "";
            if (sharedPreferences != null) {
                // Missing keys read as "", so a first run with no saved values copies two empty
                // strings.
                firstValue = sharedPreferences.getString(StringDecoder.decode("", ""), "");
                secondValue = sharedPreferences.getString(StringDecoder.decode("", ""), "");
            }
            // If only one global value is already set, for example firstSavedValue is non-empty
            // and secondSavedValue is empty, neither stored value is copied.
            if (TextUtils.isEmpty(ConfigKeys.firstSavedValue) && TextUtils.isEmpty(ConfigKeys.secondSavedValue)) {
                ConfigKeys.firstSavedValue = firstValue;
                ConfigKeys.secondSavedValue = secondValue;
            }
        } catch (Throwable e) {
            // Any Throwable, including one from getSharedPreferences, is swallowed, and start-up
            // continues without the restored values.
            e.getMessage();
        }
    }

    private static String getOutConstant() {
        return SdkConstants.OUT_VALUE;
    }

    private static void reserved() {
    }

}
