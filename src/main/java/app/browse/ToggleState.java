/*
 * Holds two LiveData flags: a mediator that starts true and a plain source flag that starts false.
 * The mediator is also exposed a second time through an untyped field. The nested FunctionObserver
 * turns a Kotlin Function1 into a LiveData Observer.
 */
package app.browse;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleState {
    public final MediatorLiveData<Boolean> enabledFlag;
    public final MutableLiveData<Boolean> sourceFlag;
    /**
     * This is the same object as enabledFlag, not a copy, so observers of either field see the
     * same values.
     */
    public final MediatorLiveData enabledFlagCopy;

    public ToggleState() {
        MediatorLiveData<Boolean> enabledFlag = new MediatorLiveData<>(true);
        this.enabledFlag = enabledFlag;
        MutableLiveData<Boolean> sourceFlag = new MutableLiveData<>(false);
        this.sourceFlag = sourceFlag;
        this.enabledFlagCopy = enabledFlag;
    }

    /**
     * Each onChanged call forwards the value to the wrapped function. Equality and hashCode depend
     * only on that function, so two wrappers of one function compare equal.
     */
    public static final class FunctionObserver implements Observer, FunctionAdapter {
        public final Function1 function;

        public FunctionObserver(Function1 function) {
            this.function = function;
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final void onChanged(Object p0) {
            this.function.invoke(p0);
        }

        /**
         * This is true only for another Observer that is also a FunctionAdapter and whose delegate
         * equals this function. Everything else, including null, is unequal.
         */
        public final boolean equals(Object obj) {
            if (obj instanceof Observer) {
                if ((obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate())) {
                    return true;
                }
            }
            return false;
        }

        public final int hashCode() {
            return this.function.hashCode();
        }
    }
}
