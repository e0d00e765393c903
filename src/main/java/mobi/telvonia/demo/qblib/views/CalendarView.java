/*
 * Draws a vertical stack of rows: a header of seven week day cells, then one row per week of the
 * month held in shownMonth, each row split into seven equal columns. Every way to change the month
 * (setCurrentDay, setCalendar, nextMonth, previousMonth) goes through showMonth, which moves the
 * date to the first instant of its month, rebuilds the grid through redraw and may call the
 * CalendarChanged listener with a copy. The grid is rebuilt from scratch each time, either at once
 * or posted to the view's queue. The static helpers move calendars to day and month edges and
 * build month lists for a picker.
 */
package mobi.telvonia.demo.qblib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Month grid: a row of week day cells, then one row per week of the shown month. Every cell view
 * comes from the binder; days outside the month are left as blank space.
 */
public class CalendarView extends LinearLayout {

    /**
     * Column count of every row; buildGrid pads each row to exactly this many cells.
     */
    private static final int DAYS_IN_WEEK = 7;

    /**
     * Builds the cell views; the defaults give no view, which leaves the cell blank.
     */
    public static class EmptyCalendarBinder {
        /**
         * Receives its own clone of the day, at that day's midnight, so an override may keep or
         * change it without moving the grid.
         */
        public View createDayView(Calendar date) {
            return null;
        }

        /**
         * Called seven times per build, for seven consecutive days starting on the locale's first
         * week day, so each date's DAY_OF_WEEK matches the day cells in its column.
         */
        public View createWeekDayView(Calendar date) {
            return null;
        }
    }

    /**
     * Receives a clone of the new first day of the month, so the listener cannot move the shown
     * month.
     */
    public interface CalendarChanged {
        void onCalendarChanged(Calendar calendar);
    }

    /**
     * One spinner entry: a month of a year, shown as its localized name and the year.
     */
    public static class MonthItem {
        private final int year;
        /**
         * Zero-based like Calendar.MONTH, since getMonthList fills it from c.get(Calendar.MONTH).
         */
        private final int month;

        public MonthItem(int year, int month) {
            this.year = year;
            this.month = month;
        }

        /**
         * A new Calendar set to the first day of the month on each call.
         */
        public Calendar getCalendar2() {
            return new GregorianCalendar(year, month, 1);
        }

        @Override
        public String toString() {
            // LLLL is the stand-alone month name, so languages that inflect month names show the
            // nominative form; the format is built on each call from the current default locale.
            return new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(getCalendar2().getTime());
        }
    }

    /**
     * Starts as the default binder, so a grid built before setCalendarBinder shows only blank
     * cells.
     */
    private EmptyCalendarBinder binder = new EmptyCalendarBinder();
    /**
     * Optional: showMonth skips the report while this is null.
     */
    private CalendarChanged calendarChanged;
    private boolean asyncLoad;
    /**
     * First day of the shown month.
     */
    private Calendar shownMonth = firstDayOfMonth(Calendar.getInstance());

