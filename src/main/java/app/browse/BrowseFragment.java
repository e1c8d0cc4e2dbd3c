/*
 * Runs a browser screen with three areas: a home page with a search field and shortcuts, a search
 * bar, and a frame that holds the web view and an animation. setupListeners builds a
 * PlayerController whose web session is attached to the animation frame. It also wires one
 * BrowserCallbacks object to both web clients, so page events come back into the fragment and
 * switch which controls are shown. setupViews and observeData connect the view models' LiveData
 * and the click handlers to the views. The lifecycle methods pause and resume the web view and
 * turn the back handler off and on.
 */
package app.browse;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.applovin.exoplayer2.h.l0_2;
import com.download.center.goodtool.ui.square.HomeActivity;
import com.download.center.goodtool.view.Card;
import com.download.center.goodtool.view.SearchTextField;
import com.download.center.goodtool.view.db.TabDatabase;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import ads.AdManager;
import analytics.AnalyticsManager;
import app.base.PermissionFragment;
import app.base.SessionViewModel;
import app.ui.binding.HomePageBinding;
import app.ui.binding.IncludeBarBinding;
import app.ui.binding.MainPageBinding;
import app.ui.binding.SearchInputBinding;
import app.ui.binding.SvgaAnimBinding;
import app.handler.ResultHandler;
import app.splash.DefaultAdListener;
import app.dao.DownloadInfo;
import dialog.AdLoadingDialog;
import app.download2.DownloadManager;
import data.history.HistoryEntry;
import app.event.Analytics;
import app.event.AdPlacement;
import exit.ExitDialog;
import app.ui3.ClearButtonFocusListener;
import app.ui3.FocusListener;
import app.ui.history.WebHistoryRepository;
import app.ui.main.ItemsViewModel;
import app.ui.tab.RouterObserver;
import app.ui.dialog.TestDialogFragment;
import app.ui.dialog.ToggleHandler;
import app.toggle.ToggleConfig;
import app.loader.WebResourceLoader;
import main.ExitListener;
import app.main.MainViewModel;
import app.model.ItemGroup;
import parser.DownloadJsHelper;
import parser.JsBridge;
import app.download.dialog.PopupDialogFragment;
import app.download.preview.PreviewAdapter;

