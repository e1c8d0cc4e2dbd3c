/*
 * Base for fragments built on a view binding. The binding is made in onCreateView. onViewCreated
 * gets the fragment's own view model and, when a parent class is given, one from the host activity
 * so both share state, then sets the listeners. Data loading, observing and view setup wait for
 * the first onResume and run once per fragment instance.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<VB extends ViewBinding, VM extends ViewModel, PVM extends ViewModel> extends Fragment {

 public VB binding;
 public VM viewModel;
 public PVM parentViewModel;
 public boolean firstResume = true;

 public abstract VB createBinding(LayoutInflater inflater, ViewGroup container);

 public abstract Class<VM> getViewModelClass();

 public abstract Class<PVM> getParentViewModelClass();

 public abstract void setupViews();

 public abstract void loadData();

 public abstract void setupListeners();

 public abstract void observeData();

 @Nullable
 @Override
 public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
  binding = createBinding(inflater, container);
  return binding.getRoot();
 }

 @Override
 public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
  super.onViewCreated(view, savedInstanceState);
  viewModel = new ViewModelProvider(this).get(getViewModelClass());
  // Subclasses return null to have no activity-scoped view model, leaving parentViewModel null.
  if (getParentViewModelClass() != null) {
   parentViewModel = new ViewModelProvider(requireActivity()).get(getParentViewModelClass());
  }
  setupListeners();
 }

 @Override
 public void onResume() {
  super.onResume();
  // firstResume belongs to the instance, so later resumes skip this block; a recreated fragment
  // starts true again and reloads.
  if (firstResume) {
   loadData();
   observeData();
   setupViews();
   firstResume = false; // Update flag
  }
 }

}
