/*
 * Holds the list screen's observable state: a list source that can be replaced, plus title and
 * page-index holders that the screen observes.
 */
package app.ui.tab;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import choice.ChoiceItem;

// ViewModel backing MarkListFragment.
public final class PageViewModel extends ViewModel
{
	/**
	 * Not final and starts as null, so it must be assigned before anything observes it.
	 */
	public LiveData<List<ChoiceItem>> tabs;
	public final MutableLiveData<String> titleLive = new MutableLiveData<>();
	public final MutableLiveData<Integer> pageIndex = new MutableLiveData<>();
}
