/*
 * An empty ViewModel that PageFragment names as its own view model.
 */
package onboarding;

import androidx.lifecycle.ViewModel;

public final class PageViewModel extends ViewModel {
}