import strings.StringDecoder;
import ui.suggest.DropdownAdapter;
import ui.suggest.SuggestionRepository;
import app.tabmanager.TabStore;
import tracking.EventType;
import app.consent.BackgroundExecutor;
import app.consent.IntentFactory;
import app.consent.NotifyPermitRequestHelper;
import app.consent.RequestAsyncContinuation;
import callback.AdCallbackBase;
import app.browser.BrowserChromeClient;
import app.browser.BrowserWebConfig;
import app.browser.BrowserWebViewClient;
import app.browser.ClientDelegateHolder;
import app.browser.PlayerController;
import websession.WebSession;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class BrowseFragment extends PermissionFragment<MainPageBinding, BrowserViewModel, MainViewModel, Object> implements PopupDialogFragment.BooleanCallback {
    /**
     * Key under which loadData reads the HistoryEntry from the fragment arguments; the static
     * initializer assigns it once.
     */
    public static String TAG = "";
    /**
     * Built with this fragment; onResult hands it to the coroutine that makes the notification
     * permission request.
     */
    public final NotifyPermitRequestHelper permissionHelper2 = new NotifyPermitRequestHelper(this);
    /**
     * Registered in setupListeners with the fragment as lifecycle owner, turned on in onResume and
     * off in onPause, so back presses reach it only while the fragment is resumed.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Posts code 2 to navigationAction when the web view has history; the observer that
            // setupViews attaches to navigationAction acts on the code.
            if (canGoBack()) {
                viewModel.navigationAction.setValue(2);
            } else if (View.GONE == binding.animContent.container.getVisibility()) {
                HomeActivity activity = (HomeActivity) requireActivity();
                ExitDialog exitDialog = new ExitDialog();
                exitDialog.listener = new ExitListener(activity);
                // When the activity refuses, the back press is consumed with no visible effect.
                if (activity.canShowDialog()) {
                    exitDialog.show(activity.getSupportFragmentManager(), "");
                }
            } else {
                // The frame is visible but the web view has no history, so code 4 is posted
                // instead.
                viewModel.navigationAction.setValue(4);
            }
        }
    };
    /**
     * Holds the last status passed to setSearchActive.
     */
    public boolean selectionMode = false;
    /**
     * Stays null until setupListeners runs; onDestroy, onPause, onResume and canGoBack each check
     * it before use.
     */
    public PlayerController previewController;
    public ItemsViewModel parentViewModel2;
    /**
     * Stays null when the fragment has no arguments; saveUrl checks for that, publishTabUrl in
     * loadData gets it as is.
     */
    public HistoryEntry resourceItem;
    public PreviewAdapter recordAdapter;
    public TestDialogFragment shareHelper;

    static {
        TAG = StringDecoder.decode("", "");
    }

    /**
     * With visible true this hides the mic, search bar, back, clear and more buttons and the web
     * frame, shows closeIcon and sets loading to true; false reverses each one, e.g.
     * toggleChrome(f, false) makes the frame VISIBLE and loading false.
     */
    public static void toggleChrome(BrowseFragment fragment, boolean visible) {
        // Focus is cleared first so neither text field keeps input focus while its controls are
        // being hidden.
        fragment.clearSearchFocus();
        fragment.binding.searchContent.micButton.setVisibility(visible ? View.GONE : View.VISIBLE);
        fragment.binding.searchContent.searchBar.setVisibility(visible ? View.GONE : View.VISIBLE);
        fragment.binding.searchContent.backButton.setVisibility(visible ? View.GONE : View.VISIBLE);
        fragment.binding.searchContent.clearButton.setVisibility(visible ? View.GONE : View.VISIBLE);
        fragment.binding.searchContent.moreButton.setVisibility(visible ? View.GONE : View.VISIBLE);
        fragment.binding.searchContent.closeIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        fragment.binding.animContent.container.setVisibility(visible ? View.GONE : View.VISIBLE);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // loading is also a source of the canGoBack mediator (see setupViews), so this change is
        // passed on to it.
        fragment.viewModel.loading.setValue(visible);
    }

    @Override
    public void onResult(boolean result) {
        FragmentActivity activity = getActivity();
        if (result && null != activity) {
            NotifyPermitRequestHelper helper = permissionHelper2;
            PermissionCallback pendingAction = new PermissionCallback(0);
            androidx.activity.result.ScreenActionCallback resultAction = new androidx.activity.result.ScreenActionCallback(this, 8);
            // Runs in the activity's lifecycle scope, so the request coroutine is cancelled when
            // the activity is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new RequestAsyncContinuation(helper, activity, pendingAction, resultAction, null));
        }
    }

    @Override
    public void setupViews() {
        // Uses parentViewModel2, so setupListeners must already have assigned it.
        viewModel.canGoBack.observe(this, new VisibilityObserver(1, this));
        // MediatorLiveData.addSource rejects a source already added with a different observer, so
        // both sources are removed first and a repeated setupViews call re-adds them.
        viewModel.canGoBack.removeSource(parentViewModel.mergedState);
        viewModel.canGoBack.removeSource(viewModel.loading);
        viewModel.canGoBack.addSource(parentViewModel.mergedState, new ObserverAdapter(2, this));
        viewModel.canGoBack.addSource(viewModel.loading, new ObserverDispatcher(2, this));
        // Raw MutableLiveData taken from the parent view model, bridged into historyCallback's
        // enabledFlag below.
        MutableLiveData flagSource = parentViewModel.flagLive;
        ToggleState flags = viewModel.historyCallback;
        MediatorLiveData<Boolean> enabledFlag = flags.enabledFlag;
        // Same remove-then-add order as above keeps a second call from registering flagSource
        // twice.
        enabledFlag.removeSource(flagSource);
        SourceObserverAction update = new SourceObserverAction(enabledFlag, flags);
        enabledFlag.addSource(flagSource, new ToggleState.FunctionObserver(update));
        viewModel.historyCallback.enabledFlagCopy.observe(this, new ChangeObserver(2, this));
        // Each observer class takes an int and this fragment; one class is reused with different
        // ints for different LiveData, so the pair (class, int) picks the behaviour.
        viewModel.toastMessage.observe(this, new ObserverAdapter(0, this));
        viewModel.navigationAction.observe(this, new ObserverDispatcher(0, this));
        viewModel.sessionManager.resultsLiveData.observe(this, new ChangeObserver(0, this));
        viewModel.inputText.observe(this, new ListObserver(0, this));
        parentViewModel.unfinishedFiles.observe(this, new VisibilityObserver(0, this));
        parentViewModel.finishedFiles.observe(this, new ObserverAdapter(1, this));
        parentViewModel2.items.observe(this, new ObserverDispatcher(1, this));
        viewModel.tabs.observe(this, new ChangeObserver(1, this));
        // A new mediator is built on each call and fed from the history database's observeAll
        // stream through RouterObserver; only this fragment observes it.
        MediatorLiveData histLive = new MediatorLiveData<>();
        histLive.addSource(new WebHistoryRepository().getDatabase().observeAll(), new RouterObserver(histLive, 8));
        histLive.observe(this, new ListObserver(1, this));
    }

    // Looks up every child view; the first missing one is reported with the view it was searched in
    @Override
    public MainPageBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false, so container only supplies layout params and the
        // returned root is not yet added to it.
        View view = inflater.inflate(2131558656, container, false);
        // missingIn and id always name the parent being searched and the id being looked up, so
        // any break below reports that exact view, e.g. a missing header leaves missingIn =
        // content and id = 2131362373.
        View missingIn = view;
        int id = 2131362662;
        // Every missing view breaks out of this labeled block to the throw at its end; the only
        // normal exit is the return of the finished binding.
        bind:
        {
            View content = ViewBindings.findChildViewById(view, id);
            if (content == null) {
                break bind;
            }
            missingIn = content;
            id = 2131362372;
            // Looked up only to check that it exists; the view is not kept in any binding.
            if (ViewBindings.findChildViewById(content, id) == null) {
                break bind;
            }
            id = 2131362373;
            ConstraintLayout header = ViewBindings.findChildViewById(content, id);
            if (header == null) {
                break bind;
            }
            id = 2131362462;
            SearchTextField searchField = ViewBindings.findChildViewById(content, id);
            if (searchField == null) {
                break bind;
            }
            id = 2131362544;
            FrameLayout homeFrame = ViewBindings.findChildViewById(content, id);
            if (homeFrame == null) {
                break bind;
            }
            id = 2131362550;
            LinearLayout shortcutRow = ViewBindings.findChildViewById(content, id);
            if (shortcutRow == null) {
                break bind;
            }
            id = 2131362551;
            FrameLayout adFrame = ViewBindings.findChildViewById(content, id);
            if (adFrame == null) {
                break bind;
            }
            id = 2131362588;
            AppCompatImageView iconA = ViewBindings.findChildViewById(content, id);
            if (iconA == null) {
                break bind;
            }
            id = 2131362596;
            AppCompatImageView iconB = ViewBindings.findChildViewById(content, id);
            if (iconB == null) {
                break bind;
            }
            id = 2131362613;
            AppCompatImageView iconC = ViewBindings.findChildViewById(content, id);
            if (iconC == null) {
                break bind;
            }
            id = 2131362659;
            LinearLayout homeRow = ViewBindings.findChildViewById(content, id);
            if (homeRow == null) {
                break bind;
            }
            id = 2131362661;
            Card featureCard = ViewBindings.findChildViewById(content, id);
            if (featureCard == null) {
                break bind;
            }
            id = 2131362666;
            View barRoot = ViewBindings.findChildViewById(content, id);
            if (barRoot == null) {
                break bind;
            }
            // The four bar buttons are searched inside barRoot, so missingIn moves there and goes
            // back to content once the bar binding is built.
            missingIn = barRoot;
            id = 2131362681;
            LinearLayout firstButton = ViewBindings.findChildViewById(barRoot, id);
            if (firstButton == null) {
                break bind;
            }
            id = 2131362686;
            LinearLayout secondButton = ViewBindings.findChildViewById(barRoot, id);
            if (secondButton == null) {
                break bind;
            }
            id = 2131362694;
            LinearLayout thirdButton = ViewBindings.findChildViewById(barRoot, id);
            if (thirdButton == null) {
                break bind;
            }
            id = 2131362695;
            LinearLayout fourthButton = ViewBindings.findChildViewById(barRoot, id);
            if (fourthButton == null) {
                break bind;
            }
            // barRoot must be a LinearLayout; the cast throws ClassCastException otherwise.
            IncludeBarBinding includedBar = new IncludeBarBinding((LinearLayout) barRoot,
                    firstButton, secondButton, thirdButton, fourthButton);
            missingIn = content;
            id = 2131362688;
            LinearLayout listRow = ViewBindings.findChildViewById(content, id);
            if (listRow == null) {
                break bind;
            }
            id = 2131363031;
            RecyclerView itemList = ViewBindings.findChildViewById(content, id);
            if (itemList == null) {
                break bind;
            }
            id = 2131363117;
            if (ViewBindings.findChildViewById(content, id) == null) {
                break bind;
            }
            id = 2131363119;
            SVGAImageView animationView = ViewBindings.findChildViewById(content, id);
            if (animationView == null) {
                break bind;
            }
            id = 2131363283;
            AppCompatTextView titleText = ViewBindings.findChildViewById(content, id);
            if (titleText == null) {
                break bind;
            }
            id = 2131363317;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(content, id);
            if (subtitleText == null) {
                break bind;
            }
            // The home content root must be a NestedScrollView for this cast.
            HomePageBinding homeContent = new HomePageBinding((NestedScrollView) content,
                    header, searchField, homeFrame, shortcutRow,
                    adFrame, iconA, iconB, iconC, homeRow,
                    featureCard, includedBar, listRow, itemList, animationView, titleText,
                    subtitleText);
            // The search root is a direct child of the inflated view, so the search goes back to
            // the top level.
            missingIn = view;
            id = 2131362664;
            View searchRoot = ViewBindings.findChildViewById(view, id);
            if (searchRoot == null) {
                break bind;
            }
            missingIn = searchRoot;
            id = 2131362298;
            AppCompatImageView backButton = ViewBindings.findChildViewById(searchRoot, id);
            if (backButton == null) {
                break bind;
            }
            id = 2131362310;
            AppCompatImageView clearButton = ViewBindings.findChildViewById(searchRoot, id);
            if (clearButton == null) {
                break bind;
            }
            id = 2131362314;
            AppCompatImageView micButton = ViewBindings.findChildViewById(searchRoot, id);
            if (micButton == null) {
                break bind;
            }
            id = 2131362324;
            AppCompatImageView scanButton = ViewBindings.findChildViewById(searchRoot, id);
            if (scanButton == null) {
                break bind;
            }
            id = 2131362326;
            AppCompatImageView moreButton = ViewBindings.findChildViewById(searchRoot, id);
            if (moreButton == null) {
                break bind;
            }
            id = 2131362357;
            ConstraintLayout searchBar = ViewBindings.findChildViewById(searchRoot, id);
            if (searchBar == null) {
                break bind;
            }
            // searchRoot is the row itself, so it is passed to SearchInputBinding both as its root
            // and as inputRow.
            ConstraintLayout inputRow = (ConstraintLayout) searchRoot;
            id = 2131362463;
            AppCompatEditText queryInput = ViewBindings.findChildViewById(searchRoot, id);
            if (queryInput == null) {
                break bind;
            }
            id = 2131362552;
            FrameLayout suggestionFrame = ViewBindings.findChildViewById(searchRoot, id);
            if (suggestionFrame == null) {
                break bind;
            }
            id = 2131362590;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(searchRoot, id);
            if (closeIcon == null) {
                break bind;
            }
            id = 2131362625;
            AppCompatImageView hintIcon = ViewBindings.findChildViewById(searchRoot, id);
            if (hintIcon == null) {
                break bind;
            }
            id = 2131363326;
            AppCompatTextView statusText = ViewBindings.findChildViewById(searchRoot, id);
            if (statusText == null) {
                break bind;
            }
            SearchInputBinding searchContent = new SearchInputBinding(inputRow, backButton, clearButton,
                    micButton, scanButton, moreButton, searchBar,
                    inputRow, queryInput, suggestionFrame, closeIcon,
                    hintIcon, statusText);
            // The animation root is again searched from the top-level view.
            missingIn = view;
            id = 2131362665;
            View animRoot = ViewBindings.findChildViewById(view, id);
            if (animRoot == null) {
                break bind;
            }
            missingIn = animRoot;
            id = 2131362311;
            SVGAImageView svgaView = ViewBindings.findChildViewById(animRoot, id);
            if (svgaView == null) {
                break bind;
            }
            // The same FrameLayout serves as the binding's root and as its container field; this
            // is the frame the web session is attached to.
            FrameLayout animContainer = (FrameLayout) animRoot;
            SvgaAnimBinding animContent = new SvgaAnimBinding(animContainer, svgaView, animContainer);
            return new MainPageBinding((ConstraintLayout) view, homeContent, searchContent, animContent);
        }
        // Turns the failing id into its resource name for the exception message.
        String resourceName = missingIn.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public void setupListeners() {
        // Base setup runs first.
        super.setupListeners();
        // Scoped to the parent fragment, so this view model is shared with the parent and any of
        // its other children; setupViews reads its items.
        parentViewModel2 = new ViewModelProvider(requireParentFragment()).get(ItemsViewModel.class);
        PlayerController controller = new PlayerController();
        FrameLayout chromeContainer = binding.animContent.container;
        // One callbacks object is shared by the controller and both web clients, so events from
        // either client end in BrowserCallbacks.
        BrowserCallbacks webCallbacks = new BrowserCallbacks();
        controller.callbacks = webCallbacks;
        ViewGroup.LayoutParams matchParent = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Both clients also receive controller.service.
        controller.chromeClient = new BrowserChromeClient(webCallbacks, controller.service);
        BrowserWebViewClient webViewClient = new BrowserWebViewClient(webCallbacks, controller.service);
        int sessionMode = WebSession.mode;
        FragmentActivity activity = getActivity();
        // getActivity is null once the fragment is detached; the session builder needs a live
        // activity.
        if (activity == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }
        WebSession.Builder builder = new WebSession.Builder(activity);
        // The web view is placed in the animation frame at full size, which is why toggleChrome
        // hiding that frame also hides the page.
        builder.parent = chromeContainer;
        builder.layoutParams = matchParent;
        builder.useIndicator = true;
        WebSession.Config webConfig = new WebSession.Config(builder);
        builder.webViewClient = webViewClient;
        builder.chromeClient = controller.chromeClient;
        String bridgeName = StringDecoder.decode("", "");
        JsBridge bridge = new JsBridge();
        // The bridge forwards to the web view client through ClientDelegateHolder.
        bridge.listener = new ClientDelegateHolder(webViewClient);
        WebSession.Builder configBuilder = webConfig.builder;
        // The interface map is created on first use; put replaces any bridge already stored under
        // the same name.
        if (configBuilder.jsInterfaces == null) {
            configBuilder.jsInterfaces = new ArrayMap<>();
        }
        configBuilder.jsInterfaces.put(bridgeName, bridge);
        webConfig.builder.settings = new BrowserWebConfig();
        controller.config = webConfig;
        // From here on the null checks in the lifecycle methods and in canGoBack pass.
        previewController = controller;
        // Tied to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
        // Starts with the animation stopped and the static image shown.
        setVideoPlaying(false);
        // Only an explicit FALSE shows the popup; a null answer is treated as granted. The popup's
        // answer arrives in onResult.
        if (Boolean.FALSE.equals(NotifyPermitRequestHelper.isNotifyPermissionGranted(requireContext()))) {
            new PopupDialogFragment()
                    .show(getChildFragmentManager(), StringDecoder.decode("", ""));
        }
        recordAdapter = new PreviewAdapter();
        // The adapter reports item actions through ResultCallback.
        recordAdapter.listener = new ResultCallback(this);
        binding.homeContent.itemList.setAdapter(recordAdapter);
    }

    @Override
    public void loadData() {
        if (null != getArguments()) {
            // From API 33 the typed getSerializable overload is used; older releases use the
            // untyped one with a cast.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                resourceItem = getArguments().getSerializable(TAG, HistoryEntry.class);
            } else {
                resourceItem = (HistoryEntry) getArguments().getSerializable(TAG);
            }
        }
        // Called even when resourceItem is still null.
        viewModel.publishTabUrl(resourceItem);
        DropdownAdapter suggestions = new DropdownAdapter(requireContext(), SuggestionRepository.getInstance().getItems());
        // The suggestion list is taken from the repository singleton at this moment; the listener
        // gets this fragment.
        suggestions.setListener(new androidx.core.view.inputmethod.SharedCallback(this, 8));
        binding.homeContent.searchField.setAdapter(suggestions);
    }

    @Override
    public void observeData() {
        // As in setupViews, each listener class takes an int and this fragment, and the int
        // selects what the shared class does for this view.
        binding.animContent.svgaView.setOnClickListener(new ClickHandler(0, this));
        binding.searchContent.micButton.setOnClickListener(new NavClickListener(1, this));
        binding.searchContent.scanButton.setOnClickListener(new ActionClickListener(2, this));
        binding.searchContent.backButton.setOnClickListener(new ClickHandler(3, this));
        binding.searchContent.clearButton.setOnClickListener(new NavClickListener(2, this));
        binding.searchContent.moreButton.setOnClickListener(new ActionClickListener2(2, this));
        binding.homeContent.thirdIcon.setOnClickListener(new ActionClickListener3(2, this));
        binding.homeContent.secondIcon.setOnClickListener(new ActionClickListener(3, this));
        binding.homeContent.searchField.setOnEditorActionListener(new EditorActionListener(this));
        binding.homeContent.searchField.setDownListener(new androidx.constraintlayout.core.state.ScreenResultCallback(this, 7));
        // Only afterTextChanged acts; the other two callbacks are left empty.
        binding.homeContent.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE keeps the icon's layout space, so the field does not shift; typing "a"
                // shows the icon and deleting back to "" hides it again.
                binding.homeContent.secondIcon.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        binding.searchContent.queryInput.setOnEditorActionListener(new SearchEditorListener(this));
        binding.homeContent.searchField.setOnFocusChangeListener(new FocusListener(this, 1));
        binding.searchContent.queryInput.setOnFocusChangeListener(new ClearButtonFocusListener(this, 1));
        binding.searchContent.hintIcon.setOnClickListener(new ActionClickListener(0, this));
        binding.searchContent.suggestionFrame.setOnClickListener(new ClickHandler(1, this));
        binding.homeContent.shortcutRow.setOnClickListener(new NavClickListener(0, this));
        binding.homeContent.includedBar.thirdButton.setOnClickListener(new ActionClickListener2(0, this));
        binding.homeContent.includedBar.fourthButton.setOnClickListener(new ActionClickListener3(0, this));
        binding.homeContent.includedBar.secondButton.setOnClickListener(new ActionClickListener(1, this));
        binding.homeContent.includedBar.firstButton.setOnClickListener(new ClickHandler(2, this));
        binding.homeContent.titleText.setOnClickListener(new ActionClickListener2(1, this));
        binding.homeContent.featureCard.setOnClickListener(new ActionClickListener3(1, this));
    }

    @Override
    public void onPermissionGranted(Object item, PermissionFragment.PermissionResult listener) {
        // The item must be an ItemGroup or this cast throws; positions other than 0 and 1 run only
        // the base handling.
        ItemGroup clickItem = (ItemGroup) item;
        super.onPermissionGranted(clickItem, listener);
        if (0 == clickItem.position) {
            List<DownloadInfo> items = clickItem.items;
            File rootDir = download.DownloadManager.downloadDir;
            // Position 0 starts download tasks for every DownloadInfo in the group.
            download.DownloadManager.Holder.INSTANCE.startTasks(items);
            // The ad is considered only when a share helper exists and no result listener was
            // passed.
            boolean resultOut = null != listener;
            TestDialogFragment helper = shareHelper;
            if (!(null == helper) && !resultOut) {
                FragmentActivity activity = requireActivity();
                ToggleConfig adConfig = helper.loader;
                if (adConfig != null) {
                    ToggleHandler adCallback = new ToggleHandler(helper);
                    // The ad is shown only while its config is inactive; with a null config or an
                    // active one nothing is shown.
                    if (!adConfig.active) {
                        AdManager.AdManagerHolder.INSTANCE.showAd(activity, activity, adConfig.primaryTag,
                                adConfig.modeName, adCallback);
                    }
                }
            }
            // Refresh runs after the tasks start whether or not an ad was shown.
            parentViewModel.refresh();
        } else if (1 == clickItem.position) {
            // Position 1 opens the player for the selected entry, tagged with placement B.
            Intent intent = IntentFactory.newPlayerIntent(clickItem.selected, AdPlacement.B.name());
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from the shared tab store so the singleton no longer holds it,
        // then releases the web controller.
        TabStore.SingletonHolder.INSTANCE.tabs.remove(this);
        if (null != previewController) {
            previewController.clean();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turning the callback off lets other back handlers act while this fragment is paused.
        backCallback.setEnabled(false);
        if (null != previewController) {
            WebSession session = previewController.session;
            if (session != null) {
                // Pauses the web view, which is only reachable once a session exists.
                session.creator.webView.onPause();
            }
        }
        // Forces loading off while paused; onResume recomputes it.
        viewModel.loading.setValue(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        backCallback.setEnabled(true);
        if (null != previewController) {
            WebSession session = previewController.session;
            if (session != null) {
                session.creator.webView.onResume();
            }
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        binding.animContent.container.getVisibility();
        // Recomputes loading as toggleChrome would have set it: a GONE frame gives true, a visible
        // one gives false.
        viewModel.loading.setValue(View.GONE == binding.animContent.container.getVisibility());
        final boolean permissionMissing = Boolean.FALSE.equals(NotifyPermitRequestHelper.isNotifyPermissionGranted(requireContext()));
        // listRow is shown only while the notification permission is explicitly not granted.
        binding.homeContent.listRow.setVisibility(permissionMissing ? View.VISIBLE : View.GONE);
    }

    public void setVideoPlaying(boolean value) {
        if (value) {
            binding.animContent.svgaView.setActivated(Boolean.TRUE);
            // Decoding is asynchronous; the animation starts only in onComplete, and onError does
            // nothing, so the view stays activated with its previous image.
            SVGAParser.e.decodeFromAssets(StringDecoder.decode("", ""), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity item) {
                    binding.animContent.svgaView.setVideoItem(item);
                    binding.animContent.svgaView.startAnimation();
                }

                @Override
                public void onError() {
                }
            }, null);
        } else {
            // Stops and clears the animation, then shows a fixed drawable in its place.
            binding.animContent.svgaView.stopAnimation(true);
            binding.animContent.svgaView.setActivated(Boolean.FALSE);
            binding.animContent.svgaView.setImageResource(2131231414);
        }
    }

    /**
     * False when no controller or no session exists yet; otherwise asks the web view itself.
     */
    public boolean canGoBack() {
        boolean result = false;
        if (null == previewController) {
            return false;
        }
        if (null != previewController.session) {
            result = previewController.session.creator.webView.canGoBack();
        }
        return result;
    }

    public void clearSearchFocus() {
        binding.homeContent.searchField.clearFocus();
        binding.searchContent.queryInput.clearFocus();
    }

    /**
     * status true hides the input row, the bar and the feature card, shows the header, icons and
     * animation, logs a placement N event and loads an ad; false re-shows the row, bar and card
     * and hides only the header.
     */
    public void setSearchActive(boolean status) {
        selectionMode = status;
        binding.searchContent.inputRow.setVisibility(status ? View.GONE : View.VISIBLE);
        // Drives the historyCallback flag, which setupViews has linked to the parent view model's
        // flag.
        viewModel.historyCallback.sourceFlag.setValue(status);
        binding.homeContent.includedBar.root.setVisibility(status ? View.GONE : View.VISIBLE);
        binding.homeContent.featureCard.setVisibility(status ? View.GONE : View.VISIBLE);
        if (status) {
            // INVISIBLE keeps the ad frame's space in the layout while search is active.
            binding.homeContent.adFrame.setVisibility(View.INVISIBLE);
            binding.homeContent.animationView.setVisibility(View.VISIBLE);
            binding.homeContent.firstIcon.setVisibility(View.VISIBLE);
            binding.homeContent.header.setVisibility(View.VISIBLE);
            String title = StringDecoder.decode("", "");
            String placement = AdPlacement.N.name();
            Analytics.logEvent(0, title, placement);
            FragmentActivity activity = requireActivity();
            AdManager.loadAd(activity, title, placement, new AdLoadCallback(this));
        } else {
            binding.homeContent.header.setVisibility(View.GONE);
        }
    }

    @Override
    public Class<BrowserViewModel> getViewModelClass() {
        return BrowserViewModel.class;
    }

    @Override
    public Class<MainViewModel> getParentViewModelClass() {
        return MainViewModel.class;
    }

    /**
     * Inner class, so every callback reads and changes the enclosing fragment's bindings and view
     * models directly.
     */
    public final class BrowserCallbacks extends AdCallbackBase {
        public final BrowseFragment owner = BrowseFragment.this;

        @Override
        public void onPlayRequested() {
            // parentViewModel.active is read atomically; when set, a loading dialog is shown,
            // otherwise the page is closed and the tab state reset.
            if (parentViewModel.active.get()) {
                String eventName = StringDecoder.decode("", "");
                EventType eventType = EventType.F;
                AnalyticsManager manager = AnalyticsManager.INSTANCE;
                AnalyticsManager.logEvent$default(manager, eventName, eventType, null, null, null, 16);
                l0_2 dismissCallback = new l0_2(this, 13);
                String dialogName = StringDecoder.decode("", "");
                AdLoadingDialog loadingDialog = AdLoadingDialog.Factory.newInstance(dialogName);
                FragmentActivity activity = requireActivity();
                loadingDialog.listener = new DismissCallback(BrowseFragment.this, activity, dialogName,
                        dismissCallback, loadingDialog);
                // A dialog can be shown only while resumed; otherwise the same callback is sent
                // false at once so the flow still finishes.
                if (isResumed()) {
                    loadingDialog.show(getChildFragmentManager(), "");
                } else {
                    dismissCallback.onResult(false);
                }
                AnalyticsManager.logEvent$default(manager, StringDecoder.decode("", ""), eventType, null,
                        null, null, 16);
            } else {
                // Hides the web frame and the search controls, then clears the stored URL, the
                // session and the client's last URL.
                toggleChrome(BrowseFragment.this, true);
                BrowserViewModel.setTabUrl(resourceItem, StringDecoder.decode("", ""));
                viewModel.clearSession();
                BrowserChromeClient chromeClient = previewController.chromeClient;
                if (chromeClient != null) {
                    chromeClient.lastNavigatedUrl = "";
                }
            }
        }

        @Override
        public void setCurrentTitle(String title) {
            // Only stores the title in the view model.
            viewModel.currentTitle = title;
        }

        @Override
        public void onSearchSubmitted(String query) {
            // Stores the query as the tab's URL, stops the animation and resets the session and
            // the last navigated URL, as onPlayRequested does.
            BrowserViewModel.setTabUrl(resourceItem, query);
            setVideoPlaying(false);
            viewModel.clearSession();
            BrowserChromeClient chromeClient = previewController.chromeClient;
            if (chromeClient != null) {
                chromeClient.lastNavigatedUrl = "";
            }
        }

        @Override
        public void logSimpleEvent(String category, String action) {
            DownloadManager dm = viewModel.sessionManager;
            // Any Throwable, including one from a null reporter, is caught and printed so it never
            // returns to the web client.
            try {
                dm.reporter.loadQueries(category, action);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void saveUrl(String query) {
            HistoryEntry entry = resourceItem;
            // The note is persisted on the background executor only when there is an entry;
            // currentUrl is updated in every case.
            if (entry != null) {
                entry.note = query;
                int tableState = TabDatabase.ZERO;
                TabDatabase database = TabDatabase.InstanceHolder.INSTANCE;
                BackgroundExecutor.SingletonHolder.INSTANCE.execute(new androidx.work.impl.i(20, database, entry));
            }
            viewModel.currentUrl = query;
        }

        @Override
        public void onPlayStopped() {
            // getAndSet(true) makes the event and ad load happen only on the first call while
            // active is false; later calls skip straight to showing the chrome.
            if (!parentViewModel.active.getAndSet(true)) {
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, StringDecoder.decode("", ""), EventType.F, null, null, null, 16);
                String placement = StringDecoder.decode("", "");
                Analytics.logEvent(0, placement, "");
                FragmentActivity activity = requireActivity();
                AdManager.loadAd(activity, placement, "", new DefaultAdListener());
            }
            // Shows the web frame and the search controls again and sets loading to false.
            toggleChrome(BrowseFragment.this, false);
            DownloadJsHelper.refreshConfig();
        }

        @Override
        public void clearResults() {
            SessionViewModel vm = (SessionViewModel) viewModel;
            // Results are emptied before the loader is stopped, so observers see an empty list
            // even when there is no reporter.
            vm.sessionManager.resultsLiveData.setValue(Collections.emptyList());
            WebResourceLoader cl = vm.sessionManager.reporter;
            if (null != cl) {
                ResultHandler cacheHandler = cl.cacheHandler;
                // The stopped flag is set before cancel, so work checking it sees the stop at
                // once.
                cacheHandler.stopped.set(true);
                cacheHandler.cancel();
            }
        }

        @Override
        public void logEvent(String category, String action, String label) {
            DownloadManager dm = viewModel.sessionManager;
            // Same catch-all as logSimpleEvent: reporter failures are printed and swallowed.
            try {
                dm.reporter.dispatchByType(category, action, label);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void logMessage(String category, String action) {
            DownloadManager dm = viewModel.sessionManager;
            try {
                // Same catch-all handling for loadResource.
                dm.reporter.loadResource(category, action);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setSearchText(String text, boolean enabled) {
            binding.searchContent.queryInput.setText(text);
            // The text is also kept in pendingUrl; enabled controls only the clear button.
            viewModel.pendingUrl = text;
            binding.searchContent.clearButton.setEnabled(enabled);
        }
    }
}
