/*
 * Static helpers for the app's Android views, mostly turning a view into a clickable, focusable
 * control by pairing a normal drawable with a state drawable in a PressedEffectDrawable and
 * setting it as the background or icon. Colors and fonts come from the AppConfig returned by
 * ThisApplication.getSettings(): getColorForRole resolves a role to a color, and getFontForWeight
 * reads a static font cache that stays empty until loadFonts has run. The schema item factories
 * inflate a layout and chain these helpers. Other helpers add calendar inserts, navigation through
 * MainActivity, id counters, network checks, EventBus lifetime, media playback and Bluetooth.
 * Shared static state is the toolbar flag, the font cache and an atomic id counter.
 */
package mobi.telvonia.demo.utils;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bluelinelabs.conductor.Controller;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.controllers.calendar.details.model.EventDetails;
import mobi.telvonia.demo.controllers.calendar.months.model.MonthEvent;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaItem;
import mobi.telvonia.demo.notifications.NotificationEventReceiver;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.start_section.model.InteractionColors;
import mobi.telvonia.demo.start_section.model.LocalizedText;
import mobi.telvonia.demo.start_section.model.MenuModule;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.storage.AppFileManager;
import mobi.telvonia.malawiosna.R;

/**
 * Every member is static, so the fields below are process-wide state shared by every caller in the
 * app.
 */
public class ViewHelper {
    public static final Integer sentinelId = 918273645;

    /**
     * Checked by exact string match in updateNavigationVisibility, so the id passed there must
     * equal one of these names character for character.
     */
    private static final Set<String> fullscreenControllers = new HashSet<>(Arrays.asList("RouteDetailsController", "OpenMapController", "SettingsController"));
    private static final Set<String> disableNavigationControllers = new HashSet<>(Arrays.asList("EventController"));

    /**
     * Starts at 1, so the first nextUniqueId call returns 1. The wrap in nextUniqueId keeps it
     * within 1..0xFFFFFF.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(1);
    /**
     * Keyed as "fontName-Weight", for example "Montserrat-Bold". It is a plain HashMap that
     * loadFonts clears and refills and getFontForWeight reads, so a lookup before loadFonts finds
     * nothing.
     */
    private static Map<String, Typeface> fontCache = new HashMap<>();

    /**
     * Only the two accessors below read or write it. updateNavigationVisibility changes the
     * toolbar through MainActivity and leaves this flag alone.
     */
    private static boolean toolbarVisible = false; // global var
    public static void setToolbarVisible(boolean visible) {
        ViewHelper.toolbarVisible = visible;
    }
    public static boolean isToolbarVisible() {
        return toolbarVisible;
    }

    /**
     * Thin pass-through. All scheduling behaviour lives in NotificationEventReceiver.
     */
    public static void scheduleNotification(Context context, Date date, String description, int notificationId) {
        NotificationEventReceiver.scheduleNotification(context, date, description, notificationId);
    }

    /**
     * Both layers get the same corner radius, converted from dp, so the white pressed layer has
     * the same outline as the colored normal layer. The color argument goes straight to setColor,
     * so it must already be a color value.
     */
    public static void applyRoundedBackground(Context context, View element, int color, int cornerRadiusDp) {
        element.setClickable(true);
        element.setFocusable(true);

        GradientDrawable stateDrawable = new GradientDrawable();
        GradientDrawable normalDrawable = new GradientDrawable();

        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        normalDrawable.setCornerRadius(DisplayUtils.dpToPx(context, cornerRadiusDp));
        stateDrawable.setShape(GradientDrawable.RECTANGLE);
        stateDrawable.setCornerRadius(DisplayUtils.dpToPx(context, cornerRadiusDp));

        stateDrawable.setColor(Color.WHITE);
        normalDrawable.setColor(color);

        // The normal layer comes first and the state layer second here. Callers in this class do
        // not all use the same order.
        PressedEffectDrawable drawable = new PressedEffectDrawable(normalDrawable, stateDrawable);
        element.setBackground(drawable);
    }

    /**
     * Reduces a single color int to one InteractionColors and delegates to
     * applyStyledFileBackground, passing px as the width and py as the height.
     */
    public static void applyColoredFileBackground(View element, File drawableFile, int px, int py, int color) {

        // Masks off the alpha byte and formats six hex digits. For example, 0x80FF8800 becomes
        // 0xFF8800, which gives "#FF8800", so any transparency in the input is lost. The same
        // string is then stored as both the pictogram and the click color.
        String colorValue =  String.format("#%06X", (0xFFFFFF & color));

        InteractionColors interactionColors = new InteractionColors();
        interactionColors.setPictogramColor(colorValue);
        interactionColors.setClickColor(colorValue);
        applyStyledFileBackground(element.getContext(), element, drawableFile,px, py, interactionColors);
    }


