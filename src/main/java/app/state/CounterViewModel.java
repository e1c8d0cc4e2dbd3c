/*
 * Holds one observable Integer counter, created empty so its value is null until first set.
 */
package app.state;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class CounterViewModel extends ViewModel {

    public final MutableLiveData<Integer> counter;
    {
        counter = new MutableLiveData<>();
    }

}
