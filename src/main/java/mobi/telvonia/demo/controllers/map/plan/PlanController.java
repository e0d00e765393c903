/*
 * Shows plans either as an interactive map or as plan images picked from a spinner, depending on
 * the configured plans type. onAttach builds a bottom menu from the configured modules. In map
 * mode that menu calls the presenter's selectType; in the other modes the presenter is asked to
 * fetch image locations. The presenter answers through PlanView: setupPlanSpinner and
 * updateEmptyState once images arrive, and setupMapSpinner, setMapSpinnerVisible and
 * showPlanDetails once plans for a type arrive. Map items go to a child ControllerMap hosted in
 * mapContainer, and images are loaded with Glide into the PhotoView.
 */
package mobi.telvonia.demo.controllers.map.plan;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.RouterTransaction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.ControllerMap;
import mobi.telvonia.demo.controllers.places.data.PlaceGroup;
import mobi.telvonia.demo.controllers.places.data.PlaceViewState;
import mobi.telvonia.demo.svg.SvgDrawable;
import mobi.telvonia.demo.start_section.model.MenuModule;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class PlanController extends MvpViewStateController<PlanView, PlanPresenter, PlaceViewState> implements PlanView {
    @BindView(R.id.map)
    protected PhotoView map;
    @BindView(R.id.map_container)
    protected FrameLayout mapContainer;
    @BindView(R.id.map_progress)
    protected ProgressBar progressBar;
    @BindView(R.id.plan_spinner)
    protected AppCompatSpinner spinner;
    @BindView(R.id.map_spinner)
    protected AppCompatSpinner mapSpinner;
    @BindView(R.id.no_plans)
    protected TextView noPlansTV;

    @BindView(R.id.bottom_navigation)
    protected BottomNavigationView bottomNavigation;
    /**
     * Adapter for the image spinner. It is rebuilt on every setupPlanSpinner over the presenter's
     * own locations list, so later in-place changes to that list show up in it.
     */
    private PlanSpinnerAdapter spinnerAdapter;
    /**
     * Null until the first setupMapSpinner call, then reused. showPlanDetails dereferences it, so
     * setupMapSpinner must run first, as it does in every presenter show path.
     */
    private ControllerMap mapController;
    private PlanSpinnerAdapter mapAdapter;


    private void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    // Bottom menu item ids are mapped to the plan type requested from the presenter
    private boolean onBottomMenuItem(MenuItem item) {
        // Maps menu ids to presenter types as 100→0, 101→2, 102→1 and 103→3, so module 5's item
        // asks for type 2 and module 6's item asks for type 1. Unknown ids still return true,
        // which lets the bar mark the item as selected.
        switch (item.getItemId()) {
            case 103:
                getPresenter().selectType(3);
                break;

            case 100:
                getPresenter().selectType(0);
                break;
            case 101:
                getPresenter().selectType(2);
                break;
            case 102:
                getPresenter().selectType(1);
                break;
        }
        return true;
    }

    /**
     * A null url does nothing, so the progress bar and the current image stay as they are.
     */
    private void loadMap(String url) {
        if (url != null) {
            progressBar.setVisibility(View.GONE);
            if (map != null) {
                // Both override dimensions are the screen width, so the image is requested as a
                // square of that size. skipMemoryCache forces a fresh decode, and the 0.1
                // thumbnail shows a tenth-size preview while the full image loads.
                Glide.with(getContext())
                        .load(url)
                        .apply(new RequestOptions()
                                .override(ViewHelper.getScreenSize(getActivity(), null).x, ViewHelper.getScreenSize(getActivity(), null).x)
                                .centerCrop()
                                .skipMemoryCache(true)
                                .fitCenter())
                        .thumbnail(0.1f)
                        .into(map);
            } else {
                Glide.with(getContext()).clear(map);
            }
        }
    }


    @Override
    public void setMapSpinnerVisible(boolean show) {
        if (show) {
            mapSpinner.setVisibility(View.VISIBLE);
        } else {
            mapSpinner.setVisibility(View.GONE);
        }
    }

    /**
     * Relies on the plan spinner's adapter already being set, which onLocationsLoaded ensures by
     * calling setupPlanSpinner first.
     */
    @Override
    public void updateEmptyState() {
        // The adapter wraps the presenter's locations list, so its count equals that list's size.
        // With entries, the first location's image is loaded, matching the spinner's initial
        // position 0.
        if (spinner.getAdapter().getCount() > 0) {
            if (noPlansTV.getVisibility() == View.VISIBLE) {
                noPlansTV.setVisibility(View.GONE);
            }
            loadMap(getPresenter().getLocations().get(0).getImage());
        } else {
            // No locations: the progress bar stops, the "no plans" text is shown in the primary
            // text color, and the spinner is hidden.
            progressBar.setVisibility(View.GONE);
            if (noPlansTV.getVisibility() == View.GONE) {
                ViewHelper.applyPrimaryTextColor(getApplicationContext(), noPlansTV);
                noPlansTV.setVisibility(View.VISIBLE);
            }
            if (spinner.getVisibility() == View.VISIBLE) {
                spinner.setVisibility(View.GONE);
            }
        }

    }

    @NonNull
    @Override
    public PlanPresenter createPresenter() {
        // The presenter gets empty mutable collections that it fills in place, so adapters built
        // over getLocations and getPlans keep seeing current data.
        return new PlanPresenter(
                new ArrayList<>(),
                new ArrayList<>(),
                new HashMap<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                RetrofitClient.createServiceWithoutLogging(ApiService.class)
        );
    }

    @Override
    public PlaceViewState createViewState() {
        return new PlaceViewState();
    }

    /**
     * Posts the toast to the UI thread, so the presenter may report errors from any thread.
     */
    @Override
    public void showError(String msg) {
        getActivity().runOnUiThread(() -> showToast(msg));
    }

    /**
     * Each call replaces the adapter and listener. Picking position n loads the image of the nth
     * entry in the presenter's locations.
     */
    @Override
    public void setupPlanSpinner() {
        spinner.setVisibility(View.VISIBLE);
        spinnerAdapter = new PlanSpinnerAdapter(
                getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, getPresenter().getLocations());
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadMap(getPresenter().getLocations().get(position).getImage());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onNewViewStateInstance() {

    }

    @Override
    public void onViewStateInstanceRestored(boolean fromViewState) {

    }

    /**
     * Returns the hosting activity. The presenter uses it for session and token lookups.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Runs on every attach, so the bottom menu is rebuilt from scratch each time.
     */
    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        AppConfig config = ThisApplication.getSettings().getAppInfo();
        bottomNavigation.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.primaryColor));
        final Menu menu = bottomNavigation.getMenu();
        MenuItem menuItem;
        // Cleared first so that a repeated attach does not add the module items a second time.
        menu.clear();

        bottomNavigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Both states use the same color, so checked and unchecked labels look alike.
        int[] colors = {config.getAlternativeColorInt(), config.getAlternativeColorInt()};

        // A negative attribute means that state must be absent, so the first row matches
        // enabled-and-unchecked items and the second matches enabled-and-checked items.
        int states[][] = {{android.R.attr.state_enabled, -android.R.attr.state_checked}, {android.R.attr.state_enabled, android.R.attr.state_checked}};

        ColorStateList colorStateList = new ColorStateList(states, colors);
        bottomNavigation.setItemTextColor(colorStateList);
        // Module ids 4, 5, 6 and 3 become menu ids 100, 101, 102 and 103 in orders 1 to 4. Each
        // icon comes from the module's SVG file, tinted with SRC_IN; a missing file leaves the
        // item without an icon. Only module 3 uses a fixed string label instead of the localized
        // description.
        for (MenuModule module : config.getModules()) {
            if (module.getIdModule() == 4) {
                menuItem = menu.add(Menu.NONE, 100, 1, ViewHelper.getLocalizedDescription(module));

                File icon = AppConfig.getSvgFile(module.getName());
                if (icon != null) {
                    SvgDrawable e = new SvgDrawable(icon.getAbsolutePath());
                    Drawable iconNav = e.getDrawable(getContext());
                    iconNav.setColorFilter(config.getAlternativeColorInt(), PorterDuff.Mode.SRC_IN);
                    menuItem.setIcon(iconNav);
                }
                menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
                menuItem.setEnabled(true);
            }
            if (module.getIdModule() == 5) {
                menuItem = menu.add(Menu.NONE, 101, 2, ViewHelper.getLocalizedDescription(module));

                File icon = AppConfig.getSvgFile(module.getName());
                if (icon != null) {
                    SvgDrawable e = new SvgDrawable(icon.getAbsolutePath());
                    Drawable iconNav = e.getDrawable(getContext());
                    iconNav.setColorFilter(config.getAlternativeColorInt(), PorterDuff.Mode.SRC_IN);
                    menuItem.setIcon(iconNav);
                }
                menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
                menuItem.setEnabled(true);
            }
            if (module.getIdModule() == 6) {
                menuItem = menu.add(Menu.NONE, 102, 3, ViewHelper.getLocalizedDescription(module));

                File icon = AppConfig.getSvgFile(module.getName());
                if (icon != null) {
                    SvgDrawable e = new SvgDrawable(icon.getAbsolutePath());
                    Drawable iconNav = e.getDrawable(getContext());
                    iconNav.setColorFilter(config.getAlternativeColorInt(), PorterDuff.Mode.SRC_IN);
                    menuItem.setIcon(iconNav);
                }
                menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
                menuItem.setEnabled(true);
            }
            if (module.getIdModule() == 3) {
                menuItem = menu.add(Menu.NONE, 103, 4, R.string.plan_all_btn);
                File icon = AppConfig.getSvgFile(module.getName());
                if (icon != null) {
                    SvgDrawable e = new SvgDrawable(icon.getAbsolutePath());
                    Drawable iconNav = e.getDrawable(getContext());
                    iconNav.setColorFilter(config.getAlternativeColorInt(), PorterDuff.Mode.SRC_IN);
                    menuItem.setIcon(iconNav);
                }
                menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
                menuItem.setEnabled(true);
            }
        }

        // In map mode the listener is wired before setSelectedItemId(100). Selecting that item
        // triggers onBottomMenuItem, which calls selectType(0) and starts the first plan load.
        if (config.getPlansType().equals(getApplicationContext().getString(R.string.modul_planow_map))) {
            bottomNavigation.setOnNavigationItemSelectedListener(this::onBottomMenuItem);
            Animation bottomUp = AnimationUtils.loadAnimation(getContext(), R.anim.alide_from_bottom);
            // Overrides the animation's own duration with 750 ms.
            bottomUp.setDuration(750);
            bottomNavigation.startAnimation(bottomUp);
            bottomNavigation.setVisibility(View.VISIBLE);
            bottomNavigation.setSelectedItemId(100);
        }

        else if (config.getPlansType().equals(getApplicationContext().getString(R.string.modul_planow_plik))) {
            getPresenter().fetchLocations();
            bottomNavigation.setVisibility(View.GONE);
        } else {
            // Any plans type other than map or file also loads image locations and hides the
            // bottom bar.
            getPresenter().fetchLocations();
            bottomNavigation.setVisibility(View.GONE);
        }

        // In file mode the map container is hidden and the progress bar stays up until loadMap
        // gets a url. Every other mode hides the PhotoView instead.
        if (config.getPlansType().equals(getApplicationContext().getString(R.string.modul_planow_plik))) {
            mapContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            getPresenter().fetchLocations();
        } else {
            map.setVisibility(View.GONE);
        }
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_plan, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * If the map is ready the items are loaded right away; otherwise they are handed over with
     * setItems.
     */
    @Override
    public void showPlanDetails(PlaceGroup plan) {
        if (mapController.isMapReady()) {
            mapController.loadItems(plan.getItems());
        } else {
            mapController.setItems(plan.getItems());
        }
    }

    @Override
    public void setupMapSpinner() {
        mapSpinner.setVisibility(View.VISIBLE);
        // The map controller is created lazily and hosted in the map container
        if (mapController == null) {
            mapController = ControllerMap.newInstance();
            getChildRouter(mapContainer, null).setRoot(RouterTransaction.with(mapController));
        }
        // Rebuilt over the presenter's plans list on every call, so its rows are the groups of the
        // currently selected type.
        mapAdapter = new PlanSpinnerAdapter(
                getApplicationContext(), android.R.layout.simple_list_item_1, getPresenter().getPlans());
        mapSpinner.setAdapter(mapAdapter);
        mapSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent, View view, int position, long id) {
                        // Takes the group from the spinner itself and uses the same ready or
                        // not-ready branching as showPlanDetails.
                        PlaceGroup item = (PlaceGroup) mapSpinner.getItemAtPosition(position);
                        if (mapController.isMapReady()) {
                            mapController.loadItems(item.getItems());
                        } else {
                            mapController.setItems(item.getItems());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {}
                });
    }
}
