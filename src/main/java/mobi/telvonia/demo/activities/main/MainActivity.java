/*
 * Builds the app's main screen. onCreate creates the presenter, attaches the Conductor router to
 * container and sets the dashboard as its root. It then styles the toolbar and drawers from the
 * app settings, starts the audio ticker and opens any notification target. Screens are pushed
 * through navigateTo with a tag, and the router's change listener reads that tag to set navigation
 * visibility. Menu and notification clicks are routed through the root dashboard's click
 * listeners. The presenter drives the beacon card bar through the MainView callbacks, several of
 * which hop onto the main thread, and onDestroy releases the handler, the presenter's timer and
 * the player.
 */
package mobi.telvonia.demo.activities.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import io.realm.Realm;
import mobi.telvonia.demo.activities.main.cache.StringPair;
import mobi.telvonia.demo.annotation.ScreenConfig;
import mobi.telvonia.demo.adapters.ItemArrayAdapter;
import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.base.BaseActivity;
import mobi.telvonia.demo.beacon.BeaconData;
import mobi.telvonia.demo.beacon.BeaconScanner;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.bus.TextScaleChangedEvent;
import mobi.telvonia.demo.bus.AudioBarClosedEvent;
import mobi.telvonia.demo.bus.EnabledState;
import mobi.telvonia.demo.bus.ImageUploadResponse;
import mobi.telvonia.demo.controllers.ControllerSubpage;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.offline.SettingsController;
import mobi.telvonia.demo.controllers.search.SearchController;
import mobi.telvonia.demo.holder.ItemHolder;
import mobi.telvonia.demo.holder.ItemListHolder;
import mobi.telvonia.demo.qblib.views.BothSideDrawer;
import mobi.telvonia.demo.services.PlayerService;
import mobi.telvonia.demo.start_section.model.Icon;
import mobi.telvonia.demo.start_section.model.MenuModule;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.start_section.model2.Suboage;
import mobi.telvonia.demo.storage.AppFileManager;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.demo.views.StartBackground;
import mobi.telvonia.malawiosna.R;

/**
 * Hosts the dashboard and every module screen in one Conductor router, with the toolbar, the
 * subpage drawer, the beacon card bar and the audio bar around it.
 */
@ScreenConfig(value = R.layout.activity_main, toolbar = R.id.toolbar, withEventBus = true)
public class MainActivity extends BaseActivity implements MainView {

    /**
     * Views of the layout. onCreate uses them right after super.onCreate, so they must be set by
     * then.
     */
    TextView beaconNextSize;
    TextView beaconNextBtn;
    LinearLayout beaconNextContainer;
    FloatingActionButton audioFloatingButton;
    BothSideDrawer bgLayout;
    StartBackground background;
    RelativeLayout content;
    View leftDrawer;
    LinearLayout left_drawer_view;
    View rightDrawer;
    ListView rightDrawerList;
    ImageView settingsBtn;
    ImageView audioPlayBtn;
    ImageView audioHideBtn;
    AppCompatTextView audioDuration;
    AppCompatTextView audioTitle;
    AppCompatSeekBar seekBar;
    LinearLayout audioContainer;
    ImageView toolbarLogo;
    /**
     * Holds the router's screens; setContentVisible hides or shows it.
     */
    ViewGroup container;

