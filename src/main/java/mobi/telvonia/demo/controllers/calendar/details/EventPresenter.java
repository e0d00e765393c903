/*
 * Loads a calendar event's details for the page index and pushes them to the attached
 * CalendarEventView. A request carrying the device token, the id and the app language goes to the
 * API. A 200 response shows the details, while a network failure falls back to the copy stored in
 * Realm under the same id. Showing the details also sets up the location, calendar and
 * notification buttons, and their taps come back here to add the event to the calendar or to
 * schedule a reminder from the loaded details.
 */
package mobi.telvonia.demo.controllers.calendar.details;

import android.location.Location;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
        // The object is filled later, in requestEventDetails, once the view's context is available
        // for the session lookup.
        JsonObject params = new JsonObject();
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

    private void requestEventDetails(JsonObject params, CalendarEventView v) {

        // Each value goes through Gson's toJsonTree so it keeps its JSON type; for example, the
        // Integer id is sent as a number.
        params.add("token", new Gson().toJsonTree(SessionManager.getInstance(v.getContext()).getDeviceId()));
        params.add("id", new Gson().toJsonTree(pageIndex));
        params.add("lang", new Gson().toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));
        // enqueue runs the call in the background, and Retrofit delivers the callbacks on the
        // Android main thread, possibly after the view has detached.
        repository.fetchCalendarDetails(params).enqueue(new Callback<EventDetails>() {
            @Override
            public void onResponse(Call<EventDetails> call, Response<EventDetails> response) {
                // details takes the body before the status check, so it is replaced even when the
                // toast branch runs.
                details = response.body();
                // updateView runs only for HTTP 200 when handleResponseCode also returns true; every
                // other case shows the toast.
                if (response.code() == 200 && SessionManager.handleResponseCode(response.code(), v.getContext())) {
                    updateView();
                } else {
                    v.showToast(v.getContext().getString(R.string.api_teapot_response));
                }
            }

            @Override
            public void onFailure(Call<EventDetails> call, Throwable t) {
                Log.e("Error", "failure");
                // Only transport failures reach here; HTTP error codes arrive in onResponse.
                fallbackToLocal();
            }
        });
    }

    private void fallbackToLocal() {

        // The local read happens only while a view is attached, since its result is shown right
        // away.
        ifViewAttached(v -> {
            loadFromRealm(v);
        });
    }

    private void loadFromRealm(CalendarEventView v) {
        // getDefaultInstance opens a Realm on the calling thread, which is why it is closed at the
        // end of this method.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        final RealmQuery<EventDetails> query = realm.where(EventDetails.class);
        // The lookup uses pageIndex as the id, the same value sent to the API.
        query.equalTo("id", pageIndex);
        EventDetails realmResult = query.findFirst();

        if (realmResult != null) {
            // copyFromRealm makes a detached copy, so details stays usable after the Realm is
            // closed below.
            details = realm.copyFromRealm(realmResult);
            // When no stored row matches, the view is left as it was.
            updateView();
        }
        realm.commitTransaction();
        realm.close();
    }

    private void showEvent(CalendarEventView v) {

        // details is read directly, relying on the load that triggered updateView having set it.
        v.showDescription(details.getDescription());
        v.setTitle(details.getTitle());
        v.showMedia(((EventDetails) details).getMedia());

        // Coordinates are parsed from the latitude field by LocationParser; a null result means no
        // location button is set up.
        Location l = LocationParser.parseLocation(details.getLatitude());
        if (l != null) {
            LatLng loc = new LatLng(l.getLatitude(), l.getLongitude());
            v.showLocation(details.getTitle(), loc);
        }

        // Button setup comes last, after the content has been filled.
        v.setupCalendarButton();
        v.setupNotificationButton();
    }

    private void scheduleNotification(CalendarEventView v) {

        // Without loaded details a tap does nothing.
        if (details != null) {
            // The start date and hour are joined with a space to match this pattern; a start hour
            // of 18:30 gives a reminder time of 17:30, since 3,600,000 ms is subtracted.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = null;
            try {
                date = df.parse(details.getDateStart() + ' ' + details.getHourStart());
                // notify one hour before the event starts
                long offset = (date.getTime() - (60 * 60 * 1000));
                date.setTime(offset);

            } catch (ParseException e) {
                // On a parse error nothing is scheduled and no toast is shown.
                e.printStackTrace();
                return;
            }

            ViewHelper.scheduleNotification(v.getContext(), date, details.getTitle(), details.getId());
            // Shown after every scheduling call.
            Toast.makeText(v.getContext(), R.string.you_will_be_notified, Toast.LENGTH_SHORT).show();
        }
    }

    private void addToCalendar(CalendarEventView view) {
        // Passes the loaded details object as it is; the calendar entry is built by ViewHelper.
        ViewHelper.addCalendarEvent(view.getContext(), details);
    }

}
