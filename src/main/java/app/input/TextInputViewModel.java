/*
 * Empty view model whose class TextInputFragment returns from getViewModelClass.
 */
package app.input;

import androidx.lifecycle.ViewModel;

public final class TextInputViewModel extends ViewModel
{}
