/*
 * Screen showing a calendar event's details, acting as the CalendarEventView for EventPresenter.
 * It inflates the event layout, binds three icon buttons, and creates the presenter with the API
 * service and the page index, plus a view state typed to EventDetails. Once the presenter has
 * shown the details, it calls back here to set up the buttons. Calendar and notification taps go
 * back to the presenter, while a location tap first asks for location permissions and then
 * navigates to a map screen.
 */
package mobi.telvonia.demo.controllers.calendar.details;

import android.Manifest;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.tbruyelle.rxpermissions.RxPermissions;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.controllers.ControllerMap;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController;
import mobi.telvonia.demo.controllers.calendar.details.model.EventDetails;
import mobi.telvonia.demo.controllers.calendar.details.model.EventDetailsViewState;
import mobi.telvonia.demo.start_section.model.Icon;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class EventController
        extends BaseDetailsController<EventDetailsViewState, CalendarEventView, EventPresenter, EventDetails>
        implements CalendarEventView {
    @BindView(R.id.icon2)
    protected ImageView notificationBtn;

    @Override
    public void showLocation(String title, LatLng location) {
        // The button is made visible here; the presenter calls this only when a location could be
        // parsed from the details.
        localizationBtn.setVisibility(View.VISIBLE);
        ViewHelper.applyImageBackground(getApplicationContext(), localizationBtn, AppConfig.getIconFile(Icon.i_google_localization));
        // The title and coordinates are captured by the listener, so the map opens at this event's
        // position.
        localizationBtn.setOnClickListener(view -> requestLocationPermission(title, location, view));
    }

    @Override
    public void setupCalendarButton() {
        // Taps go to the presenter, which hands the loaded details to ViewHelper.addCalendarEvent.
        calendarBtn.setOnClickListener(this::onCalendarClick);
        ViewHelper.applyImageBackground(getApplicationContext(), calendarBtn, AppConfig.getIconFile(Icon.i_add_to_calendar));
    }

    @Override
    public void setupNotificationButton() {
        // Taps go to the presenter, which schedules a reminder from the event's start date and
        // hour.
        notificationBtn.setOnClickListener(this::onNotificationClick);
        ViewHelper.applyImageBackground(getApplicationContext(), notificationBtn, AppConfig.getIconFile(Icon.i_notification));
    }

    /////////////// AUX ///////////////////
    private void onCalendarClick(View view) {
        getPresenter().onCalendarClicked();
    }

    private void onNotificationClick(View view) {
        getPresenter().onNotificationClicked();
    }

    @SuppressLint("CheckResult")
    private void requestLocationPermission(String title, LatLng location, View view) {
        // RxPermissions asks for coarse and fine location together and emits true only if every
        // requested permission is granted; an error from the request reaches the empty handler and
        // has no effect.
        new RxPermissions(getActivity())
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> openMap(title, location, granted), throwable -> {});
    }

    private void openMap(String title, LatLng location, Boolean granted) {
        // When permission is refused nothing happens and no message is shown.
        if (granted) {
            // The cast throws a ClassCastException if the hosting activity is not a MainActivity.
            MainActivity mainActivity = (MainActivity) getActivity();
            // Navigates to a map screen built for the event's title and coordinates, tagged
            // "ControllerMap".
            mainActivity.navigateTo(
                    new ControllerParams(
                            ControllerMap.newInstance(title, location), "ControllerMap", true, false
                    )
            );
        }
    }

    ////////////// VIEW //////////////////

    @BindView(R.id.icon3)
    protected ImageView localizationBtn;
    /**
     * These icon fields come from ids icon1 to icon3 in fragment_event; the binding class looks
     * them up as optional, so any of them stays null if the layout lacks it.
     */
    @BindView(R.id.icon1)
    protected ImageView calendarBtn;

    @SuppressLint("MissingPermission")
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_event, container, false);
        // Binding happens right after inflation, so the icons exist before the presenter calls the
        // setup methods.
        ButterKnife.bind(this, view);
        return view;
    }

    ////////////// PRESENTER //////////////////
    @NonNull
    @Override
    public EventPresenter createPresenter() {
        // pageIndex is passed on as the id the presenter sends to the API and looks up in Realm.
        return new EventPresenter(RetrofitClient.createService(ApiService.class), pageIndex);
    }

    ///////////// VIEWSTATE //////////////////
    @Override
    public EventDetailsViewState createViewState() {
        // The view state is typed to EventDetails, the same details type the presenter loads.
        return new EventDetailsViewState(EventDetails.class);
    }

}
