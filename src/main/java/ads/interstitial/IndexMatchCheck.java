package ads.interstitial;

import ig.m_2;
import strings.StringDecoder;
import xf.z_2;

public final class IndexMatchCheck extends m_2 implements hg.p_2 {

    public final int targetIndex;

    public IndexMatchCheck(int targetIndex, long startTime) {
        super(2);

        this.targetIndex = targetIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = ((Number) obj).intValue();

        ((Number) obj2).intValue();

        if (targetIndex == index) {

            long now = System.currentTimeMillis();

            String tag = StringDecoder.decode("", "");

            StringDecoder.decode("", "");

            StringDecoder.decode("", "");

            StringDecoder.decode("", "");

        }

        return z_2.a;
    }
}
