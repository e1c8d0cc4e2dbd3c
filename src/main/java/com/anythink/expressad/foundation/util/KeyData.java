/*
 * Maps resource strings to file names in the cache FILE directory and classifies deep-link
 * strings. A name is the decimal hashCode of the whole string, plus, when the string contains a
 * marker, the hashCode of the part after the marker's last occurrence. DeepLink tests a string's
 * scheme and host against constants filled by its static initializer, rewrites known-host links
 * onto urlPrefix, and asks the PackageManager which activities handle queryUri.
 */
package com.anythink.expressad.foundation.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import com.anythink.expressad.foundation.cache.CacheDirManager;
import com.anythink.expressad.foundation.cache.CacheKey;
import strings.StringDecoder;

import java.io.File;
import java.util.List;

public final class KeyData extends ThreadPoolConfig{

	public static String getCacheFilePath(String str) {
        String string;
        // Empty or null input yields null rather than a path.
        if (TextUtils.isEmpty(str)) {
        	return null;
        }
        File dirFile = CacheDirManager.getDirFile(CacheKey.FILE);
        if(TextUtils.isEmpty(str)) {
        	string = "";
        } else if(str.lastIndexOf(StringDecoder.decode("", "")) == -1) {
        	string = "";
        	string += str.hashCode();
        } else {
        	int hashCode = str.hashCode();
        	str = str.substring(str.lastIndexOf(StringDecoder.decode("", "")) + 1);
        	string = "";
        	// Both hash codes are ints, so the sum wraps on overflow and the name may be negative;
        	// for example, -5 and 12 give "7".
        	string += (str.hashCode() + hashCode);
        }
        return new File(dirFile, string).getAbsolutePath();
    }

	private static String buildFileName(String str) {
        if(TextUtils.isEmpty(str)) {
        	return "";
        }
        if(str.lastIndexOf(StringDecoder.decode("", "")) == -1) {
        	return "" + str.hashCode();
        }
        int hashCode = str.hashCode();
        // Same naming rule as getCacheFilePath without the directory, and empty input yields "".
        return "" + (str.substring(str.lastIndexOf(StringDecoder.decode("", "")) + 1).hashCode() + hashCode);
    }
	
	private static final String reservedKey = StringDecoder.decode("", "");
	public static boolean initialized = false;
	public static char[] emptyChars = new char[] {
    };
	public static LinearLayout panelLayout;
	
	public static final class DeepLink {
		private static Intent buildQueryIntent() {
			Intent actView = new Intent(StringDecoder.decode("", ""), Uri.parse(queryUri));
	        return actView;
		}

		private static boolean hasResolvingActivity(Context context) {
	        List<ResolveInfo> list = queryActivities(context);
	        // True when at least one activity resolves the query intent, and a failed query counts
	        // as none.
	        return list != null && list.size() > 0;
	    }
		
		public static final String unusedKey = StringDecoder.decode(
				"", "");
		private static boolean isKnownHost(String str) {
			try {
				// A string with no host makes getHost return null, and the resulting exception is
				// caught, giving false.
				if (!TextUtils.isEmpty(str))
					return Uri.parse(str).getHost().equals(hostPrimary) || Uri.parse(str).getHost().equals(hostSecondary);
			} catch (Throwable th) {
				Log.getStackTraceString(th);
			}
			return false;
		}
		
		private static String resolveUrl(String urlOrPackage) {
			String query;
			// Strings that already carry the expected scheme are returned unchanged.
			if (hasScheme(urlOrPackage)) {
				return urlOrPackage;
			}
			if (isKnownHost(urlOrPackage)) {
				// Expects pathMarker to occur in the string, and everything from its first
				// occurrence onward is appended to urlPrefix.
				query = urlOrPackage.substring(urlOrPackage.indexOf(pathMarker));
				return urlPrefix.concat(String.valueOf(query));
			}
			// Returns null when the string matches neither the scheme nor a known host.
			return null;
		}
		
		public static final String unusedName = StringDecoder.decode("",
				"");
		private static List<ResolveInfo> queryActivities(Context context) {
	        List<ResolveInfo> resolveInfo;
	        try
	        {
	            Intent intent = new Intent(StringDecoder.decode("", ""), Uri.parse(queryUri));
	            PackageManager packageManager = context.getPackageManager();
	            // Flags 0 means no extra match filtering, and any exception yields null.
	            resolveInfo = packageManager.queryIntentActivities(intent, 0);
	        }
	        catch(Exception e)
	        {
	            e.printStackTrace();
	            return null;
	        }
	        return resolveInfo;
	    }
		
		private static boolean hasScheme(String str) {
			try {
	            // A missing scheme makes getScheme return null, and the exception is caught so
	            // false is returned.
	            if (!TextUtils.isEmpty(str))
	                return Uri.parse(str).getScheme().equals(schemeName);
	        } catch (Throwable throwable) {
	        	Log.getStackTraceString(throwable);
	        }
	        return false;
	    }
		
		public static String schemeName = "";
		public static String hostPrimary = "";
		public static String hostSecondary = "";
		public static String urlPrefix = "";
		public static String pathMarker = "";
		
		public static boolean isDeepLink(String str) {
			if (hasScheme(str) || isKnownHost(str)) {
	            return true;
	        }
	        return false;
		}
		
		public static String queryUri = "";
		
		public DeepLink() {
		}
		
		
		static {
	        // These public, non-final fields are filled at class load and read by every check
	        // above.
	        schemeName = StringDecoder.decode("", "");
	        hostPrimary = StringDecoder.decode(
	                "", "");
	        hostSecondary = StringDecoder.decode(
	                "", "");
	        urlPrefix = StringDecoder.decode(
	                "", "");
	        pathMarker = StringDecoder.decode(
	                "", "");
	        queryUri = StringDecoder.decode(
	                "", "");
		}
	}
	
	private static String getDefaultCacheDir()
    {
        // Returns the path of the CONFIG directory kept by CacheDirManager.
        return CacheDirManager.getDirPath(CacheKey.CONFIG);
    }
	
	private static void reset()
    {
    }
	
	public static void prepare()
    {
    }

	public static void cleanup()
    {
    }
}
