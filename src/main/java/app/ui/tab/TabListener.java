package app.ui.tab;

import choice.ChoiceItem;
import com.download.center.goodtool.view.db.TabDatabase;

// Reports the outcome of a TabDatabase operation through the view model's title LiveData.
public final class TabListener implements TabDatabase.TabCallback
{
	public final PageViewModel viewModel;
	public final ChoiceItem tab;

	@Override
	public final void onError()
	{
		this.viewModel.titleLive.postValue( this.tab.url );
	}

	@Override
	public final void onSuccess()
	{
		this.viewModel.titleLive.postValue( null );
	}

	public TabListener( PageViewModel viewModel, ChoiceItem tab )
	{
		this.viewModel = viewModel;
		this.tab = tab;
	}
}
