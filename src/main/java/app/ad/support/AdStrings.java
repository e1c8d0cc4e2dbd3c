/*
 * Holds a shared empty-string constant and a handler contract for keyed readiness callbacks.
 */
package app.ad.support;

public final class AdStrings {

    public interface AdHandler {
        String getKey();
        boolean isReady();
        void onReady(StringPair keyValue);
        void onFailure(String reason);
    }

    public static String EMPTY = "";
}
