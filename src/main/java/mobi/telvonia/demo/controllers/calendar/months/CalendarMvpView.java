/*
 * Callbacks the calendar presenter uses to redraw, clear or refresh events, show messages and get
 * a Context.
 */
package mobi.telvonia.demo.controllers.calendar.months;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface CalendarMvpView extends MvpView {
    void clearCalendar();

    void showCalendar();

    void showMessage(String message);

    void hideLoading();

    void refreshAdapter();

    Context getContext();
}
