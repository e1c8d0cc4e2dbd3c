/*
 * An empty ViewModel that TabsFragment names as its own view model type.
 */
package debugger.tabs;

import androidx.lifecycle.ViewModel;

public final class TabsViewModel extends ViewModel {
}
