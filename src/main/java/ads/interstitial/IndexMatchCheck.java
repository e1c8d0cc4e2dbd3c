/*
 * Progress callback for image preloading whose body acts only when the finished-count reaches
 * targetIndex. PopConfigManager sets that to the number of items, so it acts once all loads are
 * done.
 */
package ads.interstitial;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import strings.StringDecoder;

public final class IndexMatchCheck extends Lambda implements Function2 {

    public final int targetIndex;

    public IndexMatchCheck(int targetIndex, long startTime) {
        super(2);

        this.targetIndex = targetIndex;
    }

    @Override
    public final Object invoke(Object finished, Object succeeded) {
        int index = ((Number) finished).intValue();

        ((Number) succeeded).intValue();

        // With four items, only the call reporting finished=4 matches; with no items no listener
        // exists, so this never runs.
        if (targetIndex == index) {

            long now = System.currentTimeMillis();

            String tag = StringDecoder.decode("", "");

            StringDecoder.decode("", "");

            StringDecoder.decode("", "");

            StringDecoder.decode("", "");

        }

        return Unit.INSTANCE;
    }
}