    /**
     * For a fullscreen controller the toolbar is hidden before the drawers are locked. Otherwise
     * the drawers are unlocked before the toolbar is shown. Any id not in the set, null excluded,
     * counts as non-fullscreen.
     */
    public static void updateNavigationVisibility(MainActivity mainActivity, String controllerId) {
        if (fullscreenControllers.contains(controllerId)) {
            mainActivity.setToolbarVisibility(false);
            mainActivity.setDrawersLocked(true);
        } else {
            mainActivity.setDrawersLocked(false);
            mainActivity.setToolbarVisibility(true);
        }
    }


    /**
     * No shape or radius is set, so both layers are GradientDrawable's default rectangle. The
     * pressed layer is transparent.
     */
    public static void applySolidBackground(View element, int color) {
        element.setClickable(true);
        element.setFocusable(true);

        GradientDrawable stateDrawable = new GradientDrawable();
        GradientDrawable normalDrawable = new GradientDrawable();

        normalDrawable.setColor(color);
        stateDrawable.setColor(Color.TRANSPARENT);

        PressedEffectDrawable drawable = new PressedEffectDrawable(normalDrawable, stateDrawable);
        element.setBackground(drawable);
    }

    /**
     * The drawable comes from the SchemaItem itself. Marking the view clickable lets it enter the
     * pressed state. createSchemaJItem and createSchemaGItem later switch this off again with
     * disableInteraction.
     */
    public static void applyDrawableBackground(Context context, View view, SchemaItem item) {
        view.setClickable(true);
        view.setFocusable(true);

        Drawable background = item.getView(context);
        // Set the background drawable
        view.setBackground(background);
    }

    /**
     * The drawable's constructor receives width then height, the reverse of this method's
     * parameter order. The flag value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
     */
    public static void setMenuIcon(Context context, MenuItem item, File cover, int height, int width, InteractionColors interactionColors) {
        PressedEffectDrawable stateDrawable = new PressedEffectDrawable(context, cover, width, height, interactionColors);
        item.setIcon(stateDrawable);
        item.setShowAsActionFlags(1);
    }

    /**
     * Both branches build the same drawable. setBackground exists from API 16, and older versions
     * need the deprecated setBackgroundDrawable.
     */
    public static void applyImageBackground(Context context, View element, File drawableFile) {
        element.setClickable(true);
        element.setFocusable(true);

        Drawable drawable;

        if (Build.VERSION.SDK_INT >= 16) {
            drawable = new PressedEffectDrawable(context, drawableFile);
            element.setBackground(drawable);
        } else {
            drawable = new PressedEffectDrawable(context, drawableFile);
            element.setBackgroundDrawable(drawable);
        }

    }

    /**
     * Same pattern as the other file-based helpers, sizing the drawable to the given width and
     * height and tinting it through interactionColors.
     */
    public static void applyStyledFileBackground(Context context, View stateElement, File drawableFile, int width, int height, InteractionColors interactionColors) {
        stateElement.setClickable(true);
        stateElement.setFocusable(true);

        PressedEffectDrawable stateDrawable = new PressedEffectDrawable(context, drawableFile, width, height, interactionColors);
        stateElement.setBackground(stateDrawable);
    }

    /**
     * Leaves sizing to the PressedEffectDrawable constructor that takes no dimensions.
     */
    public static void applyStyledFileBackgroundSimple(Context context, View stateElement, File drawableFile, InteractionColors interactionColors) {
        stateElement.setClickable(true);
        stateElement.setFocusable(true);

        PressedEffectDrawable stateDrawable = new PressedEffectDrawable(context, drawableFile, interactionColors);
        stateElement.setBackground(stateDrawable);
    }


    /**
     * mutate() gives each drawable its own state, so the stroke and fill set below stay off other
     * users of these drawable resources. The casts require both resources to inflate to
     * GradientDrawable, or a ClassCastException is thrown.
     */
    public static void applyDottedCircleSelected(Context context, LinearLayout view, int fillColor) {
        view.setClickable(true);
        view.setFocusable(true);

        // Create drawables
        Drawable stateDrawable = ContextCompat.getDrawable(context, R.drawable.dotted_circle_border_filled_1).mutate();
        Drawable normalDrawable = ContextCompat.getDrawable(context, R.drawable.dotted_circle_border_filled).mutate();

        // Set stroke and fill colors
        int strokeColor = ViewHelper.getColorForRole(context, ViewHelper.ColorRole.primaryColor);
        int strokeWidth = DisplayUtils.dpToPx(context, 2); // Stroke width in pixels
        // With a dash width and gap of 0, setStroke draws a continuous line, so the outline is
        // solid despite the resource names.
        float dashWidth = 0f; // Solid stroke
        float dashGap = 0f;

        // Apply stroke to both drawables
        ((GradientDrawable) normalDrawable).setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        ((GradientDrawable) stateDrawable).setStroke(strokeWidth, strokeColor, dashWidth, dashGap);

        // Set fill color
        ((GradientDrawable) stateDrawable).setColor(fillColor);
        ((GradientDrawable) normalDrawable).setColor(Color.TRANSPARENT);

        // Create PressedEffectDrawable
        PressedEffectDrawable pressedEffectDrawable = new PressedEffectDrawable(stateDrawable, normalDrawable);
        // The filled drawable is passed first and the transparent one second.
        view.setBackground(pressedEffectDrawable);
    }

