/*
 * A debug screen that binds its layout by hand, puts a formatted status string into its view model
 * and attaches click and touch listeners to its views. In setupViews the view model's two LiveData
 * fields are observed: statusText is copied into the status text view through LiveDataObserver
 * kind 0, and debugText goes to ActionObserver. Holding the trigger icon is handled by
 * DebugTouchListener, which reads and writes the view model's timer and tick count. init,
 * setupListeners and setupViews cast and dereference the inherited binding and viewModel fields,
 * so both must be set before these methods run.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseActivity;
import app.ui.binding.DebugBinding;
import ad.appopen.AdRequestThrottle;
import com.applovin.impl.mediation.debugger.ui.a.k;
import com.applovin.impl.mediation.debugger.ui.adunit.l;
import com.applovin.impl.mediation.debugger.ui.testmode.d_2;
import com.tradplus.ads.ironsource.R;
import debugger.detail.ActionObserver;
import strings.StringDecoder;

public class DebugActivity extends BaseActivity
{
	/*
	 * default
	 */
	public static final int defaultValue=0;

	/**
	 * Looks up each child view in turn and sets id before every lookup, so at the first missing
	 * view id names it and the NullPointerException message ends with that resource's name. The
	 * app-name text view must be present but is not stored in the binding.
	 */
	@NonNull
	@Override
	public final ViewBinding createBinding()
	{
		View view=this.getLayoutInflater().inflate(2131558429,null,false);
		int id=2131362591;
		AppCompatImageView backIcon=(AppCompatImageView)ViewBindings.findChildViewById(view,2131362591);
		if(backIcon!=null){
			id=2131362622;
			AppCompatImageView debugTrigger=(AppCompatImageView)ViewBindings.findChildViewById(view,2131362622);
			if(debugTrigger!=null){
				id=R.id.tv_app_name;
				if((AppCompatTextView)ViewBindings.findChildViewById(view,R.id.tv_app_name)!=null){
					id=2131363315;
					AppCompatTextView linkText=(AppCompatTextView)ViewBindings.findChildViewById(view,2131363315);
					if(linkText!=null){
						id=2131363327;
						AppCompatTextView testModeButton=(AppCompatTextView)ViewBindings.findChildViewById(view,2131363327);
						if(testModeButton!=null){
							id=2131363334;
							AppCompatTextView statusText=(AppCompatTextView)ViewBindings.findChildViewById(view,
									2131363334);
							if(statusText!=null){
								return new DebugBinding((ConstraintLayout)view,backIcon,debugTrigger,linkText
										,testModeButton,statusText);
							}
						}
					}
				}
			}
		}
		String resourceName=view.getResources().getResourceName(id);
		throw new NullPointerException(StringDecoder.decode("",
				"").concat(resourceName));
	}//end createBinding

	@NonNull
	@Override
	public final Class<DebugViewModel> getViewModelClass()
	{
		return DebugViewModel.class;
	}//end getViewModelClass

	@Override
	public final void init()
	{

		DebugViewModel vm=(DebugViewModel)this.viewModel;

		// The status text is set only once, here. The observer attached in setupViews copies this
		// value into the status text view.
		vm.statusText.setValue(AdRequestThrottle.application.getString(2131952535,StringDecoder.decode("","")));
	}//end init

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final void setupListeners()
	{

		DebugBinding b=(DebugBinding)this.binding;

		b.backIcon.setOnClickListener(new k(this,4));

		b.linkText.setOnClickListener(new l(this,3));

		b.testModeButton.setOnClickListener(new d_2(this,2));

		// Uses a touch listener rather than a click listener so that press and release can be
		// timed separately.
		b.debugTrigger.setOnTouchListener(new DebugTouchListener(this));
	}//end setupListeners

	@Override
	public final void updateBackground()
	{
	}//end updateBackground

	@Override
	public final void setupViews()
	{
		((DebugViewModel)this.viewModel).debugText.observe(this,new ActionObserver(this,1));

		((DebugViewModel)this.viewModel).statusText.observe(this,new LiveDataObserver(this,
				defaultValue));
	}//end setupViews

	/**
	 * Starts an activity for the given URI string with the new-task and clear-task flags. Any
	 * failure to start, such as having no matching activity, is only printed, so the caller gets
	 * no signal that it failed.
	 */
	public final void openUrl(String string)
	{
		try{
			startActivity(new Intent(StringDecoder.decode("","")).setData(Uri.parse(string)).addFlags(
					Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK));
		}catch(Exception e){
			e.printStackTrace();
		}
	}//end openUrl
}//end class
