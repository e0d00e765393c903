package mobi.telvonia.demo.controllers.calendar.details;

import android.location.Location;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import e.c.b.e_2;
import e.c.b.m;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import k.b;
import k.d_2;
import k.r;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsPresenter;
import mobi.telvonia.demo.controllers.calendar.details.model.EventDetails;
import mobi.telvonia.demo.location.LocationParser;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class EventPresenter extends BaseDetailsPresenter<CalendarEventView, EventDetails> {

    public EventPresenter(ApiService rep, Integer index) {
        super(rep, index);
    }

    @Override
    public void loadDetails() {
        // A new parameter object each time, so no values carry over between loads.
        m params = new m();
        ifViewAttached(v -> requestEventDetails(params, v));
    }

    @Override
    public void updateView() {
        ifViewAttached(this::showEvent);
    }

    public void onCalendarClicked() {
        ifViewAttached(this::addToCalendar);
    }

    public void onNotificationClicked() {
        ifViewAttached(v -> scheduleNotification(v));
    }

    private void requestEventDetails(m params, CalendarEventView v) {

        // Request body: device token, event id taken from pageIndex, and the current language
        // code.
        params.l("token", new e_2().x(SessionManager.getInstance(v.getContext()).getDeviceId()));
        params.l("id", new e_2().x(pageIndex));
        params.l("lang", new e_2().x(ThisApplication.getSettings().getLanguage().getCode()));
        repository.fetchCalendarDetails(params).a0(new d_2<EventDetails>() {
            @Override
            public void b(b<EventDetails> call, r<EventDetails> response) {
                // details is taken before the status check, so it holds the response body even
                // when the error toast is shown.
                details = response.a();
                // updateView runs only for HTTP 200 when handleHttpError also returns true; every
                // other case shows the toast.
                if (response.b() == 200 && SessionManager.handleHttpError(response.b(), v.getContext())) {
                    updateView();
                } else {
                    v.showToast(v.getContext().getString(R.string.api_teapot_response));
                }
            }

            @Override
            public void a(b<EventDetails> call, Throwable t) {
                Log.e("Error", "failure");
                // Only a network failure falls back to the Realm copy; an HTTP error status does
                // not.
                fallbackToLocal();
            }
        });
    }

    private void fallbackToLocal() {

        ifViewAttached(v -> {
            loadFromRealm(v);
        });
    }

    private void loadFromRealm(CalendarEventView v) {
        Realm realm = Realm.getDefaultInstance();
        // The read runs inside a transaction that is ended further down.
        realm.a();

        final RealmQuery<EventDetails> query = realm.j0(EventDetails.class);
        query.d("id", pageIndex);
        // Takes the first event whose id equals pageIndex, or null when none is stored.
        EventDetails realmResult = query.g();

        if (realmResult != null) {
            // Copying out of Realm keeps details usable after the instance is closed below.
            details = realm.J(realmResult);
            updateView();
        }
        // When nothing is stored the view is left unchanged and only the Realm is released.
        realm.g();
        realm.close();
    }

    private void showEvent(CalendarEventView v) {

        v.showDescription(details.getDescription());
        v.setTitle(details.getTitle());
        // Assumes details is an EventDetails for getMedia.
        v.showMedia(((EventDetails) details).getMedia());

        Location l = LocationParser.parseLocation(details.getLocation());
        // The map button appears only when the location string parses.
        if (l != null) {
            LatLng loc = new LatLng(l.getLatitude(), l.getLongitude());
            v.showLocation(details.getTitle(), loc);
        }

        v.setupCalendarButton();
        v.setupNotificationButton();
    }

    private void scheduleNotification(CalendarEventView v) {

        if (details != null) {
            // Parses "yyyy-MM-dd HH:mm" in the device time zone; "2024-05-01 18:30" gives an alert
            // time of 17:30.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = null;
            try {
                date = df.parse(details.getDate() + ' ' + details.getTime());
                // notify one hour before the event starts
                long offset = (date.getTime() - (60 * 60 * 1000));
                date.setTime(offset);

            } catch (ParseException e) {
                // On a parse error date stays null and is still passed to scheduleNotification
                // below.
                e.printStackTrace();
            }

            ViewHelper.scheduleNotification(v.getContext(), date, details.getTitle(), details.getSummary());
            // Shown after every scheduling call, even when parsing failed.
            Toast.makeText(v.getContext(), R.string.you_will_be_notified, Toast.LENGTH_SHORT).show();
        }
    }

    private void addToCalendar(CalendarEventView view) {
        ViewHelper.addCalendarEvent(view.getContext(), details);
    }

}
