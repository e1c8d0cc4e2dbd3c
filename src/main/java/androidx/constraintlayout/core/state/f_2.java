package androidx.constraintlayout.core.state;

import com.applovin.impl.sdk.stats.ConfigCenter;
import com.applovin.impl.sdk.stats.TypedKey;

/* Merged callbacks; the mode passed to the constructor selects which behaviour each method runs. */
public final class f_2 implements TypedKey.UpdatedValueProvider {
    public final int mode;

    public f_2(int mode) {
        this.mode = mode;
    }

    @Override // com.applovin.impl.sdk.stats.TypedKey.UpdatedValueProvider
    public final Object getUpdatedValue(Object currentValue) {
        switch (this.mode) {
            default:
                return ConfigCenter.next((Long) currentValue);
        }
    }
}