    public CalendarView(Context context) {
        super(context);
        // Rows stack top to bottom, so the header comes first and the weeks follow.
        setOrientation(VERTICAL);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCalendarBinder(EmptyCalendarBinder binder) {
        // Takes effect on the next redraw; the grid already shown keeps the views it has.
        this.binder = binder;
    }

    public void setCalendarChanged(CalendarChanged calendarChanged) {
        this.calendarChanged = calendarChanged;
    }

    /**
     * With async load on, the cells are built on the next pass of the message queue instead of
     * inside the calling method.
     */
    public void setAsyncLoad(boolean asyncLoad) {
        this.asyncLoad = asyncLoad;
    }

    /**
     * Shows the month of the given day and reports it as the current month; null means today.
     */
    public void setCurrentDay(Calendar day) {
        // The true flag reports the month even when the day falls in the month already shown.
        showMonth(day != null ? day : Calendar.getInstance(), true);
    }

    /**
     * Redraws the grid for the month of the given date (null keeps the shown month); the change
     * is reported only when the month differs from the one shown.
     */
    public void setCalendar(Calendar date) {
        // A null date rebuilds the grid in place, for example after the binder changed, without
        // calling the listener.
        if (date == null) {
            redraw();
            return;
        }
        Calendar month = firstDayOfMonth(date);
        // Year and month are compared separately: the same month number in another year still
        // counts as a change.
        showMonth(month, month.get(Calendar.YEAR) != shownMonth.get(Calendar.YEAR)
                || month.get(Calendar.MONTH) != shownMonth.get(Calendar.MONTH));
    }

    public void nextMonth() {
        // Works on a clone so shownMonth stays as it is until showMonth replaces it.
        Calendar month = (Calendar) shownMonth.clone();
        // Adding to the first day rolls over the year, e.g. December plus one gives January of the
        // next year.
        month.add(Calendar.MONTH, 1);
        showMonth(month, true);
    }

    public void previousMonth() {
        Calendar month = (Calendar) shownMonth.clone();
        month.add(Calendar.MONTH, -1);
        showMonth(month, true);
    }

    private void showMonth(Calendar date, boolean notify) {
        // Stored before redraw so that buildGrid, even when posted and run later, reads the new
        // month.
        shownMonth = firstDayOfMonth(date);
        redraw();
        if (notify && calendarChanged != null) {
            // A clone, so the listener can keep or change it freely.
            calendarChanged.onCalendarChanged((Calendar) shownMonth.clone());
        }
    }

    private void redraw() {
        if (asyncLoad) {
            // Each change before the posted build runs queues another rebuild; all of them read
            // shownMonth when they run, so they draw the latest month.
            post(this::buildGrid);
        } else {
            buildGrid();
        }
    }

    private void buildGrid() {
        // Drops every row of the last build, so the binder creates new views for all cells each
        // time.
        removeAllViews();
        Calendar first = (Calendar) shownMonth.clone();

        // Week day header, starting on the locale's first day of the week.
        LinearLayout header = newRow();
        Calendar weekDay = (Calendar) first.clone();
        // Moves to the locale's first week day within the week of the month's first day, which may
        // lie in the previous month.
        weekDay.set(Calendar.DAY_OF_WEEK, weekDay.getFirstDayOfWeek());
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            addCell(header, binder.createWeekDayView((Calendar) weekDay.clone()));
            weekDay.add(Calendar.DAY_OF_MONTH, 1);
        }

        // Blank cells before the first day, e.g. 2 for a month starting on Wednesday when weeks
        // start on Monday.
        int leading = (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + DAYS_IN_WEEK) % DAYS_IN_WEEK;
        // The real length of the month, e.g. 29 for February of a leap year.
        int daysInMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The first week row exists before any day, so the leading blanks and the first days share
        // it.
        LinearLayout row = newRow();
        for (int i = 0; i < leading; i++) {
            addCell(row, null);
        }
        for (int day = 1; day <= daysInMonth; day++) {
            // A new row starts only when the current one is full, that is when leading blanks plus
            // days placed so far reach a multiple of seven.
            if (row.getChildCount() == DAYS_IN_WEEK) {
                row = newRow();
            }
            // Each day gets its own clone at midnight, since first is the month's first instant.
            Calendar date = (Calendar) first.clone();
            date.set(Calendar.DAY_OF_MONTH, day);
            addCell(row, binder.createDayView(date));
        }
        // Pads the last week with blanks so its cells keep the width of full rows; a month ending
        // on the last week day adds none.
        while (row.getChildCount() < DAYS_IN_WEEK) {
            addCell(row, null);
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        // Each row spans the full width and is as tall as its tallest cell.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void addCell(LinearLayout row, View cell) {
        // Width 0 with weight 1 gives seven equal columns whatever the cell views measure; a null
        // cell becomes an empty View that still holds its column.
        row.addView(cell != null ? cell : new View(getContext()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private static Calendar firstDayOfMonth(Calendar date) {
        // Works on a clone, so the caller's date is never moved.
        Calendar c = (Calendar) date.clone();
        setMonthEdge(c, true);
        return c;
    }

    /**
     * Moves the date to the first instant of its month (start) or to the last one.
     */
    public static void setMonthEdge(Calendar c, boolean start) {
        // The day is set before the time, so the end case uses the month's own length, e.g. day 30
        // for April.
        c.set(Calendar.DAY_OF_MONTH, start ? 1 : c.getActualMaximum(Calendar.DAY_OF_MONTH));
        setDayEdge(c, start);
    }

    /**
     * Moves the date to the first instant of its day (start) or to the last one.
     */
    public static void setDayEdge(Calendar c, boolean start) {
        // 23:59:59.999 is the last instant of the day at millisecond precision.
        c.set(Calendar.HOUR_OF_DAY, start ? 0 : 23);
        c.set(Calendar.MINUTE, start ? 0 : 59);
        c.set(Calendar.SECOND, start ? 0 : 59);
        c.set(Calendar.MILLISECOND, start ? 0 : 999);
    }

    public static boolean isToday(Calendar date) {
        Calendar today = Calendar.getInstance();
        // Year and day of year together ignore the time of day; each calendar's own time zone is
        // used as it stands.
        return today.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The months from `range` before to `range` after the month of the date, e.g. 11 entries for 5,
     * with the date's month in the middle.
     */
    public static List<MonthItem> getMonthList(Calendar date, int range) {
        List<MonthItem> list = new ArrayList<>();
        Calendar c = firstDayOfMonth(date);
        // Steps back range months first, then adds 2 * range + 1 entries, e.g. range 1 around
        // January gives December of the year before, January and February; range 0 gives only the
        // date's month.
        c.add(Calendar.MONTH, -range);
        for (int i = 0; i <= 2 * range; i++) {
            list.add(new MonthItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH)));
            c.add(Calendar.MONTH, 1);
        }
        return list;
    }
}
