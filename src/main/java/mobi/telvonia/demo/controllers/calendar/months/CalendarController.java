/*
 * Shows a month grid with a month picker and an event list, loading each month's events through
 * the presenter and keeping them in a view state across restores. The calendar view asks
 * createDayView for each cell and reports month changes to onCalendarChanged, which rebuilds the
 * spinner and saves year and month to preferences. A spinner pick sets currentDate and requests
 * that month's range. The view contract methods showCalendar, clearCalendar and refreshAdapter
 * redraw from the presenter's data, and tapping a day cell selects it in the presenter and moves
 * the selection background.
 */
package mobi.telvonia.demo.controllers.calendar.months;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.calendar.months.model.EventsViewState;
import mobi.telvonia.demo.controllers.calendar.months.recyclerview.EventsAdapter;
import mobi.telvonia.demo.qblib.views.CalendarView;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.start_section.model.Icon;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.UserPreferences;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.demo.views.CustomSpinner;
import mobi.telvonia.malawiosna.R;

/**
 * The view state holds the event list and per-date map so onViewStateInstanceRestored can put them
 * back into the presenter.
 */
public class CalendarController extends MvpViewStateController<CalendarMvpView, CalendarMonthsPresenter, EventsViewState>
        implements CalendarMvpView {

    private MonthAdapter monthAdapter;

    @BindView(R.id.appBarLayout)
    protected AppBarLayout appBarLayout;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.constantLayout)
    protected View constantLayout;

    @BindView(R.id.calendarView)
    protected CalendarView calendarView;

    @BindView(R.id.spinner)
    protected CustomSpinner spinner;

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    /**
     * Zero-based month and year of the grid, set in onCalendarChanged; onDayClicked combines them
     * with a cell's day number.
     */
    private int year;
    private int month;

    @BindView(R.id.incButtonSVG)
    protected SVGImageView incButtonSVG;

    @BindView(R.id.decButtonSVG)
    protected SVGImageView dscButtonSVG;

    @Override
    public CalendarMonthsPresenter createPresenter() {
        ApiService service =  RetrofitClient.createService(ApiService.class);
        return new CalendarMonthsPresenter(new HashMap<>(), service);
    }

    @Override
    public void clearCalendar() {
        // A null recyclerView means the views are unbound, before onCreateView or after unbind, so
        // nothing is redrawn.
        if (recyclerView != null) {
            if(getPresenter().getEvents() != null) {
                getPresenter().getEvents().clear();
            }
            recyclerView.setAdapter(null);
            calendarView.setCalendar(currentDate);
        }
    }

    @Override
    public EventsViewState createViewState() {
        return new EventsViewState();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showCalendar() {
        if (recyclerView != null) {
            // Copies the presenter's list and map into the view state first, so a later restore
            // can hand them back.
            getViewState().setEvents(getPresenter().getEvents());
            getViewState().setEventsByDate(getPresenter().getEventsByDate());
            recyclerView.setAdapter(new EventsAdapter(getPresenter(),getActivity()));
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(manager);
            // currentDate stays null until setLastDate finds a saved year or a spinner item is
            // picked.
            calendarView.setCalendar(currentDate);
        }
    }

    @Override
    public void onNewViewStateInstance() {
    }

    /**
     * Millisecond edges of the last range sent to loadEvents; both start at 0, so the first call
     * loads.
     */
    private long rangeStart;
    private long rangeEnd;

    @Override
    public void refreshAdapter() {
        // Replaces the adapter only when one is already set, so after clearCalendar this waits for
        // showCalendar.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
                recyclerView.setAdapter(new EventsAdapter(getPresenter(),getActivity()));
        }
    }

    private void loadDateRange(Calendar date) {

        // c is the same object as date, so the edge calls also move the caller's Calendar and
        // leave it at the second edge.
        Calendar c = date;

        CalendarView.setMonthEdge(c, true);
        long start = c.getTimeInMillis();

        CalendarView.setMonthEdge(c, false);
        long end = c.getTimeInMillis();

        // Loads only when both edges differ from the stored ones; picking the same month again
        // gives equal start and end and sends nothing.
        if ( rangeStart != start && rangeEnd != end ) {
            getPresenter().loadEvents(start, end);

            rangeStart = start;
            rangeEnd = end;

        }
    }

    private void setupMonthSpinner(Calendar date) {
        List<CalendarView.MonthItem> list = CalendarView.getMonthList(date, 5);
        monthAdapter = new MonthAdapter(getRouter().getActivity(), R.layout.month_item, list);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(monthAdapter);
        // Selects the middle entry, index count/2 (for example 3 of 7); the resulting selection
        // event reaches onSpinnerItemSelected, which skips an item equal to selectedItem.
        spinner.setSelection(monthAdapter.getCount() / 2);
    }

    /**
     * Builds one grid cell: a weekday header shows one capital letter of the day name, and a day
     * cell shows its number, with the today background, or underlined bold text when the presenter
     * has events that day.
     */
    private View createDayView(Calendar date, boolean isWeekDay) {
        final View view = LayoutInflater.from(getActivity()).inflate( R.layout.calendar_item, null, false);
        final SVGImageView svgImageView = view.findViewById(R.id.svgImageView);
        final TextView textView = (TextView) view.findViewById(R.id.textView);
        ViewHelper.applyPrimaryTextColor(getApplicationContext(), textView);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, textView);

        if (isWeekDay) {
            String dayName = new SimpleDateFormat("EEEE", Locale.getDefault()).format(date.getTime()).substring(0, 1).toUpperCase(Locale.getDefault());
            if (!TextUtils.isEmpty(dayName)) {
                textView.setText(dayName);
            }

        } else {
            final String day = Integer.toString(date.get(Calendar.DAY_OF_MONTH));
            if (!TextUtils.isEmpty(day)) {
                textView.setText(day);
            }

            CalendarView.setDayEdge(date, true);
            String sdate = Long.toString(date.getTimeInMillis() + 0);

            CalendarView.setDayEdge(date, false);
            String edate = Long.toString(date.getTimeInMillis() + 0);

            //jeśli dzisiejsza data to okrąg z czcionką w kolorze tła
            if (CalendarView.isToday(date)) {
                ViewHelper.applyImageBackground(getApplicationContext(), svgImageView, AppConfig.getIconFile(Icon.i_calendar_day_active));
                ViewHelper.applyAlternativeTextColor(getApplicationContext(), textView);
            }

            // This replaces the plain number set above with one underlined across its whole
            // length.
            if (getPresenter().hasEventOn(date) && !TextUtils.isEmpty(day)) {
                SpannableString spanString = new SpannableString(day);
                UnderlineSpan underlineSpan = new UnderlineSpan();
                spanString.setSpan(underlineSpan, 0, spanString.length(), 0);
                textView.setText(spanString);
                ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, textView);
            }

        }
        // only cells showing a day number react to clicks
        if (textView.getText().toString().matches("-?\\d+(\\.\\d+)?")) {
            svgImageView.setOnClickListener(click -> onDayClicked(textView, svgImageView, click));
        }
        return view;
    }


    /**
     * Created in onAttach before setLastDate runs and before the calendar's change listener is
     * set; both of those read it.
     */
    private UserPreferences preferences;

    /**
     * Puts back the month saved by onCalendarChanged; a zero year counts as nothing saved and
     * leaves the grid on its default day.
     */
    public void setLastDate() {

        int y = preferences.getInt(UserPreferences.PrefKey.CAL_YEAR);
        int m = preferences.getInt(UserPreferences.PrefKey.CAL_MONTH);

        Log.d("ControllerCalendar", "setLastDate: year: " + y + " month: " + m);

        // Calendar months start at 0, so only the year tells whether a month was saved.
        if (y != 0) {
            // m is zero-based as saved from Calendar.MONTH, so a stored 0 gives the first of
            // January of year y.
            currentDate = new GregorianCalendar(y, m, 1);
            calendarView.setCurrentDay(new GregorianCalendar(y, m, 1));
        } else {
            calendarView.setCurrentDay(null);
        }
    }

    /**
     * True while the selected cell is today's; that cell keeps its active icon, so the next
     * selection change leaves its background alone.
     */
    private Boolean todaySelected = false;
    private Calendar currentDate;

    /**
     * Tells the presenter which day was tapped, then moves the selection background from the
     * previous cell to this one unless this is today.
     */
    private void onDayClicked(TextView textView, SVGImageView svgImageView, View view) {
        final Calendar date = Calendar.getInstance();
        // The text parses as an int because only numeric cells get this listener.
        date.set(year, month, Integer.valueOf(textView.getText().toString()), 0, 0, 0);
        getPresenter().selectDay(date.getTimeInMillis());
        // Resets the previously selected cell, skipped when it was today so its active icon is not
        // overwritten.
        if (selectedDayView != null && !todaySelected ) {
            ViewHelper.applyScaledFilesBackground(getActivity(), selectedDayView, null, null, DEF_DAY_SIZE, DEF_DAY_SIZE);
        }

        todaySelected = false;
        Calendar today = Calendar.getInstance();
        // All three must match: tapping 7 on the 7th while the grid shows the current month and
        // year marks today; 7 in another month does not.
        if(Integer.valueOf(textView.getText().toString()) == today.get(Calendar.DAY_OF_MONTH)
                && month == today.get(Calendar.MONTH)
                && year == today.get(Calendar.YEAR)){
            todaySelected = true;
        }else{

            AppConfig appConfig = ThisApplication.getSettings().getAppInfo();

            // Other days get the plain day icon, styled with the app's other-elements settings,
            // DEF_DAY_SIZE square.
            ViewHelper.applyStyledFileBackground(getActivity(), svgImageView, AppConfig.getIconFile(Icon.i_calendar_day), DEF_DAY_SIZE, DEF_DAY_SIZE, appConfig.getOthersElements());
        }
        selectedDayView = svgImageView;
    }

    /**
     * Width and height passed for every day-cell background.
     */
    private static int DEF_DAY_SIZE = 100;

    private SVGImageView selectedDayView;

    /**
     * Called by the calendar view for a new month: rebuilds the spinner around it, expands the app
     * bar and saves month and year for setLastDate.
     */
    private void onCalendarChanged(Calendar date) {

        setupMonthSpinner(date);

        appBarLayout.setExpanded(true, true);

        month = date.get(Calendar.MONTH);
        year = date.get(Calendar.YEAR);

        preferences.putValue(UserPreferences.PrefKey.CAL_YEAR, year);
        preferences.putValue(UserPreferences.PrefKey.CAL_MONTH, month);

    }

    /**
     * Last month item acted on, compared by toString so a rebuilt spinner showing the same month
     * does not load again.
     */
    private CalendarView.MonthItem selectedItem;

    @OnItemSelected(R.id.spinner)
    public void onSpinnerItemSelected(int position) {
        if (!(monthAdapter.getItem(position) instanceof CalendarView.MonthItem)) {
            return;
        }
        CalendarView.MonthItem item = (CalendarView.MonthItem) monthAdapter.getItem(position);
        Calendar cal = item.getCalendar2();

        if (selectedItem != null && selectedItem.toString().equals(item.toString())) {
            return;
        }
        selectedItem = item;

        // currentDate shares the item's Calendar, which loadDateRange then moves to a month edge.
        currentDate = cal;

        loadDateRange(cal);

        if (selectedDayView != null && !todaySelected) {
            ViewHelper.applyScaledFilesBackground(getRouter().getActivity(), selectedDayView, null, null, DEF_DAY_SIZE, DEF_DAY_SIZE);
        }

    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Styles the arrow buttons, then wires the calendar view; preferences must exist before
     * setLastDate and before the change listener can fire.
     */
    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);

        Context context = view.getContext();

        AppConfig appConfig = ThisApplication.getSettings().getAppInfo();

        ViewHelper.applyStyledFileBackground(context, dscButtonSVG, AppConfig.getIconFile(Icon.i_arrow_left),  (int)getResources().getDimension(R.dimen.arrow_calendar), (int)getResources().getDimension(R.dimen.arrow_calendar), appConfig.getOthersElements());
        ViewHelper.applyStyledFileBackground(context, incButtonSVG, AppConfig.getIconFile(Icon.i_arrow_right),  (int)getResources().getDimension(R.dimen.arrow_calendar), (int)getResources().getDimension(R.dimen.arrow_calendar), appConfig.getOthersElements());

        preferences = new UserPreferences(context);
        // Both cell kinds go through createDayView; the flag picks header letter or day number.
        calendarView.setCalendarBinder(new CalendarView.EmptyCalendarBinder() {

            @Override
            public View createDayView(Calendar date) {
                return CalendarController.this.createDayView(date, false);
            }

            @Override
            public View createWeekDayView(Calendar date) {
                return CalendarController.this.createDayView(date, true);
            }
        });

        calendarView.setCalendarChanged(calendar -> onCalendarChanged(calendar));
        calendarView.setAsyncLoad(true);

        setLastDate();

        // Once constantLayout has a height, the toolbar gets that height and the calendar a top
        // margin of the same size, then the listener removes itself; at height 0 it waits for the
        // next layout pass.
        constantLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // unbind nulls the bound fields, so a layout pass after unbinding returns
                        // here.
                        if (constantLayout == null) {
                            return;
                        }
                        if (constantLayout.getHeight() > 0) {
                            CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) calendarView.getLayoutParams();
                            lp.topMargin = constantLayout.getHeight();
                            calendarView.setLayoutParams(lp);
                            CollapsingToolbarLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
                            toolbarParams.height = constantLayout.getHeight();
                            toolbar.setLayoutParams(toolbarParams);
                            // Remove the layout listener
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                constantLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                constantLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
                });

        // fade the calendar out while the app bar collapses
        appBarLayout.addOnOffsetChangedListener((appBarLayout, i) -> {
            if (i >= 0) {
                calendarView.setAlpha(1);
            } else {
                // height is the calendar's height minus constantLayout's; the offset is clamped to
                // it.
                float height = calendarView.getHeight() - constantLayout.getHeight();
                float offset = -i;
                if (offset > height) {
                    offset = height;
                }
                // This equals offset / height: with a 600 calendar and 200 constant layout, height
                // is 400, an offset of -100 gives alpha 0.25 and the calendar shows at 0.75, and
                // from -400 on it is fully transparent.
                float alpha = offset * 100 / height / 100;
                calendarView.setAlpha(1 - alpha);
            }
        });
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Each direction has an SVG arrow and a plain button bound; both of a pair step the grid one
     * month.
     */
    @OnClick(R.id.incButtonSVG)
    public void onIncButtonClickSVG() {
        calendarView.nextMonth();
    }

    @OnClick(R.id.incButton)
    public void onIncButtonClick() {
        calendarView.nextMonth();
    }


    @OnClick(R.id.decButtonSVG)
    public void onDecButtonClickSVG() {
        calendarView.previousMonth();
    }

    @OnClick(R.id.decButton)
    public void onDecButtonClick() {
        calendarView.previousMonth();
    }

    @Override
    public void onDestroy() {
        // The arrow fields are null once unbind has run, so their SVGs are cleared only while
        // still bound.
        if (dscButtonSVG != null && incButtonSVG != null ) {
            dscButtonSVG.clearSVG();
            incButtonSVG.clearSVG();
        }
        super.onDestroy();
    }

    /**
     * Raw ArrayAdapter over MonthItem objects; ArrayAdapter shows each item's toString in the row,
     * so month_item's root must be a TextView.
     */
    private class MonthAdapter extends ArrayAdapter {
        public MonthAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
            super(context, resource, objects);
        }

        @NonNull
        @CallSuper
        @Override
        public TextView getView(int position, View convertView, @NonNull ViewGroup parent) {
            final TextView v = (TextView) super.getView(position, convertView, parent);

            ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, v);
            ViewHelper.applyPrimaryTextColor(getContext(), v);

            return v;
        }

        @NonNull
        @CallSuper
        @Override
        public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
            // Rows are built with super.getView, so they use month_item like the closed spinner,
            // then get the alternative background color.
            final View v = super.getView(position, convertView, parent);

            v.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.alternativeColor));

            if (v instanceof TextView) {
                ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, (TextView) v);
                ViewHelper.applyPrimaryTextColor(getContext(), (TextView) v);
            }

            return v;
        }
    }


    /**
     * When the instance was not retained, puts the saved events back into the presenter, reloads
     * the month range and redraws; it returns early while the presenter has no list or map.
     */
    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        if(!instanceStateRetained) {
            if (getPresenter().getEvents() == null || getPresenter().getEventsByDate() == null) {
                return;
            }
            getPresenter().setEvents(getViewState().getEvents());
            getPresenter().setEventsByDate(getViewState().getEventsByDate());
            loadDateRange(currentDate);
            showCalendar();
        }
    }
}
