/*
 * Abstract PermissionFragment base that adds a public EventLogger field and four abstract hooks
 * (active check, dismiss, enable toggle, reset) that each concrete subclass must implement.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import app.base.PermissionFragment;

public abstract class ViewModelFragment<VB extends ViewBinding, VM extends ViewModel, PVM extends ViewModel, T>
        extends PermissionFragment<VB, VM, PVM, T> {

    public EventLogger delegate;

    public abstract boolean isActive();

    public abstract void dismiss();

    public abstract void setEnabled(boolean value);

    public abstract void reset();
}
