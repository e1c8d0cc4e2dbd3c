/*
 * Routes four kinds of ad load to their loaders and sets up the Mobile Ads SDK. Each loadXType
 * override compares the request's kind with a decoded format string. On a mismatch it throws
 * UnknownTypeException with UNSUPPORTED_TYPE; otherwise it passes all four arguments to a newly
 * created loader and returns that loader's result. When config.debug is set, initAds registers a
 * hashed device value as a test device before it calls MobileAds.initialize, so the SDK starts
 * with that request configuration in place.
 */
package ads;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import adload.StartLoadJob;
import adloaders.AlternateLoader;
import adloaders.BatchLoader;
import adloaders.DeferredLoader;
import adloaders.RetryLoader;
import ads.model.AdRequest;
import app.settings.AppConfig;
import app.task.GatedTask;
import com.download.center.goodtool.ad.callback.ListenerImpl;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.Objects;

import strings.StringDecoder;

import ad.error.AdErrorCode;

import ad.error.UnknownTypeException;

public final class AdsInitializer extends GatedTask {

    @Override
    public final Object loadFirstType(FragmentActivity fragmentActivity, AdRequest adRequest, ListenerImpl listenerImpl, StartLoadJob startLoadJob) throws Throwable {
        // Objects.equals accepts a null kind, which just fails the match and leads to the throw.
        if (!Objects.equals(adRequest.kind, StringDecoder.decode("", ""))) {
            throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
        }
        // A new BatchLoader is made for each call, so no loader state carries over between
        // requests.
        return new BatchLoader().load(fragmentActivity, adRequest, listenerImpl, startLoadJob);
    }

    @Override
    public final Object loadSecondType(FragmentActivity fragmentActivity, AdRequest adRequest, ListenerImpl listenerImpl, StartLoadJob startLoadJob) throws Throwable {
        if (!Objects.equals(adRequest.kind, StringDecoder.decode("", ""))) {
            throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
        }
        return new DeferredLoader().load(fragmentActivity, adRequest, listenerImpl, startLoadJob);
    }

    @Override
    public final Object loadThirdType(FragmentActivity fragmentActivity, AdRequest adRequest, ListenerImpl listenerImpl, StartLoadJob startLoadJob) throws Throwable {
        String format = adRequest.kind;
        // Either of two formats is accepted here
        if (!Objects.equals(format, StringDecoder.decode("", ""))
                && !Objects.equals(format, StringDecoder.decode("", ""))) {
            throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
        }
        // AlternateLoader handles both accepted formats and receives the request unchanged.
        return new AlternateLoader().load(fragmentActivity, adRequest, listenerImpl, startLoadJob);
    }

    @Override
    public final Object loadFourthType(FragmentActivity fragmentActivity, AdRequest adRequest, ListenerImpl listenerImpl, StartLoadJob startLoadJob) throws Throwable {
        if (!Objects.equals(adRequest.kind, StringDecoder.decode("", ""))) {
            throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
        }
        return new RetryLoader().load(fragmentActivity, adRequest, listenerImpl, startLoadJob);
    }

    public final void initAds(Application context, AppConfig config) {
        try {
            // Test-device registration happens only when the debug flag is set; otherwise the SDK
            // is initialized without touching the request configuration.
            if (config.debug) {
                RequestConfiguration.Builder builder = new RequestConfiguration
                        .Builder();
                String secureValue = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("", ""));
                // A missing setting, or a Build.DEVICE that starts with a decoded prefix (matched
                // case-sensitively), is replaced by a fixed decoded value, so the digest is always
                // taken over a non-null string.
                if (secureValue == null || kotlin.text.StringsKt.startsWith(Build.DEVICE, StringDecoder.decode("", ""), false)) secureValue = StringDecoder.decode("", "");
                // generate hash
                MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode("", ""));
                byte[] digest = messageDigest.digest(secureValue.getBytes(kotlin.text.Charsets.UTF_8));
                //byte array to bigInteger
                BigInteger num = new BigInteger(1, digest);
                // The signum of 1 makes the digest read as a non-negative number, so the decoded
                // format pattern never sees a minus sign; Locale.US keeps the digits ASCII
                // whatever the device locale.
                String finalHash = String.format(java.util.Locale.US, StringDecoder.decode("", ""), num);
                // register the hashed id as a test device
                List<String> testDevices = kotlin.collections.CollectionsKt.listOf(finalHash);
                builder.setTestDeviceIds(testDevices);
                // The configuration is set before initialize, so the SDK starts with the
                // test-device list already applied.
                MobileAds.setRequestConfiguration(builder.build());
            }
            MobileAds.initialize(context);
        } catch (Throwable t) {
            // Every failure, including checked ones such as the NoSuchAlgorithmException that
            // MessageDigest.getInstance can throw, leaves initAds unwrapped through sneakyThrow;
            // the throw keyword is there only for Java's flow rules, because sneakyThrow never
            // returns.
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
