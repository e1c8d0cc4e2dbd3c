/*
 * Empty ViewModel returned by DialogBinding.getViewModelClass, holding no state.
 */
package app.ui4;

import androidx.lifecycle.ViewModel;

public final class DialogViewModel extends ViewModel {

}
