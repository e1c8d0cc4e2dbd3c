/*
 * Shows a list of results in a card layout, tied to its own TabViewModel and to the parent
 * MainViewModel. setupViews subscribes to the parent's data and status LiveData and to this view
 * model's message. createBinding inflates the layout and throws, naming the first missing child
 * view. setupListeners creates the ResultAdapter and attaches it to the list. observeData then
 * sets the click handlers and the adapter's selection listener, so it must run after
 * setupListeners. loadData reports an analytics event.
 */
package app.tabs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseFragment;
import app.main.MainViewModel;
import app.result.ui.ResultAdapter;
import app.ui.binding.CardListBinding;
import app.ui.tab.RouterObserver;
import app.ui.tab.UpdateObserver;
import app.ui2.LiveDataObserver;

import com.applovin.impl.mediation.debugger.ui.adunit.l;
import com.applovin.impl.mediation.debugger.ui.testmode.d_2;
import com.download.center.goodtool.view.Card;

import strings.StringDecoder;

public class TabListFragment extends BaseFragment {
    public static final int RESULT_NONE = 0;
    public ResultAdapter adapter;

    @Override // app.base.BaseFragment
    public final void setupViews() {
        ((MainViewModel) this.parentViewModel).dataLiveData.observe(this, new LiveDataObserver(this, 4));
        ((TabViewModel) this.viewModel).message.observe(this, new RouterObserver(this, 5));
        ((MainViewModel) this.parentViewModel).statusLiveData.observe(this, new UpdateObserver(this, 7));
    }

    @Override // app.base.BaseFragment
    public final void loadData() {
        ((TabViewModel) this.viewModel).reportEvent(StringDecoder.decode("", ""));
    }

    @Override // app.base.BaseFragment
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(2131558652, container, false);
        // id follows the view being looked up, so the exception below names the first child that
        // is missing.
        int id = 2131362624;
        AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362624);
        if (backIcon != null) {
            id = 2131362660;
            LinearLayout tagContainer = (LinearLayout) ViewBindings.findChildViewById(root, 2131362660);
            if (tagContainer != null) {
                id = 2131362661;
                Card card2 = (Card) ViewBindings.findChildViewById(root, 2131362661);
                if (card2 != null) {
                    id = 2131363029;
                    RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(root, 2131363029);
                    if (itemList != null) {
                        // The title view must exist for the binding to be built, but only the root
                        // and the other four children are passed to CardListBinding.
                        id = 2131363332;
                        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363332);
                        if (titleText != null) {
                            return new CardListBinding((ConstraintLayout) root, backIcon, tagContainer, card2, itemList);
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(resourceName));
    }

    @Override
    public final Class<MainViewModel> getParentViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public final void setupListeners() {
        ResultAdapter resultAdapter = new ResultAdapter();
        this.adapter = resultAdapter;
        ((CardListBinding) this.binding).itemList.setAdapter(resultAdapter);
        ((SimpleItemAnimator) ((CardListBinding) this.binding).itemList.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public final void observeData() {
        ((CardListBinding) this.binding).card.setOnClickListener(new l(this, 12));
        ((CardListBinding) this.binding).backIcon.setOnClickListener(new d_2(this, 11));
        // This reads the adapter created in setupListeners and replaces any selection listener
        // already set on it.
        this.adapter.selectionListener = new androidx.core.view.inputmethod.SharedCallback(this, 7);
    }

    @Override
    public final Class<TabViewModel> getViewModelClass() {
        return TabViewModel.class;
    }
}
