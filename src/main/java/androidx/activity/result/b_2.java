package androidx.activity.result;

import com.applovin.impl.sdk.stats.ConfigCenter;
import com.applovin.impl.sdk.stats.TypedKey;

/* Merged callbacks; the mode passed to the constructor selects which behaviour each method runs. */
public final class b_2 implements TypedKey.UpdatedValueProvider {
    public final int a;
    public final Object b;

    public b_2(Object target, int mode) {
        this.a = mode;
        this.b = target;
    }

    @Override // com.applovin.impl.sdk.stats.TypedKey.UpdatedValueProvider
    public final Object getUpdatedValue(Object currentValue) {
        switch (this.a) {
            default:
                return ConfigCenter.keepFirst((Long) this.b, (Long) currentValue);
        }
    }
}