    /**
     * Unlike applyDottedCircleSelected, this calls no mutate() and does not mark the view
     * clickable. normalDrawable is used as loaded, and only stateDrawable gets the dashed stroke
     * and fill.
     */
    public static void applyDottedCircleBorder(Context context, LinearLayout view, int fillColor) {

        // Create drawables
        Drawable stateDrawable = ContextCompat.getDrawable(context, R.drawable.dotted_circle_border);
        Drawable normalDrawable = ContextCompat.getDrawable(context, R.drawable.dotted_circle_border_filled);

        // Set stroke and fill colors
        int strokeColor = ViewHelper.getColorForRole(context, ViewHelper.ColorRole.primaryColor);
        int strokeWidth = DisplayUtils.dpToPx(context, 2); // Stroke width in pixels
        float dashWidth = DisplayUtils.dpToPx(context, 2); // Dash width
        // Dashes of 2 dp separated by 4 dp gaps, both converted to pixels for the current density.
        float dashGap = DisplayUtils.dpToPx(context, 4); // Gap between dashes

        // Apply stroke to the dotted border drawable
        ((GradientDrawable) stateDrawable).setStroke(strokeWidth, strokeColor, dashWidth, dashGap);

        // Set fill color
        ((GradientDrawable) stateDrawable).setColor(fillColor);

        // Create PressedEffectDrawable
        PressedEffectDrawable pressedEffectDrawable = new PressedEffectDrawable(stateDrawable, normalDrawable);
        view.setBackground(pressedEffectDrawable);
    }

    /**
     * Inflating with a null parent means the layout root gets no LayoutParams from a parent here,
     * so whoever adds rootView supplies them. The method needs the app settings and, for the bold
     * font, a prior loadFonts call.
     */
    public static View createSchemaJItem(SchemaItem item, Context context) {

        AppConfig config = ThisApplication.getSettings().getAppInfo();

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View rootView = mInflater.inflate(R.layout.main_layout_schema_j_item, null);


        SVGImageView imageView = rootView.findViewById(R.id.layout_j_item_image);

        imageView.setContentDescription(item.getLabel());

        TextView textView = rootView.findViewById(R.id.layout_j_item_text);
        LinearLayout jLayoutContainer = rootView.findViewById(R.id.schema_j_item_linear_layout);
        // Only the inner container is rotated 45 degrees. rootView and its rounded background stay
        // axis-aligned.
        jLayoutContainer.setRotation(45);

        applyDrawableBackground(context, imageView, item);

        textView.setText(item.getLabel());

        // The label turns the alternative color while pressed or focused and is the primary color
        // otherwise.
        applyTextColorStates(context, config.getAlternativeColorInt(), getColorForRole(context, ColorRole.primaryColor), textView);
        applyFontWeight(FontWeight.bold, textView);
        // This must run after applyDrawableBackground, which made the image clickable. Otherwise
        // the image would take the touch and rootView's click listener and pressed background
        // would not react.
        disableInteraction(imageView);
        // item.getBackgroundColorResId() is handed to setColor through applyRoundedBackground with
        // a 14 dp radius.
        applyRoundedBackground(context, rootView, item.getBackgroundColorResId(), 14);
        rootView.setOnClickListener(item.getClickListener());


        return rootView;
    }

    /**
     * Same layout and 45-degree rotation as createSchemaJItem, but with no image, label or click
     * listener. The color 0 is fully transparent in ARGB, so only the white pressed layer is
     * visible.
     */
    public static View createRotatedSchemaItem(SchemaItem item, Context context) {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View rootView = mInflater.inflate(R.layout.main_layout_schema_j_item, null);

        LinearLayout jLayoutContainer = rootView.findViewById(R.id.schema_j_item_linear_layout);
        jLayoutContainer.setRotation(45);

        applyRoundedBackground(context, rootView, 0, 14);


        return rootView;
    }


