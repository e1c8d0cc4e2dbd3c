/*
 * Holds the five threshold levels 10 to 50 in ascending order; the config merge and the usage
 * check both walk them.
 */
package app.config2;

import kotlin.collections.CollectionsKt;

import strings.StringDecoder;

import java.util.ArrayList;

// ============== 阈值等级配置 ==============
/*
 * 阈值等级
 */
public final class ThresholdLevels {

    public static final ArrayList levels;

    static {
        StringDecoder.decode("paGm", "1268638b4a0cbfe7b734ba64d0525784");
        levels = CollectionsKt.arrayListOf(new Integer[]{10, 20, 30, 40, 50});
    }
}
