/*
 * Declares no state or methods; it only gives the intro page a ViewModel type.
 */
package ui.pager;

import androidx.lifecycle.ViewModel;

public final class PageViewModel extends ViewModel {
}
