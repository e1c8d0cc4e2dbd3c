/*
 * Holds the debug screen's state: two LiveData strings observed by DebugActivity, plus a Timer and
 * a tick count that DebugTouchListener and TickTask update while the trigger is held.
 */
package app.ui2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Timer;

public final class DebugViewModel extends ViewModel
{
	/*
	 * components
	 */
	public Timer timer;
	public int tickCount;
	public final MutableLiveData<String> statusText;
	public final MutableLiveData<String> debugText;

	public DebugViewModel()
	{
		this.statusText=new MutableLiveData<>();
		this.debugText=new MutableLiveData<>();
	}//end 생성자
}//end class
