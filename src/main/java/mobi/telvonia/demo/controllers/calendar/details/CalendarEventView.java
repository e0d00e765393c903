/*
 * Details view for a calendar event that adds a map location button and calendar and notification
 * buttons, which the presenter sets up after the details are shown.
 */
package mobi.telvonia.demo.controllers.calendar.details;

import com.google.android.gms.maps.model.LatLng;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsView;

public interface CalendarEventView extends BaseDetailsView {
    void showLocation(String title, LatLng location);
    void setupCalendarButton();
    void setupNotificationButton();
}
