/*
 * Adapts a HistoryUpdateHandler into a LiveData Observer that passes each value straight to it.
 * Equality and hash are those of the wrapped function, so observers wrapping the same handler
 * count as equal.
 */
package app.ui.history;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Function;

public final class ObserverAdapter
    implements Observer,
        FunctionAdapter {
        
    public final Function1 function;

    public ObserverAdapter(HistoryUpdateHandler function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }
    
    @Override
    public final boolean equals(Object other) {
        // Any Observer that exposes a function delegate can match, not only this class, and the
        // comparison is made on the delegates.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            return Intrinsics.areEqual(this.function, ((FunctionAdapter) other)
                .getFunctionDelegate());
        } else {
            return false;
        }
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
