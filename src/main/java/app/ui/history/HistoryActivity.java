/*
 * Screen that lists browsing history grouped into today and earlier. setupViews routes the
 * repository's observed history through TodaySplitter into a MediatorLiveData, and
 * HistoryUpdateHandler writes each resulting HistoryGroups into the shared adapter. init attaches
 * that adapter to the list, and createBinding inflates the layout and requires four child views to
 * be present.
 */
package app.ui.history;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseActivity;

import app.ui.binding.ImageRecyclerBinding;

import com.applovin.exoplayer2.h.l0_2;
import com.applovin.impl.mediation.debugger.ui.a.k;
import com.applovin.impl.mediation.debugger.ui.adunit.l;

import list2.ItemAdapter;

import strings.StringDecoder;

public class HistoryActivity
        extends BaseActivity {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Single adapter shared with HistoryUpdateHandler, which refills its items on every history
     * change.
     */
    public final ItemAdapter adapter = new ItemAdapter();

    /**
     * No background change is made for this screen.
     */
    @Override
    public final void updateBackground() {

    }

    @Override
    public final void setupViews() {
        HistoryViewModel viewModel = (HistoryViewModel) this.viewModel;
        // A MediatorLiveData listens to its sources only while it has an active observer, so
        // nothing flows until the observe call below.
        MediatorLiveData data = new MediatorLiveData<>();
        // repository is lazy, and getValue creates the repository on first use.
        LiveData source = ((WebHistoryRepository) viewModel.repository.getValue()).getDatabase().observeAll();
        // Splits the stored history into today's and earlier entries
        TodaySplitter splitter = new TodaySplitter(data);
        data.addSource(source, new FunctionObserver(splitter));
        HistoryUpdateHandler handler = new HistoryUpdateHandler(this);
        // Observing with this activity as owner ties updates to its lifecycle, so the list is
        // refilled only while the screen is started or resumed.
        data.observe(this, new ObserverAdapter(handler));
    }

    @Override
    public final void init() {
        ItemAdapter adapter = this.adapter;
        // The item click handler is set on the adapter before the adapter is attached to the
        // RecyclerView.
        adapter.clickListener = new l0_2(this, 6);
        ((ImageRecyclerBinding) binding).rvList.setAdapter(adapter);
    }

    @Override
    public final void setupListeners() {
        ((ImageRecyclerBinding) binding).imgLeft.setOnClickListener(new k(this, 6));

        ((ImageRecyclerBinding) binding).imgRight.setOnClickListener(new l(this, 6));
    }

    @Override
    public final Class<HistoryViewModel> getViewModelClass() {
        return HistoryViewModel.class;
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131558435, null, false);
        // id tracks the child currently being looked up, so a failure reports the first view that
        // was missing.
        int id = 2131362591;
        AppCompatImageView leftImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362591);
        if (leftImage != null) {
            id = 2131362652;
            AppCompatImageView rightImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362652);
            if (rightImage != null) {
                id = 2131363024;
                RecyclerView listRecycler = (RecyclerView) ViewBindings.findChildViewById(view, 2131363024);
                if (listRecycler != null) {
                    id = 2131363332;
                    // This text view is only checked for presence and is not kept in the binding.
                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363332) != null) {
                        return new ImageRecyclerBinding((ConstraintLayout) view, leftImage, rightImage, listRecycler);
                    }
                }
            }
        }
        // Reached when any required child is missing, and the message ends with that view's
        // resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(resourceName));
    }
}