    /**
     * Two mutated copies of the same dashed resource, so the pressed copy can take fillColor while
     * the normal copy stays transparent.
     */
    public static void applyDottedPaddedBorder(Context context, LinearLayout view, int fillColor) {
        view.setClickable(true);
        view.setFocusable(true);

        // Create drawables
        Drawable normalDrawable = ContextCompat.getDrawable(context, R.drawable.dotted_circle_border).mutate();
        Drawable stateDrawable = ContextCompat.getDrawable(context, R.drawable.dotted_circle_border).mutate();

        // Set stroke and fill colors
        int strokeColor = ViewHelper.getColorForRole(context, ViewHelper.ColorRole.primaryColor);
        int strokeWidth = DisplayUtils.dpToPx(context, 2); // Stroke width in pixels
        float dashWidth = DisplayUtils.dpToPx(context, 2); // Dash width
        float dashGap = DisplayUtils.dpToPx(context, 4); // Gap between dashes

        // Apply stroke to both drawables
        ((GradientDrawable) stateDrawable).setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        ((GradientDrawable) normalDrawable).setStroke(strokeWidth, strokeColor, dashWidth, dashGap);

        // Set fill color
        ((GradientDrawable) stateDrawable).setColor(fillColor);
        ((GradientDrawable) normalDrawable).setColor(Color.TRANSPARENT);

        // Create PressedEffectDrawable
        PressedEffectDrawable pressedEffectDrawable = new PressedEffectDrawable(stateDrawable, normalDrawable);
        view.setBackground(pressedEffectDrawable);
    }


    /**
     * Sets a plain drawable rather than a PressedEffectDrawable, so the view shows no pressed
     * change. The stroke is solid because the dash width and gap are 0.
     */
    public static void applyDottedBorderBackground(Context context, LinearLayout view, int fillColor) {
        view.setClickable(true);
        view.setFocusable(true);

        // Create shape drawable
        GradientDrawable shapeDrawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.dotted_circle_border);

        // Set shape and fill colors
        int strokeColor = ViewHelper.getColorForRole(context, ViewHelper.ColorRole.primaryColor);
        int strokeWidth = DisplayUtils.dpToPx(context, 2); // Stroke width in pixels
        float dashWidth = 0f; // Solid stroke
        float dashGap = 0f;

