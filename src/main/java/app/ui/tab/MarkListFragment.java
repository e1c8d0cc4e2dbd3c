/*
 * Shows the stored marks in a RecyclerView and closes with a result when a title is emitted.
 * updateBackground attaches the adapter and points the view model's tabs at the DAO's LiveData.
 * setupViews then observes tabs to refill the adapter and titleLive to finish the screen, so tabs
 * must be assigned before setupViews runs, or observe is called on null. createBinding builds the
 * view binding by hand from one inflated layout.
 */
package app.ui.tab;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseActivity;
import app.list.ItemListAdapter;
import app.ui.binding.MarkListBinding;
import com.download.center.goodtool.view.db.MarkDb;
import debugger.detail.SwitchObserver;
import strings.Strings;

// Shows the entries stored in MarkDb.
public class MarkListFragment extends BaseActivity<MarkListBinding, PageViewModel>
{
	public static final int defaultMode = 0;

	public ItemListAdapter adapter;

	@Override
	public final void setupViews()
	{
		( (PageViewModel) this.viewModel ).titleLive.observe( this, new RouterObserver( this, 0 ) );
		( (PageViewModel) this.viewModel ).tabs.observe( this, new UpdateObserver( this, 0 ) );
		( (PageViewModel) this.viewModel ).pageIndex.observe( this, new SwitchObserver( this, 1 ) );
	}

	@Override
	public final void init()
	{
		this.adapter = new ItemListAdapter();
	}

	@Override
	public final MarkListBinding createBinding()
	{
		// The three child lookups run in order and viewId is moved forward before each one, so on
		// failure it holds the id of the first view that was not found.
		View layout = this.getLayoutInflater().inflate( 2131558431, null, false );
		int viewId = 2131362591;

		AppCompatImageView imageView = ViewBindings.findChildViewById( layout, viewId );
		if ( imageView != null )
		{
			viewId = 2131363024;

			RecyclerView recyclerView = ViewBindings.findChildViewById( layout, viewId );
			if ( recyclerView != null )
			{
				viewId = 2131363332;

				AppCompatTextView textView = ViewBindings.findChildViewById( layout, viewId );
				// The text view only has to exist. The binding is built from the root, image and
				// recycler views.
				if ( textView != null )
				{
					// The layout root must be a ConstraintLayout, or this cast throws
					// ClassCastException.
					return new MarkListBinding( (ConstraintLayout) layout, imageView, recyclerView );
				}
			}
		}

		throw new NullPointerException( Strings.decode( "", "" ).concat( layout.getResources().getResourceName( viewId ) ) );
	}

	@Override
	public final void setupListeners()
	{
		( (MarkListBinding) this.binding ).imageView.setOnClickListener( new com.applovin.impl.a.a.b.a.d_2( this, 4 ) );
	}

	@Override
	public final void updateBackground()
	{
		ItemListAdapter adapter = this.adapter;
		// Replacing tabs creates a new LiveData object, and observers added to an earlier tabs
		// object are not moved over to it.
		adapter.indexMap = new androidx.activity.result.ScreenActionCallback( this, 3 );

		( (MarkListBinding) this.binding ).recyclerView.setAdapter( adapter );
		( (PageViewModel) this.viewModel ).tabs = MarkDb.DatabaseHolder.database.getMarkDao().getAll();
	}

	@Override
	public final Class<PageViewModel> getViewModelClass()
	{
		// The casts of viewModel to PageViewModel in this class depend on this returned type.
		return PageViewModel.class;
	}
}
