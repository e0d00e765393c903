/*
 * The row operations that the presenter's bindEvent and clearEvent call, so the presenter never
 * depends on the Android view holder.
 */
package mobi.telvonia.demo.controllers.calendar.months.recyclerview;

import android.content.Context;

import mobi.telvonia.demo.controllers.calendar.months.model.MonthEvent;

public interface EventView {

    void clear();

    void setDetailsClickListener(Long eventId, Context context);

    void setDateText(String date);

    void setLeadText(String lead);

    void bindEvent(int position, MonthEvent event);

    void setTitle(String title);

}
