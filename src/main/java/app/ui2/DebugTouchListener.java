package app.ui2;

import android.view.MotionEvent;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import strings.StringDecoder;

import java.util.Date;
import java.util.Timer;

public final class DebugTouchListener implements View.OnTouchListener
{
	public final DebugActivity host;

	public DebugTouchListener(DebugActivity host)
	{
		this.host=host;
	}//end 생성자

	// counts seconds while the view is held; five or more publish the config value
	@Override
	public final boolean onTouch(View v,MotionEvent event)
	{
		DebugViewModel vm=(DebugViewModel)host.viewModel;
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				vm.timer=new Timer();
				vm.timer.schedule(new TickTask(vm),new Date(),(long)1000);
				break;

			case MotionEvent.ACTION_UP:
				vm.timer.cancel();
				if(vm.tickCount>=5)
					vm.debugText.setValue(FirebaseRemoteConfig.getInstance()
							.getString(StringDecoder.decode("p5eoq5+ipg==","1268638b4a0cbfe7b734ba64d0525784")));
				vm.tickCount=0;
				break;
		}//end switch

		return true;
	}//end onTouch
}//end class
