package app.config2;

import eh.j1_2;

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
        levels = j1_2.T(new Integer[]{10, 20, 30, 40, 50});
    }
}
