package adloaders;

// The splash slot's AdMob ad: the full-screen interstitial.
public final class RetryLoader extends DeferredLoader {
}
