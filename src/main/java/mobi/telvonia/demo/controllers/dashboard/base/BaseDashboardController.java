/*
 * Serves as the common base for dashboard screens: it turns the configured menu modules into
 * clickable schema tiles and routes each module to its screen. onCreateView inflates the subclass
 * layout, binds views with ButterKnife and rebuilds schemaItems from the app config, and only then
 * calls the subclass's setupLayout, so subclasses can rely on bound views and a filled list. A
 * tile click goes from createClickListener to a private handler, then to an open method that
 * navigates through MainActivity.navigateTo or ViewHelper.pushController, in some cases after a
 * runtime permission request. Each attach re-posts two sticky bus events.
 */
package mobi.telvonia.demo.controllers.dashboard.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.bluelinelabs.conductor.Controller;
import com.google.android.gms.maps.model.LatLng;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.activities.HelpActivity;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.bus.EnabledState;
import mobi.telvonia.demo.bus.ImageUploadResponse;
import mobi.telvonia.demo.controllers.ControllerMap;
import mobi.telvonia.demo.controllers.ControllerNumbers;
import mobi.telvonia.demo.controllers.ScannerController;
import mobi.telvonia.demo.controllers.affiliation.AffiliationController;
import mobi.telvonia.demo.controllers.awards.AwardsController;
import mobi.telvonia.demo.controllers.calendar.details.EventController;
import mobi.telvonia.demo.controllers.calendar.months.CalendarController;
import mobi.telvonia.demo.controllers.category_coupons.details.CouponDetailsController;
import mobi.telvonia.demo.controllers.category_coupons.list.CategoriesController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaItem;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaItemBuilder;
import mobi.telvonia.demo.controllers.garbagecollection.GarbageCollectionController;
import mobi.telvonia.demo.controllers.garbagecollection.details.GarbageRegionDetailsController;
import mobi.telvonia.demo.controllers.map.plan.PlanController;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.nested.list.NestedController;
import mobi.telvonia.demo.controllers.news.details.NewsDetailController;
import mobi.telvonia.demo.controllers.news.list.NewsController;
import mobi.telvonia.demo.controllers.notifications_list.NotificationsListController;
import mobi.telvonia.demo.controllers.planner.list.PlannerListController;
import mobi.telvonia.demo.controllers.quests.details.QuestDetailsController;
import mobi.telvonia.demo.controllers.quests.list.QuestController;
import mobi.telvonia.demo.controllers.quiz.list.QuizListController;
import mobi.telvonia.demo.controllers.reports.ReportsFragment;
import mobi.telvonia.demo.controllers.route.details.RouteDetailsController;
import mobi.telvonia.demo.controllers.route.list.RoutesListController;
import mobi.telvonia.demo.controllers.social.SocialController;
import mobi.telvonia.demo.controllers.stamps.details.StampsController;
import mobi.telvonia.demo.controllers.stamps.list.StampsListController;
import mobi.telvonia.demo.start_section.model.MenuModule;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDashboardController extends Controller {

    /**
     * Rebuilt as a new list on every view creation, with one entry per configured module in config
     * order; subclasses read it in setupLayout.
     */
    protected List<SchemaItem> schemaItems;


    protected abstract void setupLayout();

    /**
     * Resource id of the layout inflated in onCreateView; that layout must contain every view the
     * subclass binds.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // Runs on every attach, not just the first, so the sticky events are re-posted each time
        // this screen comes back into view.
        postEvents();
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Inflated without attaching to the container, because Conductor adds the returned view
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);

        // Fills the subclass's @BindView fields through its generated ViewBinding class.
        ButterKnife.bind(this, view);

        buildSchemaItems();

        setupLayout();
        return view;
    }

    public void postEvents() {
        // Sticky posting keeps the latest event of each type on the bus, so subscribers that
        // register later still receive the disabled state and the primary role colour.
        EventBus.getDefault().postSticky(new EnabledState(false));
        EventBus.getDefault().postSticky(new ImageUploadResponse(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.primaryColor)));

    }

    /**
     * The private handlers below only adapt the View.OnClickListener signature to the open
     * methods; the clicked view is ignored.
     */
    private void onScanClick(View view) {
        openScanner();
    }

    private void onNumbersClick(View view) {
        openNumbers();
    }

    private void onPlanClick(View view) {
        openPlanByModule();
    }

    private void onNestedClick(View view) {
        openNested();
    }

    private void onCalendarClick(View view) {
        openCalendar();
    }

    private void onNewsClick(View view) {
        openNews();
    }

    private void onLocationMapClick(View view) {
        requestLocationForMap();
    }

    private void onSocialClick(View view) {
        openSocial();
    }

    private void onQuizClick(View view) {
        openQuizList();
    }

    private void onCouponsClick(View view) {
        openCoupons();
    }

    private void onStampsClick(View view) {
        openStamps();
    }

    private void onNotificationsClick(View view) {
        openNotifications();
    }

    private void onHelpClick(View view) {
        openHelp();
    }

    private void onPlannerClick(View view) {
        openPlannerList();
    }

    private void onRoutesClick(View view) {
        openRoutes();
    }

    private void onAffiliationClick(View view) {
        openAffiliation();
    }

    private void onQuestClick(View view) {
        requestQuestPermission();
    }

    private void onReportsClick(View view) {
        openReports();
    }

    private void onGarbageClick(View view) {
        openGarbageCollection();
    }

    private void onAwardsClick(View view) {
        openAwards();
    }


    /**
     * Scanning needs the camera, so opening the scanner goes through the permission request first.
     */
    public void openScanner() {
        requestCameraForScan();
    }

    /**
     * navigateTo is reached by casting the host activity, so the open methods that use it need the
     * controller to be hosted by MainActivity.
     */
    public void openNumbers() {
        ((MainActivity)getActivity()).navigateTo(new ControllerParams(new ControllerNumbers(),
                "ControllerNumbers", true, true, true));
    }

    /**
     * Compares the configured plan type with two string resources: the map value first asks for
     * location permission, while the file value and any other value open the plan screen directly.
     */
    public void openPlanByModule() {
        AppConfig config = ThisApplication.getSettings().getAppInfo();
        if (config.getPlansType().equals(getApplicationContext().getString(R.string.modul_planow_map))) {
            requestLocationForPlan();
        } else if (config.getPlansType().equals(getApplicationContext().getString(R.string.modul_planow_plik))) {
            openPlan();
        } else {
            openPlan();
        }
    }

    public void openNested() {

        NestedController nestedController = new NestedController();
        nestedController.setTourId(0);
        ViewHelper.pushController(getActivity(), nestedController,
                "ControllerNested", true, false);

    }

    public void openCalendar() {
        CalendarController calendarController = new CalendarController();

        ((MainActivity)getActivity()).navigateTo(new ControllerParams(calendarController,
                "ControllerCalendar", true, true));
    }

    public void openNews() {
        ViewHelper.pushController(getActivity(), new NewsController(), "ControllerNews", true, false);
    }

    /**
     * Prefers the installed Facebook app, reached through a facewebmodal deep link that wraps the
     * configured page value, and otherwise falls back to the in-app SocialController.
     */
    public void openSocial() {
        String facebook = ThisApplication.getSettings().getAppInfo().getFacebook();

        String fbForamtUrl = "fb://facewebmodal/f?href=" + facebook;
        PackageManager packageManager = getContext().getPackageManager();

        try {
            // Throws NameNotFoundException when the app is not installed, which leads to the
            // in-app fallback in the catch block.
            PackageInfo info = packageManager.getPackageInfo("com.facebook.katana", 0);
            // Older Facebook app versions cannot open facewebmodal links
            if ((info.applicationInfo.enabled) && (info.versionCode >= 3002850)) {
                Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fbForamtUrl));
                // If the app is enabled and new enough but nothing resolves the intent, no screen
                // opens at all.
                if (fbIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    startActivity(fbIntent);
                }
            } else {
                ((MainActivity)getActivity()).navigateTo(new ControllerParams(new SocialController(),
                        "SocialController", true, false));
            }
        } catch (PackageManager.NameNotFoundException e) {
            ((MainActivity)getActivity()).navigateTo(new ControllerParams(
                    new SocialController(), "SocialController", true, false));
        }
    }

    public void openQuizList() {
        ((MainActivity)getActivity()).navigateTo(new ControllerParams(new QuizListController(),
                "QuizListController", true, true));
    }

    public void openCoupons() {
        CategoriesController categoriesController = new CategoriesController();
        categoriesController.setCategoryId(0);
        ((MainActivity)getActivity()).navigateTo(new ControllerParams(categoriesController,
                "ControllerCoupons", true, true));
    }

    public void openStamps() {
        ((MainActivity)getActivity()).navigateTo(new ControllerParams(new StampsListController(),
                "StampsListController", true, true));
    }

    public void openNotifications() {
        ((MainActivity)getActivity()).navigateTo(new ControllerParams(new NotificationsListController(),
                "NotificationsListController", true, true));
    }

    public void openHelp() {
        startActivity(new Intent(getApplicationContext(), HelpActivity.class));
    }

    public void openPlannerList() {
        ViewHelper.pushController(getActivity(), new PlannerListController(),
                "PlannerListController", true, false);
    }

    public void openRoutes() {
        RoutesListController routesListController = new RoutesListController();
        routesListController.setRouteId(0);
        ViewHelper.pushController(getActivity(), routesListController,
                "RoutesListController", true, false);
    }

    public void openAffiliation() {
        ((MainActivity)getActivity()).navigateTo(new ControllerParams(new AffiliationController(),
                "AffiliationController", true, true));
    }

    public void openReports() {
        ((MainActivity)getActivity()).navigateTo(new ControllerParams(new ReportsFragment(),
                "ReportsController", true, true));
    }

    public void openPlan() {
        ViewHelper.pushController(getActivity(), new PlanController(), "ControllerPlan", true, false);

    }

    private void openAwards() {
        ((MainActivity)getActivity()).navigateTo(new ControllerParams(new AwardsController(),
                "AwardsController", true, true));
    }

    /**
     * Each module's colours, icon, label and click listener go into a SchemaItem, whose view is
     * built against the activity before it is stored; a module id unknown to createClickListener
     * yields a tile with a null listener.
     */
    protected void buildSchemaItems() {
        AppConfig appConfig = ThisApplication.getSettings().getAppInfo();
        // A fresh list replaces the old one, so recreating the view does not duplicate tiles.
        schemaItems = new ArrayList<>();
        for (MenuModule menuModule : appConfig.getModules()) {
            SchemaItemBuilder schemaItemBuilder = new SchemaItemBuilder();
            schemaItemBuilder.setBackgroundColorResId(menuModule.getBackgroundColor());
            schemaItemBuilder.setIconResId(menuModule.getDefaultIconColor());
            schemaItemBuilder.setTextColorResId(menuModule.getPressedIconColor());
            schemaItemBuilder.setClickListener(createClickListener(menuModule.getIdModule()));
            schemaItemBuilder.setDescription(menuModule.getName());
            // The description takes the raw module name, while the label comes from ViewHelper's
            // localized text for that module.
            schemaItemBuilder.setLabel(ViewHelper.getLocalizedDescription(menuModule));
            SchemaItem s = schemaItemBuilder.build();
            // buildView needs the activity, which is available here because this runs from
            // onCreateView.
            s.buildView(getActivity());
            schemaItems.add(s);
        }
    }

    /**
     * Returns the application context rather than the activity, so callers here get
     * application-scoped resources and package manager.
     */
    protected Context getContext() {
        return getApplicationContext();
    }

    public void requestCameraForScan() {
        // RxPermissions emits a single Boolean that is true only when every requested permission
        // is granted; an error emission is consumed without action, so no screen opens.
        RxPermissions permissions = new RxPermissions(getActivity());
        permissions.request(Manifest.permission.CAMERA).
                subscribe(granted -> onScanAfterPermission(granted), throwable -> {
                });
    }


    public void requestLocationForMap() {
        RxPermissions permissions = new RxPermissions(getActivity());
        // Coarse and fine location are requested together, so a user who grants only one gets
        // false and the map does not open.
        permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> openMapAfterPermission(granted),
                        throwable -> {
                        });
    }

    public void requestLocationForPlan() {
        RxPermissions permissions = new RxPermissions(getActivity());
        permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> openPlanAfterPermission(granted),
                        throwable -> {
                        });
    }


    // Maps a module id from the app config to the action of its dashboard tile
    public View.OnClickListener createClickListener(int module) {
        // Ids are the config's module numbers from 1 through 20, and any other id leaves the
        // listener null; for example, module 7 yields onLocationMapClick, which requests location
        // permission before opening the map.
        View.OnClickListener onClickListener = null;
        switch (module) {
            case 1:
                onClickListener = this::onScanClick;
                break;
            case 2:
                onClickListener = this::onNumbersClick;
                break;
            case 3:
                onClickListener = this::onPlanClick;
                break;
            case 4:
                onClickListener = this::onNestedClick;
                break;
            case 5:
                onClickListener = this::onCalendarClick;
                break;
            case 6:
                onClickListener = this::onNewsClick;
                break;
            case 7:
                onClickListener = this::onLocationMapClick;
                break;
            case 8:
                onClickListener = this::onSocialClick;
                break;
            case 9:
                onClickListener = this::onQuizClick;
                break;
            case 10:
                onClickListener = this::onCouponsClick;
                break;
            case 11:
                onClickListener = this::onStampsClick;
                break;
            case 12:
                onClickListener = this::onNotificationsClick;
                break;
            case 13:
                onClickListener = this::onHelpClick;
                break;
            case 14:
                onClickListener = this::onPlannerClick;
                break;
            case 15:
                onClickListener = this::onRoutesClick;
                break;
            case 16:
                onClickListener = this::onAffiliationClick;
                break;
            case 17:
                onClickListener = this::onQuestClick;
                break;
            case 18:
                onClickListener = this::onReportsClick;
                break;
            case 19:
                onClickListener = this::onGarbageClick;
                break;
            case 20:
                onClickListener = this::onAwardsClick;
                break;
        }
        return onClickListener;
    }

    // Maps a module id and one of its items' ids, as a push names them, to the details screen the
    // module opens for that item; null for modules that open no details by id.
    public ControllerParams createDetailsParams(int module, int id) {
        // Each detail screen gets the id through its controller's own setter; modules 4 and 14
        // share ItemController, and module 10 widens the int to long, so createDetailsParams(10,
        // 42) opens CouponDetailsController with coupon id 42L.
        switch (module) {
            case 4:
            case 14:
                return new ControllerParams(new ItemController().setPageIndex(id), "ItemController", true, false);
            case 5:
                return new ControllerParams(new EventController().setPageIndex(id), "EventController", true, false);
            case 6:
                return new ControllerParams(new NewsDetailController().setPageIndex(id), "ControllerNewsDetail", true, false);
            case 10:
                return new ControllerParams(new CouponDetailsController().withCouponId((long) id), "ControllerCouponDetail", true, false);
            case 11:
                return new ControllerParams(new StampsController().setSourceId(id), "StampsController", true, false);
            case 15:
                return new ControllerParams(new RouteDetailsController().setRouteId(id), "RouteDetailsController", true, false);
            case 17:
                return new ControllerParams(new QuestDetailsController().setPageIndex(id), "QuestDetailsController", true, false);
            case 19:
                return new ControllerParams(new GarbageRegionDetailsController().withRegionId(id), "GarbageRegionDetailsController", true, false);
        }
        // Callers must handle null, which is returned for every module not listed above, such as 1
        // or 20.
        return null;
    }

    /**
     * Navigates to the QR scanner only when permission is granted; a denial leaves the dashboard
     * unchanged.
     */
    private void onScanAfterPermission(Boolean granded) {
        if (granded) {
            ((MainActivity)getActivity()).navigateTo(new ControllerParams(new ScannerController(),
                    "ControllerQrScan", true, true));
        }
    }

    /**
     * Reached only through requestLocationForPlan, that is, for the map plan type; on grant it
     * pushes the same plan screen that openPlan does.
     */
    private void openPlanAfterPermission(Boolean granded) {
        if (granded) {
            ViewHelper.pushController(getActivity(), new PlanController(),
                    "ControllerPlan", true, false);
        }
    }

    private void openMapAfterPermission(Boolean granded) {
        if (granded) {
            // Without a configured main location nothing opens, even after the permission is
            // granted; otherwise the map controller is created with the app name and that point.
            Location location = ThisApplication.getSettings().getAppInfo().getMainLocation();
            if (location != null) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                ((MainActivity)getActivity()).navigateTo(new ControllerParams(
                        ControllerMap.newInstance(getResources().getString(R.string.app_name), latLng),
                        "ControllerMap", true, true, true));
            }
        }
    }

    public void openGarbageCollection() {
        GarbageCollectionController garbageCollectionController = new GarbageCollectionController();
        // RETAIN_DETACH keeps this controller's view when it is detached instead of destroying it,
        // so the view survives being covered by another screen.
        garbageCollectionController.setRetainViewMode(RetainViewMode.RETAIN_DETACH);
       ((MainActivity)getActivity()).navigateTo(new ControllerParams(garbageCollectionController,
                "GarbageCollectionController", true, true));
    }

    private void onQuestAfterPermission(Boolean granded) {
        if (granded) {
            ViewHelper.pushController(getActivity(), new QuestController(),
                    "QuestController", true, false);

        }
    }

    /**
     * Uses the same combined location request as the map and the plan, and pushes QuestController
     * only when both permissions are granted.
     */
    public void requestQuestPermission() {
        RxPermissions permissions = new RxPermissions(getActivity());
        permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> onQuestAfterPermission(granted), throwable -> {

                });
    }
}
