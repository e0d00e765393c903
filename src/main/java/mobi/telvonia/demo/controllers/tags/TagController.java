/*
 * Shows tag categories as chips in a ChipGroup under a styled header, using a Mosby/Conductor
 * view-state controller with TagPresenter and TagViewState. A fresh view state starts the
 * presenter's load, which later calls back addChips to build one TagChip per category. A restored
 * view state hands the saved tag list to the presenter instead. While attached, the controller is
 * registered on the default EventBus. Colours, fonts and the header image are reapplied on every
 * attach, and the button only goes back.
 */
package mobi.telvonia.demo.controllers.tags;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.chip.ChipGroup;
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import java.util.ArrayList;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.bus.TextScaleChangedEvent;
import mobi.telvonia.demo.controllers.category_coupons.list.i.Category;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaItem;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaItemBuilder;
import mobi.telvonia.demo.controllers.tags.chips.TagChip;
import mobi.telvonia.demo.controllers.tags.viewstate.TagViewState;
import mobi.telvonia.demo.start_section.model.MenuModule;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TagController extends MvpViewStateController<TagView, TagPresenter, TagViewState>
        implements TagView {

    @BindView(R.id.tag_chip_group)
    protected ChipGroup chipGroup;

    @BindView(R.id.tag_chip_container)
    protected LinearLayout container;

    @BindView(R.id.tag_chip_color_container)
    protected LinearLayout containerColor;

    @BindView(R.id.affiliation_image)
    protected ImageView imageView;

    @BindView(R.id.tag_chip_title)
    protected TextView title;

    @BindView(R.id.tag_chip_description)
    protected TextView description;

    @BindView(R.id.tag_chip_divider)
    protected View divider;

    @BindView(R.id.tag_chip_btn)
    protected AppCompatButton downBtn;


    private void onBackClicked(View view) {
        getActivity().onBackPressed();
    }


    @Override
    public TagPresenter createPresenter() {
        // The presenter starts with an empty mutable list, which its fetch callback clears and
        // refills in place.
        return new TagPresenter(new ArrayList<>(), RetrofitClient.createService(ApiService.class));
    }

    @Override
    public TagViewState createViewState() {
        return new TagViewState();
    }

    @Override
    public Context getContext() {
        // Returns the application context, which the presenter uses for SessionManager and this
        // class uses for ViewHelper. Anything that needs an Activity uses getActivity() instead.
        return getApplicationContext();
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // Balanced by unregister in onDetach. greenrobot EventBus requires a registered class to
        // have at least one @Subscribe method, which onEvent provides.
        EventBus.getDefault().register(this);
        containerColor.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.kolor2));

        divider.setBackgroundColor(ViewHelper.getColorForRole(getContext(),ViewHelper.ColorRole.primaryColor));

        downBtn.setTextColor(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.primaryColor));
        downBtn.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.alternativeColor));

        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold,title, downBtn);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, description);

        ViewHelper.applyTextSizeScale(getContext(), 1.4f, title);
        ViewHelper.applyTextSizeScale(getContext(), 1.0f, description);

        ViewHelper.applyPrimaryTextColor(getContext(), title, description, downBtn);

        downBtn.setOnClickListener(view1 -> onBackClicked(view1));

        // the header image takes the colours of the menu module with id 12
        for (MenuModule menuModule : ThisApplication.getInstance().getSettings().getAppInfo().getModules()) {
            // Every module with this id is applied in turn, so the last match wins. With no match,
            // imageView keeps its layout background.
            if (menuModule.getIdModule() == 12) {
                SchemaItemBuilder schemaItemBuilder = new SchemaItemBuilder();
                schemaItemBuilder.setBackgroundColorResId(menuModule.getBackgroundColor());
                schemaItemBuilder.setIconResId(menuModule.getDefaultIconColor());
                schemaItemBuilder.setTextColorResId(menuModule.getPressedIconColor());
                schemaItemBuilder.setDescription(menuModule.getName());
                SchemaItem item = schemaItemBuilder.build();
                ViewHelper.applyDrawableBackground(getApplicationContext(), imageView, item);
            }
        }
    }


    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_tag_select, container, false);
        // The fields are bound here, before onAttach, which dereferences them.
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    protected void onDetach(View view) {
        // Unregisters before super so no event arrives during detach.
        EventBus.getDefault().unregister(this);
        super.onDetach(view);
    }

    @Override
    public void onNewViewStateInstance() {
        // Mosby calls this when there is no saved view state, so the data comes fresh from the
        // network through load.
        getPresenter().setLoading(false);
        getPresenter().load();
    }

    @Override
    protected void onSaveViewState(View view, Bundle outState) {
        super.onSaveViewState(view, outState);
    }

    @Override
    public void onViewStateInstanceRestored(boolean restoreViewState) {
        // When the flag is false, the tag list saved in TagViewState is passed to the presenter.
        // When it is true, nothing happens here.
        if (!restoreViewState) {
            getPresenter().setLoading(true);
            getPresenter().setChips(getViewState().getTagList());
        }
    }

    @Override
    public void addChips() {

        // posInList advances with the loop, so bindChip reads the category at the same index as
        // the current iteration.
        int posInList = 0;
        for(Category category : presenter.getChips()){
            // Chips are views and are created with the activity context, not the application
            // context that getContext returns.
            Context context = getActivity();
            TagChip chip = new TagChip(context, presenter);
            presenter.bindChip(posInList,chip);
            chip.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            chip.setGravity(Gravity.CENTER);
            // Chips are appended without clearing chipGroup. Calling addChips twice shows two
            // sets.
            chipGroup.addView(chip);
            ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold,chip);
            ViewHelper.applyTextSizeScale(getContext(),1.3f,chip);
            ViewHelper.applyPrimaryTextColor(getContext(),chip);
            // Forces a redraw and relayout after the font weight and text scale are applied.
            chip.invalidate();
            chip.requestLayout();
            posInList++;
        }
    }

    @Subscribe
    public void onEvent(TextScaleChangedEvent event) {
    }
}