        // Apply stroke to shape drawable
        shapeDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);

        // Set fill color
        shapeDrawable.setColor(fillColor);

        Drawable normalDrawable = ContextCompat.getDrawable(context, R.drawable.dotted_circle_border);

        // Apply stroke to normal drawable
        ((GradientDrawable) normalDrawable).setStroke(strokeWidth, strokeColor, dashWidth, dashGap);

        // Set fill color
        ((GradientDrawable) normalDrawable).setColor(Color.TRANSPARENT);

        // Only the transparent drawable is used as background
        view.setBackground(normalDrawable);
    }


    /**
     * Builds a diagonal item whose center line has a ring background that thickens from 2 dp in
     * the primary color to 6 dp in the alternative color while pressed. alignment decides the
     * line's angle and which side of the wrapper is padded by rotatedItemSize.
     */
    public static View createSchemaGItem(
            SchemaItem item,
            Context context,
            int alignment,
            int rotatedItemSize,
            int paddingMain
    ) {
        AppConfig config = ThisApplication.getSettings().getAppInfo();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View rootView = inflater.inflate(R.layout.main_layout_schema_g_item_one, null);

        // Find views by ID
        SVGImageView jImage = rootView.findViewById(R.id.layout_j_item_image);
        jImage.setContentDescription(item.getLabel());
        TextView jText = rootView.findViewById(R.id.layout_j_item_text);
        View gCenterLine = rootView.findViewById(R.id.schema_g_center_line);
        gCenterLine.setClickable(true);
        gCenterLine.setFocusable(true);

        // Create drawables for pressed state
        GradientDrawable normalState = new GradientDrawable();
        GradientDrawable pressedState = new GradientDrawable();

        // Set shape and stroke for normal state
        normalState.setShape(GradientDrawable.RING);
        normalState.setStroke(DisplayUtils.dpToPx(context, 2), getColorForRole(context, ColorRole.primaryColor));

        // Set shape and stroke for pressed state
        pressedState.setShape(GradientDrawable.RING);
        pressedState.setStroke(DisplayUtils.dpToPx(context, 6), getColorForRole(context, ColorRole.alternativeColor));

        // The height 20 is in raw pixels, not dp, so the line's thickness in dp varies with screen
        // density.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                20
        );

        // Center vertically using RelativeLayout
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Negative horizontal margins of paddingMain let the line reach past the parent's padding
        // on both sides.
        layoutParams.setMargins(-paddingMain, 0, -paddingMain, 0);
        gCenterLine.setLayoutParams(layoutParams);
        // Create the PressedEffectDrawable
        PressedEffectDrawable pressedEffectDrawable = new PressedEffectDrawable(normalState, pressedState);

        // Set the background drawable
        gCenterLine.setBackground(pressedEffectDrawable);

        LinearLayout wrapper = rootView.findViewById(R.id.schema_j_item_linear_layout);

        // 1 gives a 135° line with left padding, 2 a 135° line with right padding, 3 a 45° line
        // with top padding, and 4 a 45° line with bottom padding. For example, alignment 3 with
        // rotatedItemSize 40 calls setPadding(0, 40, 0, 0). Any other value leaves both the
        // padding and the line unrotated.
        switch (alignment) {
            case 1:
                gCenterLine.setRotation(135);
                wrapper.setPadding(rotatedItemSize, 0, 0, 0);
                break;
            case 2:

                gCenterLine.setRotation(135);
                wrapper.setPadding(0, 0, rotatedItemSize, 0);
                break;
            case 3:
                wrapper.setPadding(0, rotatedItemSize, 0, 0);
                gCenterLine.setRotation(45);
                break;
            case 4:
                wrapper.setPadding(0, 0, 0, rotatedItemSize);
                gCenterLine.setRotation(45);
                break;
        }

        // The wrapper is rotated after its padding is set, so the padded side turns with it.
        wrapper.setRotation(45);

        ViewHelper.applyDrawableBackground(context, jImage, item);
        jText.setText(item.getLabel());
        ViewHelper.applyTextColorStates(context, config.getAlternativeColorInt(), getColorForRole(context, ColorRole.primaryColor), jText);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, jText);
        ViewHelper.disableInteraction(jImage);

        // A radius of 0 keeps the item's pressed background square-cornered.
        ViewHelper.applyRoundedBackground(context, rootView, item.getBackgroundColorResId(), 0);
        rootView.setOnClickListener(item.getClickListener());

        return rootView;
    }


    /**
     * Both dates start as the current time. If parsing fails they keep that value: when only the
     * end fails, start is the parsed time and end is now. The formatter uses the device's default
     * locale and time zone.
     */
    public static void addCalendarEvent(Context ctx, EventDetails eventDetails) {
        Date start, end;
        start = new Date();
        end = new Date();

        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm"); // 2012-10-01 15:00
        // Joins date and hour, for example "2012-10-01" and "15:00" into "2012-10-01 15:00", which
        // matches the pattern above.
        String startStr = eventDetails.getDateStart() + " " + eventDetails.getHourStart();
        String endStr = eventDetails.getDateEnd() + " " + eventDetails.getHourEnd();
        try {
            start = formatter.parse(startStr);
            end = formatter.parse(endStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The event is not written directly. An ACTION_INSERT intent opens a calendar app
        // prefilled with these values, and the user confirms there.
        ctx.startActivity(new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.getTime())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.getTime())
                .putExtra(CalendarContract.Events.TITLE, eventDetails.getTitle())
                .putExtra(CalendarContract.Events.DESCRIPTION, eventDetails.getDescription())
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
        );
    }

    /**
     * Same flow as addCalendarEvent, but for a MonthEvent, whose getLead() becomes the event
     * description.
     */
    public static void addMonthCalendarEvent(Context ctx, MonthEvent eventDetails) {
        Date start, end;
        start = new Date();
        end = new Date();

        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm"); // 2012-10-01 15:00
        String startStr = eventDetails.getDateStart() + " " + eventDetails.getHourStart();
        String endStr = eventDetails.getDateEnd() + " " + eventDetails.getHourEnd();
        try {
            start = formatter.parse(startStr);
            end = formatter.parse(endStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ctx.startActivity(new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.getTime())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.getTime())
                .putExtra(CalendarContract.Events.TITLE, eventDetails.getTitle())
                .putExtra(CalendarContract.Events.DESCRIPTION, eventDetails.getLead())
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
        );
    }

    /**
     * activity must be a MainActivity or the cast throws ClassCastException. The actual navigation
     * is MainActivity.navigateTo's job, and this only packs the arguments into ControllerParams.
     */
    public static <T extends Controller> void pushController(Activity activity, T controller, String targetId, boolean isTransparentBackground,
                                                             boolean supportFreePlay) {
        MainActivity ctx = (MainActivity) activity;
        ctx.navigateTo(new ControllerParams(controller, targetId, isTransparentBackground, supportFreePlay));
    }

    /**
     * If the font cache has no entry for the current font and weight, the typeface is null and no
     * view is changed.
     */
    public static void applyFontWeight(FontWeight weight, TextView... elements) {
        Typeface typeface = getFontForWeight(weight);
        if (typeface != null) {
            for (TextView textView : elements) {
                textView.setTypeface(typeface);
            }
        }
    }

    /**
     * The stored preference maps as (value + 1) % 3. The default -1 gives 0 (small), 0 gives 1
     * (medium), 1 gives 2 (big), and 2 wraps back to 0. A stored value below -1 gives a negative
     * remainder in Java, matches no case and leaves sizes unchanged.
     */
    public static void applyTextSizeScale(Context context, float scale, TextView... elements) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int value = preferences.getInt("TEXT_SIZE_TAG", -1);
        value = (value + 1) % 3;
        for (TextView item : elements) {
            switch (value) {
                case 0:
                    // The dimension is read in pixels and multiplied by scale. For example, a 40
                    // px dimension with scale 1.5 gives 60 px, applied as COMPLEX_UNIT_PX so it is
                    // not scaled again.
                    item.setTextSize(COMPLEX_UNIT_PX, item.getResources().getDimension(R.dimen.text_title_size_small) * scale);
                    break;
                case 1:
                    item.setTextSize(COMPLEX_UNIT_PX, item.getResources().getDimension(R.dimen.text_title_size_medium) * scale);
                    break;
                case 2:
                    item.setTextSize(COMPLEX_UNIT_PX, item.getResources().getDimension(R.dimen.text_title_size_big) * scale);
                    break;
            }
        }
    }

    /**
     * Null or empty input returns 0, which is transparent black. A 7-character "#RRGGBB" goes
     * straight to Color.parseColor outside the try, so an invalid 7-character string throws. Any
     * other unparseable string returns 0.
     */
    public static int parseColorString(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        if (color.length() == 7 && color.startsWith("#")) {
            return Color.parseColor(color);
        }
        int col;
        try {
            col = Color.parseColor(color);
        } catch (Exception ignore) {
            return 0;
        }
        // Other forms are read as #RRGGBBAA: move the trailing alpha byte to the front
        return Color.argb(Color.blue(col), Color.alpha(col), Color.red(col), Color.green(col));
    }


    /**
     * A lock-free compare-and-set loop that returns the current value and advances the counter.
     * After 0xFFFFFF (16777215) the next stored value is 1, so 0 is never returned and the
     * sequence runs ..., 16777215, 1, 2.
     */
    public static int nextUniqueId() {
        int result;
        do {
            result = idCounter.get();
            int newValue = result + 1;
            if (newValue > 0xFFFFFF) {
                newValue = 1; // Wrap around, skipping 0
            }
            // Fails only if another thread changed the counter since get(). The loop then rereads
            // the value and retries, so no two concurrent callers receive the same number.
            if (idCounter.compareAndSet(result, newValue)) {
                return result;
            }
        } while (true);
    }


    /**
     * primaryColor parses the config's basic color string, which throws if that string is invalid,
     * and falls back to R.color.primary_color when it is empty. alternativeColor uses the config's
     * int form only when its string is non-empty. kolor1 and kolor2 come straight from config. A
     * null role throws NullPointerException at the switch.
     */
    public static int getColorForRole(Context context, ColorRole role) {
        int companyColor;
        AppConfig config = ThisApplication.getSettings().getAppInfo();


        switch (role) {
            case primaryColor:
                companyColor = TextUtils.isEmpty(config.getColorBasic()) ? ContextCompat.getColor(context, R.color.primary_color) : Color.parseColor(config.getColorBasic());
                break;
            case alternativeColor:
                companyColor = !TextUtils.isEmpty(config.getColorAlternative()) ? config.getAlternativeColorInt() : ContextCompat.getColor(context, R.color.alternative_color);
                break;
            case kolor1:
                companyColor = config.getColor1Int();
                break;
            case kolor2:
                companyColor = config.getColor2Int();
                break;
            default:
                companyColor = Color.WHITE;
                break;
        }
        return companyColor;
    }

    /**
     * Looks for the first translation whose language equals the current app language's name and
     * returns its help text. Returns "" when none matches.
     */
    public static String getLocalizedName(MenuModule element) {
        for (LocalizedText item : element.getTranslations()) {
            if (item.getLang().equals(ThisApplication.getSettings().getCurrentAppLanguage().getName())) {
                return item.getHelp();
            }
        }
        return "";
    }

    /**
     * Same language match as getLocalizedName, but returns the translate text and falls back to
     * the module's own name instead of "".
     */
    public static String getLocalizedDescription(MenuModule element) {
        for (LocalizedText item : element.getTranslations()) {
            if (item.getLang().equals(ThisApplication.getSettings().getCurrentAppLanguage().getName())) {
                return item.getTranslate();
            }
        }

        return element.getName();
    }

    /**
     * Returns the default display's size in pixels. A non-null scale multiplies both axes, and the
     * compound assignment truncates the float result, so 1081 * 0.5f gives 540. A null scale
     * returns the raw size.
     */
    public static Point getScreenSize(Activity activity, Float scale) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        if (scale != null) {
            screenSize.y *= scale;
            screenSize.x *= scale;
        }

        return screenSize;
    }


    /**
     * Builds the key from the configured font name, or "roboto" when none is set, plus a weight
     * suffix. The name must match a loadFonts name exactly, including case. A missing key is
     * logged and null is returned.
     */
    public static Typeface getFontForWeight(FontWeight weight) {
        String weightName;

        AppConfig config = ThisApplication.getSettings().getAppInfo();

        String fontName = config.getFont() != null ? config.getFont().toString() : "roboto";

        switch (weight) {
            case light:
                weightName = "Light";
                break;
            case bold:
                weightName = "Bold";
                break;
            case regular:
            default:
                weightName = "Regular";
                break;
        }

        if (fontCache.get(fontName + "-" + weightName) == null) {
            Log.e("Tools", "FONT KEY " + fontName + "-" + weightName + " NOT FOUND");
        }
        return fontCache.get(fontName + "-" + weightName);
    }

    /**
     * Synchronized on the class, so concurrent callers in the process never read the same stored
     * value. commit() writes synchronously before returning. The first call on a fresh install
     * returns 1, and the int wraps negative after Integer.MAX_VALUE.
     */
    public static synchronized int nextNotificationId(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();

        int id = settings.getInt("uniqueNotificationId", 0);
        id += 1;

        editor.putInt("uniqueNotificationId", id);
        editor.commit();

        return id;
    }


    /**
     * Loads 14 fonts × 3 weights = 42 typefaces into the shared cache. The cache is cleared first,
     * so if createFromAsset throws for a missing asset, the cache is left partly filled. This must
     * run before any getFontForWeight or applyFontWeight call.
     */
    public static void loadFonts(Context context) {
        fontCache.clear(); // Czyścimy poprzednie fonty
        Set<String> fontNames = new HashSet<>(
                Arrays.asList("roboto",
                        "merriweather",
                        "lato",
                        "openSans",
                        "sourceSansPro",
                        "CormorantGaramond",
                        "Exo2",
                        "LibreFranklin",
                        "Montserrat",
                        "Poppins",
                        "Raleway",
                        "TitilliumWeb",
                        "AlegreyaSans",
                        "Oswald"
                )
        );
        Set<String> fontWeights = new HashSet<>(Arrays.asList("Bold", "Regular", "Light"));

        for (String fontName : fontNames) {
            for (String fontWeight : fontWeights) {
                // For example, "Exo2" with "Light" reads "fonts/Exo2-Light.ttf" and is stored
                // under "Exo2-Light".
                String fontPath = "fonts/" + fontName + "-" + fontWeight + ".ttf";
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
                // Zapisz font pod kluczem fontName-fontWeight, np. "sourceSansPro-Bold"
                fontCache.put(fontName + "-" + fontWeight, typeface);
            }
        }
    }


    /**
     * Counts only Wi-Fi and mobile data. A connection of any other type, such as Ethernet, returns
     * false here. getNetworkInfo returns null for a type the device lacks, and that is treated as
     * not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMan =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean wifiAvailable = false;
        boolean mobileAvailable = false;

        // Wi-Fi
        NetworkInfo wifiInfo = connMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null && wifiInfo.isConnected()) {
            wifiAvailable = true;
        }

        // Mobile Data
        NetworkInfo mobileInfo = connMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileInfo != null && mobileInfo.isConnected()) {
            mobileAvailable = true;
        }

        return wifiAvailable || mobileAvailable;
    }

    /**
     * Keeps the subscriber on the default event bus while the view is attached to the window, so
     * the bus holds no reference to a row that has left the screen.
     */
    public static void registerOnBusWhileAttached(View view, Object subscriber) {
        // Registers on every attach and unregisters on every detach, so a view that is detached
        // and reattached picks up events again. A view that is never attached never registers its
        // subscriber.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // EventBus throws if the same subscriber is registered twice, so the check keeps a
                // repeat attach from failing.
                if (!EventBus.getDefault().isRegistered(subscriber)) {
                    EventBus.getDefault().register(subscriber);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(subscriber);
            }
        });
    }

    /**
     * Plays the given media path when online, otherwise the locally stored movie file with the same name.
     *
     * @param itemName - media path or URL
     * @param activity - parent activity, must be a {@link MainActivity}
     */
    public static void showMediaFromPath(String itemName, Activity activity) {
        // Decides on the active network, which is connected or still connecting. This is a
        // different test from isNetworkAvailable's per-type check.
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        if (isConnected) {
            String playTargetFileName = itemName;
            ((MainActivity) activity).getPlayerService().play(playTargetFileName);
        } else {
            // Keeps only the part after the last '/', so "media/clips/intro.mp4" looks up
            // "intro.mp4" in the Movies folder. With no '/' present, lastIndexOf gives -1, +1
            // gives 0, and the whole name is used.
            File file = AppFileManager.getInstance().getFile(itemName.substring(itemName.lastIndexOf('/') + 1), AppFileManager.FolderType.Movies);
            ((MainActivity) activity).getPlayerService().play(file.getAbsolutePath());
        }
    }


    /**
     * Returns the adapter's enable() or disable() result when a change is needed, and true when
     * the adapter is already in the requested state. Assumes a Bluetooth adapter exists, since
     * getDefaultAdapter returns null on devices without one.
     */
    public static boolean setBluetoothEnabled(boolean enable) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean isEnabled = bluetoothAdapter.isEnabled();

        if (enable && !isEnabled) {
            return bluetoothAdapter.enable();
        } else if (!enable && isEnabled) {
            return bluetoothAdapter.disable();
        }

        // Bluetooth is already in the requested state.
        return true;
    }


    /**
     * The normal layer is filled with strokeColor itself, so it appears as a solid block of that
     * color. When pressed, fillColor shows inside a 1 dp strokeColor border. Both layers share the
     * dp-converted corner radius.
     */
    public static void applyStrokedBackground(Context context, View element, int strokeColor, int fillColor, int cornerRadiusDp) {
        element.setClickable(true);
        element.setFocusable(true);

        GradientDrawable stateDrawable = new GradientDrawable();
        GradientDrawable normalDrawable = new GradientDrawable();

        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        normalDrawable.setCornerRadius(DisplayUtils.dpToPx(context, cornerRadiusDp));
        normalDrawable.setStroke(DisplayUtils.dpToPx(context, 1), strokeColor);

        stateDrawable.setShape(GradientDrawable.RECTANGLE);
        stateDrawable.setCornerRadius(DisplayUtils.dpToPx(context, cornerRadiusDp));
        stateDrawable.setStroke(DisplayUtils.dpToPx(context, 1), strokeColor);

        stateDrawable.setColor(fillColor);
        normalDrawable.setColor(strokeColor);

        PressedEffectDrawable drawable = new PressedEffectDrawable(normalDrawable, stateDrawable);
        element.setBackground(drawable);
    }

    /**
     * On a FloatingActionButton the drawable becomes the image, so the button keeps its own
     * background. Any other view gets it as its background, with the API 16 split used in
     * applyImageBackground.
     */
    public static <T extends View> void applyFilesBackground(Context context, T element, File drawableFileNormal, File drawableFilePressed) {
        element.setClickable(true);
        element.setFocusable(true);

        Drawable drawable;

        if (element instanceof FloatingActionButton) {
            ((FloatingActionButton) element).setImageDrawable(new PressedEffectDrawable(context, drawableFileNormal, drawableFilePressed));
        } else {

            if (Build.VERSION.SDK_INT >= 16) {
                drawable = new PressedEffectDrawable(context, drawableFileNormal, drawableFilePressed);
                element.setBackground(drawable);
            } else {
                drawable = new PressedEffectDrawable(context, drawableFileNormal, drawableFilePressed);
                element.setBackgroundDrawable(drawable);
            }
        }
    }


    /**
     * The float sizes are truncated to int, so 48.9f becomes 48, and passed as width then height.
     * Unlike applyFilesBackground, the drawable is built once before the API check.
     */
    public static <T extends View> void applyScaledFilesBackground(Context context, T element, File drawableFileNormal, File drawableFilePressed, float h, float w) {
        element.setClickable(true);
        element.setFocusable(true);

        Drawable drawable;

        if (element instanceof FloatingActionButton) {
            ((FloatingActionButton) element).setImageDrawable(new PressedEffectDrawable(context, drawableFileNormal, drawableFilePressed,
                    (int) w,
                    (int) h));
        } else {

            drawable = new PressedEffectDrawable(context, drawableFileNormal, drawableFilePressed,
                    (int) w,
                    (int) h);
            if (Build.VERSION.SDK_INT >= 16) {
                element.setBackground(drawable);
            } else {
                element.setBackgroundDrawable(drawable);
            }
        }
    }


    /**
     * getColorForRole reads the config again for each view, so a config change between calls would
     * show up.
     */
    public static void applyAlternativeTextColor(Context context, TextView... elements) {
        for (TextView textView : elements) {
            textView.setTextColor(getColorForRole(context, ColorRole.alternativeColor));
        }
    }

    public static void applyPrimaryTextColor(Context context, TextView... elements) {
        for (TextView textView : elements) {
            textView.setTextColor(getColorForRole(context, ColorRole.primaryColor));
        }
    }

    /**
     * ColorStateList takes the first state set that matches. Pressed and focused both give
     * pressedColor, and the empty set matches anything, so it must stay last or it would shadow
     * the other two.
     */
    public static void applyTextColorStates(Context context, int pressedColor, int defaultColor, TextView... element) {
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_focused},
                        new int[]{}
                },
                new int[]{
                        pressedColor,
                        pressedColor,
                        defaultColor
                }
        );
        for (TextView item : element) {
            item.setTextColor(colorStateList);
        }
    }

    /**
     * A non-clickable view does not consume touch events, so the parent's click handling and
     * pressed state receive them instead.
     */
    public static void disableInteraction(View... elements) {
        for (View view : elements) {
            view.setClickable(false);
            view.setFocusable(false);
        }
    }

    public static void placeholderNavigate(MainActivity activity, String navigationTarget) {
    }

    /**
     * Each constant maps in getFontForWeight to a file suffix: "Light", "Bold" or "Regular".
     */
    public enum FontWeight {
        light,
        bold,
        regular,
    }

    /**
     * Constants are matched by getColorForRole's switch, and they are used under these exact
     * names.
     */
    public enum ColorRole {
        alternativeColor,
        primaryColor,
        kolor2,
        kolor1,
    }
}
