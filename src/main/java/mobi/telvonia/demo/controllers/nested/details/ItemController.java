/*
 * Shows one exhibit's detail screen and turns the presenter's show-calls into visible buttons with
 * click handlers. onCreateView inflates and binds the layout with the audio and YouTube buttons
 * hidden. ItemPresenter then calls the show methods only for data the item has. Clicks route back:
 * planner clicks go to the presenter, and the map button asks for location permission before
 * opening a map screen. The YouTube button hands its link to another app, and the audio button
 * drives the activity's player service; the search flags are set through chained setters and
 * passed in when the presenter is created.
 */
package mobi.telvonia.demo.controllers.nested.details;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.controllers.ControllerMap;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController;
import mobi.telvonia.demo.controllers.category_coupons.details.events.DeclineEvent;
import mobi.telvonia.demo.controllers.nested.details.state.ExhibitDetailItem;
import mobi.telvonia.demo.controllers.nested.details.state.ExhibitDetailRepository;
import mobi.telvonia.demo.start_section.model.Icon;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class ItemController extends BaseDetailsController<ExhibitDetailRepository, ItemView, ItemPresenter, ExhibitDetailItem> implements ItemView {

    /**
     * Read once by createPresenter: typeFlag sets the request's "type" to "1" or "0", and
     * numberSearch makes the request and the offline lookup match the item number instead of the
     * id.
     */
    private boolean typeFlag = false;
    private boolean numberSearch = false;

    @BindView(R.id.icon1) protected ImageView addPlannerBtn;
    @BindView(R.id.icon_planner_add) protected ImageView localizationBtn;
    @BindView(R.id.audio_floating_button) protected FloatingActionButton audioFab;
    @BindView(R.id.youtube_floating_button) protected FloatingActionButton youtubeFab;
    private boolean idSearch;

    /**
     * Receives the combined permission result, so the map screen opens only when permission was
     * granted and nothing happens on refusal.
     */
    private void openMap(String name, LatLng location, Boolean granted) {
        if (granted) {
            ((MainActivity) getActivity()).navigateTo(new ControllerParams(ControllerMap.newInstance(name, location), "ControllerMap", true, false));
        }
    }

    private  void onAudioClick(String url, String title, View view) {
        toggleAudio(url, title);
    }

    private void requestLocationPermission(String name, LatLng location, View view) {
        // Coarse and fine location are requested together, and RxPermissions emits a single true
        // only when every requested permission is granted; errors go to the empty handler and are
        // dropped.
        new RxPermissions(getActivity())
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(aBoolean -> openMap(name, location, aBoolean), throwable -> {});
    }

    private void onPlannerClick(View view) {
        getPresenter().onPlannerClicked();
    }

    private void openYoutubeLink(String url, View view) {
        // Both checks must pass, so a link that is not a valid URL also ends in the no-connection
        // toast even while online.
        if(ViewHelper.isNetworkAvailable(getApplicationContext()) && URLUtil.isValidUrl(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), R.string.no_internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    private void toggleAudio(String url, String title) {
        // One button both starts and stops playback: a playing service is stopped and the toolbar
        // hidden, otherwise the path is played and the toolbar shown.
        if (((MainActivity) getActivity()).getPlayerService().isPlaying()) {
            ((MainActivity) getActivity()).getPlayerService().stop();
            ViewHelper.setToolbarVisible(false);
        } else {
            ViewHelper.showMediaFromPath(url, getActivity());
            ViewHelper.setToolbarVisible(true);
        }
    }

    //region View
    @Override
    public void showLocalizationButton(String name, LatLng location) {
        localizationBtn.setVisibility(android.view.View.VISIBLE);
        ViewHelper.applyImageBackground(getApplicationContext(), localizationBtn, AppConfig.getIconFile(Icon.i_google_localization));
        localizationBtn.setOnClickListener(view -> requestLocationPermission(name, location, view));
    }

    @Override
    public void showYoutubeButton(String url) {
        ViewHelper.applyScaledFilesBackground(getApplicationContext(), youtubeFab, AppConfig.getIconFile(Icon.i_fab_youtube), AppConfig.getIconFile(Icon.i_fab_youtube), 100.0F, 100.0F);
        youtubeFab.show();
        youtubeFab.setOnClickListener((view) -> {
            openYoutubeLink(url, view);
        });
    }

    @Override
    public void showAudioButton(String url, String title) {
        ViewHelper.applyScaledFilesBackground(getApplicationContext(), audioFab, AppConfig.getIconFile(Icon.i_audio_play), AppConfig.getIconFile(Icon.i_audio_play), 100.0F, 100.0F);
        audioFab.show();
        audioFab.setOnClickListener((view) -> {
            onAudioClick(url, title, view);
        });
    }

    @Override
    public void showPlannerButton(boolean isInPlanner) {
        addPlannerBtn.setVisibility(android.view.View.VISIBLE);
        // True shows the add icon and false the remove icon, so the flag means the next click will
        // add the item.
        if(isInPlanner) {
            ViewHelper.applyImageBackground(getApplicationContext(), addPlannerBtn, AppConfig.getIconFile(Icon.i_planner_add));
        } else {
            ViewHelper.applyImageBackground(getApplicationContext(), addPlannerBtn, AppConfig.getIconFile(Icon.i_planner_remove));
        }

        // Setting the listener on each call replaces the previous one, so repeated calls never
        // stack handlers.
        addPlannerBtn.setOnClickListener((view) -> {
            onPlannerClick(view);
        });
    }
    //endregion

    //region MVP
    @Override
    public ItemPresenter createPresenter() {
         // The flags are copied as booleans into the presenter, so the setters must run before the
         // presenter is created; later changes do not reach it.
         return new ItemPresenter(RetrofitClient.createService(ApiService.class), pageIndex, idSearch, typeFlag, numberSearch);
    }

    @Override
    public ExhibitDetailRepository createViewState() {
        return new ExhibitDetailRepository(ExhibitDetailItem.class);
    }
    //endregion

    public BaseDetailsController setTypeFlag(boolean typeFlag) {
        // Returns the controller so the setters can be chained when the screen is built.
        this.typeFlag = typeFlag;
        return this;
    }

    public ItemController setNumberFlag(boolean numberFlag) {
        // Makes the request send "number" instead of "id", unless setFromScanner(true) is also
        // set, which takes precedence.
        this.numberSearch = numberFlag;
        return this;
    }

    /**
     * A scanned code is an item id, so the request sends pageIndex as "id".
     */
    public ItemController setFromScanner(boolean fromScanner) {
        this.idSearch = fromScanner;
        return this;
    }

    //region Lifecycle
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_exhibition_detail, container, false);
        ButterKnife.bind(this, rootView);

        // Both floating buttons start hidden and appear only if the presenter finds an audio guide
        // or a YouTube link.
        audioFab.hide();
        youtubeFab.hide();
        return rootView;
    }

    @Override
    public void onDestroy() {
        ((MainActivity) getActivity()).getPlayerService().release();
        super.onDestroy();
    }

    @Override
    protected void onDetach(View view) {
        super.onDetach(view);
        // Posted on the default EventBus after the base detach, so DeclineEvent subscribers hear
        // of every detach of this screen.
        EventBus.getDefault().post(new DeclineEvent());
    }
    //endregion
}
