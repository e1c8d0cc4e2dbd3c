/*
 * Drives the settings screen. createBinding inflates a layout and requires a card, a recycler and
 * a toolbar text view before wrapping them in a CardRecyclerBinding. loadData logs an analytics
 * event, then builds the ordered IndexedItem rows and publishes them through the view model's
 * items LiveData. observeData watches those items, the view model's message and the parent
 * MainViewModel's rated value.
 */
package app.settings.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseFragment;
import app.main.MainViewModel;
import items.ItemType;
import app.model2.IndexedItem;
import app.ui.binding.CardRecyclerBinding;
import app.consent.MmkvStore;
import app.ui.tab.UpdateObserver;
import debugger.detail.ActionObserver;
import debugger.detail.SwitchObserver;

import adapter.ItemAdapter;
import download.DownloadManager;
import strings.StringDecoder;

import com.applovin.impl.mediation.debugger.ui.a.k;
import com.download.center.goodtool.view.Card;
import com.tradplus.ads.facebook.R;

import java.util.ArrayList;
import java.util.Locale;

public class SettingsFragment extends BaseFragment {
    public static final int NONE = 0;
    public ItemAdapter adapter;
    public final androidx.activity.result.ScreenActionCallback resultLauncher = new androidx.activity.result.ScreenActionCallback(this, 7);

    @Override
    public final void setupListeners() {
    }

    /**
     * Each observer is registered with this fragment as its lifecycle owner, so it only receives
     * updates while the fragment is active.
     */
    @Override
    public final void observeData() {
        ((SettingsViewModel) viewModel).items.observe(this, new UpdateObserver(this, 8));

        ((SettingsViewModel) viewModel).message.observe(this, new SwitchObserver(this, 6));

        ((MainViewModel) parentViewModel).rated.observe(this, new ActionObserver(this, 6));
    }

    @Override
    public final Class<SettingsViewModel> getViewModelClass() {
        return SettingsViewModel.class;
    }

    @Override
    public final Class<MainViewModel> getParentViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public final void loadData() {
        ((SettingsViewModel) viewModel).trackEvent(StringDecoder.decode("", ""));
        SettingsViewModel model = (SettingsViewModel) viewModel;
        // Rows display in the order they are added here, and headers pass 0 where other rows pass
        // an icon.
        ArrayList<IndexedItem> list = new ArrayList<>();
        // Section headers carry no icon
        list.add(new IndexedItem(0, 2131952331, ItemType.HEADER));
        // The path is read only when loadData runs, so a later change to downloadDir shows up only
        // on the next load.
        String downloadPath = DownloadManager.downloadDir.getAbsolutePath();
        list.add(new IndexedItem(2131231772, 2131952337, downloadPath, ItemType.PATH));
        list.add(new IndexedItem(0, 2131952330, ItemType.HEADER));
        String value = StringDecoder.decode("", "");
        list.add(new IndexedItem(2131231774, 2131952342, value, ItemType.VALUE));
        list.add(new IndexedItem(2131231765, 2131952336, ItemType.ACTION));
        list.add(new IndexedItem(0, 2131952332, ItemType.HEADER));
        // The stored language tag falls back to the device locale's tag. getDisplayName(locale)
        // names the language in that language itself, so a stored "fr" is shown as "français".
        Locale locale = Locale.forLanguageTag((String) MmkvStore.get(Locale.getDefault().toLanguageTag(),
                StringDecoder.decode("", "")));
        String displayName = locale.getDisplayName(locale);
        list.add(new IndexedItem(2131231770, 2131952339, displayName, ItemType.VALUE));
        list.add(new IndexedItem(0, 2131952333, ItemType.HEADER));
        list.add(new IndexedItem(2131231766, 2131952338, ItemType.ACTION));
        String key = StringDecoder.decode("", "");
        // A missing key counts as false and adds this row. The list then has 11 rows, or 10 when
        // the stored flag is true.
        if (!(Boolean) MmkvStore.get(Boolean.FALSE, key)) {
            list.add(new IndexedItem(2131231773, 2131952340, ItemType.ACTION));
        }
        list.add(new IndexedItem(2131231763, 2131952334, ItemType.ACTION));
        // setValue must run on the main thread, and it immediately feeds the items observer
        // registered in observeData.
        model.items.setValue(list);
    }

    @Override
    public final void setupViews() {
        ((CardRecyclerBinding) binding).card.setOnClickListener(new k(this, 9));
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false, the container only supplies layout parameters and the caller
        // attaches the view.
        View view = inflater.inflate(2131558653, container, false);
        // missingId always holds the id currently being looked up. If the card is found but the
        // recycler is not, the exception names 2131363032.
        int missingId = 2131362661;
        Card card = ViewBindings.findChildViewById(view, 2131362661);
        if (card != null) {
            missingId = 2131363032;
            RecyclerView recycler = ViewBindings.findChildViewById(view, 2131363032);
            if (recycler != null) {
                missingId = R.id.toolbar;
                // The toolbar only has to exist; it is not passed into the binding.
                AppCompatTextView toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    return new CardRecyclerBinding((ConstraintLayout) view, card, recycler);
                }
            }
        }
        // getResourceName gives the id's full resource name, which is appended to the decoded
        // prefix in the thrown exception.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }
}
