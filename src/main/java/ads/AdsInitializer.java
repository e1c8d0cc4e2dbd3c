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
import adrequest.AdRequest;
import app.strings2.AdsConfig;
import app.task.GatedTask;
import com.download.center.goodtool.ad.callback.ListenerImpl;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.Objects;

import strings.StringDecoder;

import aderrors.AdErrorCode;

import adexceptions.UnknownTypeException;

public final class AdsInitializer extends GatedTask {

    @Override
    public final Object runBatch(FragmentActivity fragmentActivity, AdRequest adRequest, ListenerImpl listenerImpl, StartLoadJob startLoadJob) throws Throwable {
        if (!Objects.equals(adRequest.format, StringDecoder.decode("", ""))) {
            throw new UnknownTypeException(AdErrorCode.FORMAT_MISMATCH);
        }
        return new BatchLoader().load(fragmentActivity, adRequest, listenerImpl, startLoadJob);
    }

    @Override
    public final Object runDeferred(FragmentActivity fragmentActivity, AdRequest adRequest, ListenerImpl listenerImpl, StartLoadJob startLoadJob) throws Throwable {
        if (!Objects.equals(adRequest.format, StringDecoder.decode("", ""))) {
            throw new UnknownTypeException(AdErrorCode.FORMAT_MISMATCH);
        }
        return new DeferredLoader().load(fragmentActivity, adRequest, listenerImpl, startLoadJob);
    }

    @Override
    public final Object runAlternate(FragmentActivity fragmentActivity, AdRequest adRequest, ListenerImpl listenerImpl, StartLoadJob startLoadJob) throws Throwable {
        String format = adRequest.format;
        // Either of two formats is accepted here
        if (!Objects.equals(format, StringDecoder.decode("", ""))
                && !Objects.equals(format, StringDecoder.decode("", ""))) {
            throw new UnknownTypeException(AdErrorCode.FORMAT_MISMATCH);
        }
        return new AlternateLoader().load(fragmentActivity, adRequest, listenerImpl, startLoadJob);
    }

    @Override
    public final Object runRetry(FragmentActivity fragmentActivity, AdRequest adRequest, ListenerImpl listenerImpl, StartLoadJob startLoadJob) throws Throwable {
        if (!Objects.equals(adRequest.format, StringDecoder.decode("", ""))) {
            throw new UnknownTypeException(AdErrorCode.FORMAT_MISMATCH);
        }
        return new RetryLoader().load(fragmentActivity, adRequest, listenerImpl, startLoadJob);
    }

    public final void initAds(Application context, AdsConfig config) {
        try {
            if (config.useTestDevices) {
                RequestConfiguration.Builder builder = new RequestConfiguration
                        .Builder();
                String secureValue = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("", ""));
                if (secureValue == null || pg.n_2.B0(Build.DEVICE, StringDecoder.decode("", ""), false)) secureValue = StringDecoder.decode("", "");
                // generate hash
                MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode("", ""));
                byte[] digest = messageDigest.digest(secureValue.getBytes(pg.a_2.b));
                //byte array to bigInteger
                BigInteger num = new BigInteger(1, digest);
                String finalHash = String.format(java.util.Locale.US, StringDecoder.decode("", ""), num);
                // register the hashed id as a test device
                List<String> testDevices = eh.j1_2.Q(finalHash);
                builder.setTestDeviceIds(testDevices);
                MobileAds.setRequestConfiguration(builder.build());
            }
            MobileAds.initialize(context);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