    /**
     * One player for the activity's whole life. The audio bar buttons and the ticker use it,
     * screens reach it through getPlayerService, and onDestroy releases it.
     */
    private final PlayerService playerService = new PlayerService();
    /**
     * Detached copies of the subpages. Their list positions match the right drawer's adapter,
     * which onItemClick relies on.
     */
    private final ArrayList<Suboage> subpages = new ArrayList<>();
    /**
     * Main-looper handler for the audio ticker and for deferred notification navigation; onDestroy
     * clears all its callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MainPresenter presenter;
    private Router router;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MainPresenter(this, new HashSet<>(), new HashSet<>(), RetrofitClient.createService(ApiService.class));

        // With a saved state, the router restores its backstack here. That is why the root is only
        // set when none exists.
        router = Conductor.attachRouter(this, container, savedInstanceState);
        router.addChangeListener(new ControllerChangeHandler.ControllerChangeListener() {
            @Override
            public void onChangeStarted(@Nullable Controller to, @Nullable Controller from, boolean isPush, @NonNull ViewGroup container, @NonNull ControllerChangeHandler handler) {
                // Before the new screen attaches, so a screen that sets the toolbar itself wins.
                RouterTransaction top = router.getBackstackSize() > 0 ? router.getBackstack().get(router.getBackstackSize() - 1) : null;
                // An empty backstack, or a top screen without a tag, is passed on as the empty
                // tag.
                ViewHelper.updateNavigationVisibility(MainActivity.this, top != null && top.tag() != null ? top.tag() : "");
            }

            @Override
            public void onChangeCompleted(@Nullable Controller to, @Nullable Controller from, boolean isPush, @NonNull ViewGroup container, @NonNull ControllerChangeHandler handler) {
            }
        });
        // Skipped after recreation, because the restored backstack already holds the dashboard and
        // setting a root would replace the restored stack.
        if (!router.hasRootController()) {
            // The dashboard keeps its view under a pushed screen: the paged slider can't restore
            // its pages into a new one.
            Controller dashboard = presenter.createLayoutController(ThisApplication.getSettings().getAppInfo().getLayout());
            dashboard.setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
            router.setRoot(RouterTransaction.with(dashboard));
        }

        background.loadBackground(AppFileManager.getInstance().getFile("background_img", AppFileManager.FolderType.Images),
                ViewHelper.getColorForRole(this, ViewHelper.ColorRole.kolor2));
        // Glide is called only when the logo file exists; otherwise the toolbar logo keeps
        // whatever it already shows.
        File topLogo = AppFileManager.getInstance().getFile("logo_top_img", AppFileManager.FolderType.Images);
        if (topLogo.exists()) {
            Glide.with(this).load(topLogo).into(toolbarLogo);
        }
        getToolbar().setBackgroundColor(ViewHelper.getColorForRole(this, ViewHelper.ColorRole.primaryColor));

        // copyFromRealm makes unmanaged copies, so the list stays readable after the Realm is
        // closed two lines later.
        Realm realm = Realm.getDefaultInstance();
        subpages.addAll(realm.copyFromRealm(realm.where(Suboage.class).findAll()));
        realm.close();
        rightDrawerList.setAdapter(new ItemArrayAdapter(this, R.layout.right_drawer_item, subpages));
        rightDrawer.setBackgroundColor(ViewHelper.getColorForRole(this, ViewHelper.ColorRole.primaryColor));

        AppConfig config = ThisApplication.getSettings().getAppInfo();
        // The settings and search pushes use fixed tags, which the change listener reads to decide
        // navigation visibility.
        settingsBtn.setOnClickListener(v -> navigateTo(new ControllerParams(new SettingsController(), "SettingsController", true, false)));
        ViewHelper.applyStyledFileBackgroundSimple(this, settingsBtn, AppConfig.getIconFile(Icon.i_settings), config.getOthersElements());
        if (config.isLayoutSearchOn()) {
            showToolbarButton(R.id.search_button, Icon.i_search, v -> navigateTo(new ControllerParams(new SearchController(), "SearchController", true, false)));
        }
        if (config.isLayoutFontsizeOn()) {
            showToolbarButton(R.id.text_scale_button, Icon.i_text_scale, v -> onTextScaleClick());
        }
        if (config.isLayoutMenuOn()) {
            showToolbarButton(R.id.menu_button, Icon.i_hamburger, v -> bgLayout.openDrawer(leftDrawer));
            buildMenu(config);
        } else {
            // Locked closed, so with the menu off no swipe opens the left drawer either.
            bgLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, leftDrawer);
        }
        audioPlayBtn.setOnClickListener(v -> playerService.togglePlayback());
        audioFloatingButton.setOnClickListener(v -> playerService.togglePlayback());
        // Closing the bar stops the player first and then posts the event for the audio pages.
        audioHideBtn.setOnClickListener(v -> {
            playerService.stop();
            EventBus.getDefault().post(new AudioBarClosedEvent());
        });
        // Starts the once-a-second audio bar refresh, which reposts itself until onDestroy clears
        // the handler.
        handler.post(audioTicker);

        // Runs last, after the root dashboard exists, because the notification target is resolved
        // through it.
        openFromIntent(getIntent().getExtras());
    }

    /**
     * Makes a toolbar button visible, sets its click and gives it the icon background from the
     * settings; the id must exist in the layout.
     */
    private void showToolbarButton(int id, Icon icon, View.OnClickListener listener) {
        View button = findViewById(id);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
        ViewHelper.applyStyledFileBackgroundSimple(this, button, AppConfig.getIconFile(icon), ThisApplication.getSettings().getAppInfo().getOthersElements());
    }

