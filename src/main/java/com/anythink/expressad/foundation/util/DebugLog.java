/*
 * Holds the level switches for debug output and the helpers that consult them. The static
 * initializer turns every switch on except toast and file logging, then turns all of them off
 * unless SdkConfig.debugMode is set, so in release mode each helper returns at its first check.
 * Each helper tests its own switch first, then its message, before passing the tag to addPrefix.
 */
package com.anythink.expressad.foundation.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.anythink.expressad.SdkConfig;
import strings.StringDecoder;

public final class DebugLog
{

    private DebugLog()
    {
    }

    private static void logInfo(String s, String s1)
    {
        if(!infoEnabled)
            return;
        // Null or empty messages are skipped here. The error helpers test only for null, so an
        // empty message gets through there.
        if(TextUtils.isEmpty(s1))
        {
            ;
        } else
        {
            addPrefix(s);
            return;
        }
    }

    private static void logDebug(String s, String s1)
    {
        if (!debugEnabled)
            return;
        if(TextUtils.isEmpty(s1))
        {
            ;
        } else
        {
            addPrefix(s);
            return;
        }
    }

    private static void logWarn(String s, String s1)
    {
        if (!warnEnabled)
            return;
        if(TextUtils.isEmpty(s1))
        {
            ;
        } else
        {
            addPrefix(s);
            return;
        }
    }

    private static void logVerbose(String s, String s1)
    {
        if (!verboseEnabled)
            return;
        if(TextUtils.isEmpty(s1))
        {
            ;
        } else
        {
            addPrefix(s);
            return;
        }
    }

    private static void logError(String s, String s1)
    {
        if (!errorEnabled)
            return;
        // Only null is rejected, so an empty message still reaches addPrefix, unlike the other
        // levels.
        if (s1 == null)
        {
            ;
        } else
        {
            addPrefix(s);
            return;
        }
    }

    private static void logError(String s, String s1, Throwable throwable)
    {
        if(!errorEnabled)
            return;
        if(s1 == null)
        {
            ;
        } else
        {
            addPrefix(s);
            return;
        }
    }


    private static void logInfo(String s, String s1, Throwable throwable)
    {
        if (!infoEnabled)
            return;
        if(TextUtils.isEmpty(s1))
        {
            ;
        } else
        {
            addPrefix(s);
            return;
        }
    }

    private static void logDebug(String s, String s1, Throwable throwable)
    {
        if(!debugEnabled)
            return;
        if(TextUtils.isEmpty(s1))
        {
            ;
        } else
        {
            addPrefix(s);
            return;
        }
    }

    private static void logWarn(String s, String s1, Throwable throwable)
    {
        if(!warnEnabled)
            return;
        if(TextUtils.isEmpty(s1))
        {
            ;
        } else
        {
            addPrefix(s);
            return;
        }
    }


    private static void logVerbose(String s, String s1, Throwable throwable)
    {
        if(!verboseEnabled)
            return;
        if(TextUtils.isEmpty(s1))
        {
            ;
        } else
        {
            addPrefix(s);
            return;
        }
    }


    private static void logThrowable(String s, Throwable throwable)
    {
        // Throwable dumps share the verbose switch, not the error one.
        if(!verboseEnabled)
            return;
        if(throwable == null)
        {
            ;
        } else
        {
            addPrefix(s);
            return;
        }
    }


    private static void showToast(Context context, String s)
    {
        // Duration 1 is Toast.LENGTH_LONG. toastEnabled ends the static initializer false in both
        // modes.
        if(!toastEnabled)
            return;
        else
            Toast.makeText(context, s, 1).show();
        return;
    }


    private static String addPrefix(String s)
    {
        // A null or empty tag is returned unchanged; otherwise logPrefix is prepended, so tag
        // "Net" gives logPrefix followed by "Net".
        return TextUtils.isEmpty(s) ? s : logPrefix.concat(String.valueOf(s));
    }

    private static String logPrefix = "";
    /**
     * These switches are public and non-final, so the values set below can be changed at run time.
     */
    public static boolean infoEnabled;
    public static boolean debugEnabled;
    public static boolean warnEnabled;
    public static boolean verboseEnabled;
    public static boolean errorEnabled;
    public static boolean toastEnabled;
    public static boolean traceEnabled;
    public static boolean fileLogEnabled;

    static 
    {
        logPrefix = StringDecoder.decode("", "");
        infoEnabled = true;
        debugEnabled = true;
        warnEnabled = true;
        verboseEnabled = true;
        errorEnabled = true;
        toastEnabled = false;
        traceEnabled = true;
        fileLogEnabled = false;
        // Outside debug mode every switch is turned off.
        if(!SdkConfig.debugMode)
        {
            infoEnabled = false;
            debugEnabled = false;
            warnEnabled = false;
            verboseEnabled = false;
            errorEnabled = false;
            toastEnabled = false;
            traceEnabled = false;
            fileLogEnabled = false;
        }
    }
}