    /**
     * The left menu lists the modules, as the dashboard does.
     */
    private void buildMenu(AppConfig config) {
        leftDrawer.setBackgroundColor(ViewHelper.getColorForRole(this, ViewHelper.ColorRole.primaryColor));
        // One item per module, in config order; each click closes the drawers before running the
        // module's listener.
        for (MenuModule module : config.getModules()) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.right_drawer_item, left_drawer_view, false);
            item.setText(ViewHelper.getLocalizedDescription(module));
            ViewHelper.applyAlternativeTextColor(this, item);
            // The listener is created now, but it looks up the root dashboard only when clicked.
            View.OnClickListener listener = getButtonClickListener(module.getIdModule());
            item.setOnClickListener(v -> {
                bgLayout.closeDrawers();
                listener.onClick(v);
            });
            left_drawer_view.addView(item);
        }
    }

    /**
     * Steps the text size (small, medium, big) and tells the screens to scale their texts again.
     */
    private void onTextScaleClick() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Steps through 0, 1, 2 and back to 0. The first click reads the default -1 and stores (-1
        // + 1) % 3 = 0, and a stored 2 becomes 0.
        preferences.edit().putInt("TEXT_SIZE_TAG", (preferences.getInt("TEXT_SIZE_TAG", -1) + 1) % 3).apply();
        // Posted after apply, so subscribers that read the preference already see the new value.
        EventBus.getDefault().post(new TextScaleChangedEvent());
    }

    /**
     * Opens what a notification names: the details screen of its action_detail_id where the module
     * in its action_id opens one, otherwise that module.
     */
    private void openFromIntent(Bundle extras) {
        // A missing bundle, or an action_id that is not an Integer, opens nothing.
        if (extras != null && extras.get("action_id") instanceof Integer) {
            View.OnClickListener listener = getButtonClickListener((Integer) extras.get("action_id"));
            // Index 0 is the root, which onCreate sets before this runs, so the backstack is not
            // empty here.
            Controller root = router.getBackstack().get(0).controller();
            // Details are chosen only with an integer action_detail_id and a dashboard root. For
            // example, action_id 5 with action_detail_id 12 calls createDetailsParams(5, 12);
            // without both conditions, the module itself opens.
            ControllerParams details = extras.get("action_detail_id") instanceof Integer && root instanceof BaseDashboardController
                    ? ((BaseDashboardController) root).createDetailsParams((Integer) extras.get("action_id"), (Integer) extras.get("action_detail_id")) : null;
            if (listener != null) {
                // Posted, so the navigation runs on a later turn of the main loop, after onCreate
                // has returned.
                handler.post(details != null ? () -> navigateTo(details) : () -> listener.onClick(container));
            }
        }
    }

    /**
     * Refreshes the audio bar and reposts itself one second later, so it keeps running until
     * onDestroy removes the handler's callbacks.
     */
    private final Runnable audioTicker = new Runnable() {
        @Override
        public void run() {
            updateAudioBar();
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Shows the audio bar while a source is loaded, with its progress while it plays.
     */
    private void updateAudioBar() {
        boolean playing = playerService.isPlaying();
        // A source that is loaded but paused keeps the bar visible with its last progress; only
        // playback updates the seek bar and time.
        audioContainer.setVisibility(playerService.isLoaded() ? View.VISIBLE : View.GONE);
        if (playing) {
            seekBar.setMax(playerService.getDuration());
            seekBar.setProgress(playerService.getCurrentPosition());
            // Converts milliseconds to whole seconds: a position of 125000 ms gives 125 s, shown
            // as 2:05.
            int seconds = playerService.getCurrentPosition() / 1000;
            audioDuration.setText(String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60));
        }
    }

    public void navigateTo(ControllerParams params) {
        // Every screen fades in and out, and the key becomes the transaction tag that the change
        // listener reads.
        router.pushController(RouterTransaction.with(params.getController())
                .tag(params.getKey())
                .pushChangeHandler(new FadeChangeHandler())
                .popChangeHandler(new FadeChangeHandler()));
    }

    public Router getRouter() {
        return router;
    }

    public FragmentManager getFragmentManagerCompat() {
        return getSupportFragmentManager();
    }

    public void setToolbarVisibility(boolean visible) {
        getToolbar().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDrawersLocked(boolean locked) {
        bgLayout.setDrawerLockMode(locked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * The position indexes subpages, which the right drawer's adapter shows in the same order.
     */
    void onItemClick(int position) {
        bgLayout.closeDrawers();
        navigateTo(new ControllerParams(new ControllerSubpage().withSection(subpages.get(position)), "ControllerSubpage", true, false));
    }

    void onKartaLogoClick() {
        // Drops every pushed screen and leaves only the dashboard root.
        router.popToRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Beacon scanning runs only between onResume and onPause.
        BeaconScanner.getInstance().startScanning(this);
    }

    @Override
    public void onPause() {
        BeaconScanner.getInstance().stopScanning();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then pops a pushed screen, and leaves the activity
        // only when the router has nothing to pop.
        if (bgLayout.isDrawerOpen(rightDrawer) || bgLayout.isDrawerOpen(leftDrawer)) {
            bgLayout.closeDrawers();
        } else if (!router.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the audio ticker and any pending notification navigation, so neither touches the
        // views after destruction.
        handler.removeCallbacksAndMessages(null);
        presenter.cancelTimer();
        playerService.release();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(EnabledState state) {
        // Inverted: the settings button is usable only while the state is not enabled.
        settingsBtn.setEnabled(!state.isEnabled());
    }

    @Subscribe
    public void onEvent(ImageUploadResponse event) {
        // Reapplies the toolbar colour from the settings when an image upload reply arrives.
        getToolbar().setBackgroundColor(ViewHelper.getColorForRole(this, ViewHelper.ColorRole.primaryColor));
    }

    @Subscribe
    public void onEvent(ItemHolder holder) {
        // Card events from other screens go straight to the presenter.
        presenter.selectCard(holder.getItem(), false);
    }

    @Subscribe
    public void onEvent(ItemListHolder holder) {
        presenter.resetRemainingCards(holder.getItems());
    }

    @Override
    public View.OnClickListener getButtonClickListener(int idModule) {
        // The dashboard is looked up at click time, so the listener follows the current root.
        // Without a dashboard root, or without a listener for the module, a click does nothing.
        return v -> {
            Controller root = router.getBackstackSize() > 0 ? router.getBackstack().get(0).controller() : null;
            if (root instanceof BaseDashboardController) {
                View.OnClickListener listener = ((BaseDashboardController) root).createClickListener(idModule);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
    }

    @Override
    public void refresh() {
        // runOnUiThread lets this be called from any thread; when already on the main thread it
        // runs at once.
        runOnUiThread(() -> beaconNextSize.setText(String.valueOf(presenter.countRemainingCards())));
    }

    @Override
    public void showCard(StringPair selectedItem) {
        // The second value of the pair becomes the audio bar title.
        audioTitle.setText(selectedItem.getSecond());
    }

    @Override
    public void setContentVisible(boolean visible) {
        // Hides only the screen area; the toolbar and the bars around it stay.
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAllCardsCollected() {
        runOnUiThread(() -> beaconNextContainer.setVisibility(View.GONE));
    }

    @Override
    public void onTimerTick() {
        // An extra audio bar refresh on the presenter's timer, moved onto the main thread.
        runOnUiThread(this::updateAudioBar);
    }

    @Override
    public PlayerService getPlayerService() {
        return playerService;
    }

    @Override
    public void setTitle(String titleFromBundle) {
        // A MainView overload taking a String. It sets the audio bar title and leaves the
        // activity's own title alone.
        audioTitle.setText(titleFromBundle);
    }

    @Override
    public void showNextCard(BeaconData remainedItem, int size) {
        // Each call replaces the button's listener, so a tap selects the latest card shown, and
        // the count shown is the size passed in.
        runOnUiThread(() -> {
            beaconNextContainer.setVisibility(View.VISIBLE);
            beaconNextSize.setText(String.valueOf(size));
            beaconNextBtn.setOnClickListener(v -> presenter.onCardSelected(remainedItem));
        });
    }
}
