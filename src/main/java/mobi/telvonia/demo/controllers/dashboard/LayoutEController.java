/*
 * Builds a dashboard from schemaItems. Each item gets one inflated tile, which goes into one of
 * two full-size fields or one of three weighted grids. setupLayout picks the container from the
 * item count. addBigItem and addGridItem set layout params and margins, and both get the tile from
 * createItemView, which applies the label, colours, bold font, background and click listener. The
 * five containers must already be bound from the getLayoutId resource when setupLayout runs.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaItem;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.DisplayUtils;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class LayoutEController extends BaseDashboardController {
    @BindView(R.id.layout_e_grid_1)
    protected GridLayout layoutEGridLayout1;
    @BindView(R.id.layout_e_grid_2)
    protected GridLayout layoutEGridLayout2;
    @BindView(R.id.layout_e_grid_3)
    protected GridLayout layoutEGridLayout3;
    @BindView(R.id.layout_e_big_field_1)
    protected LinearLayout layoutEBigField1;
    @BindView(R.id.layout_e_big_field_2)
    protected LinearLayout layoutEBigField2;

    /**
     * The tile is inflated with a null parent, so the layout_* attributes on its root are dropped;
     * that is why both callers build and set their own LayoutParams before adding it. The image is
     * cast to SVGImageView, so both tile layouts must use that class for layout_e_item_image or
     * the cast throws ClassCastException.
     */
    private View createItemView(SchemaItem item, boolean isBigField) {
        AppConfig appConfig = ThisApplication.getSettings().getAppInfo();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View newView;
        if (isBigField) {
            newView = inflater.inflate(R.layout.main_layout_schema_e_item, null);
        } else {
            newView = inflater.inflate(R.layout.main_layout_schema_e_item_small, null);
        }
        ImageView image = (SVGImageView) newView.findViewById(R.id.layout_e_item_image);
        // The label also serves as the icon's accessibility description.
        image.setContentDescription(item.getLabel());
        TextView text = (TextView) newView.findViewById(R.id.layout_e_item_text);
        ViewHelper.applyDrawableBackground(getApplicationContext(), image, item);
        text.setText(item.getLabel());
        // Text colours come from two sources, passed to applyTextColorStates in this order: the
        // app config's alternative colour, then the primary colour role.
        ViewHelper.applyTextColorStates(
                getApplicationContext(),
                appConfig.getAlternativeColorInt(),
                ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.primaryColor),
                text);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, text);
        // Only the tile root receives the click listener below; the image itself has interaction
        // disabled.
        ViewHelper.disableInteraction(image);
        ViewHelper.applyRoundedBackground(getApplicationContext(), newView, item.getBackgroundColorResId(), 7);
        newView.setOnClickListener(item.getClickListener());
        return newView;
    }

    /**
     * MATCH_PARENT in both directions makes the tile fill the given LinearLayout, and setupLayout
     * adds at most one tile to each big field.
     */
    private void addBigItem(SchemaItem item, LinearLayout linearLayout) {
        View newView = createItemView(item, true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The menu_e_item_margin dimension is read in pixels, truncated to int and passed through
        // DisplayUtils.pxToDp, and that one value is used on all four sides.
        params.setMargins(
                DisplayUtils.pxToDp(getApplicationContext(), (int) getResources().getDimension(R.dimen.menu_e_item_margin)),
                DisplayUtils.pxToDp(getApplicationContext(), (int) getResources().getDimension(R.dimen.menu_e_item_margin)),
                DisplayUtils.pxToDp(getApplicationContext(), (int) getResources().getDimension(R.dimen.menu_e_item_margin)),
                DisplayUtils.pxToDp(getApplicationContext(), (int) getResources().getDimension(R.dimen.menu_e_item_margin)));
        newView.setLayoutParams(params);
        linearLayout.addView(newView);
    }

    private void addGridItem(SchemaItem item, GridLayout gridLayout) {
        View newView = createItemView(item, false);
        // An UNDEFINED start lets the GridLayout put the tile in its next free cell, and weight 1
        // on both the row and the column makes the tiles in one grid share spare space equally.
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1f),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));

        // Same four margins as addBigItem, from the same dimension.
        params.setMargins(
                DisplayUtils.pxToDp(getApplicationContext(), (int) getResources().getDimension(R.dimen.menu_e_item_margin)),
                DisplayUtils.pxToDp(getApplicationContext(), (int) getResources().getDimension(R.dimen.menu_e_item_margin)),
                DisplayUtils.pxToDp(getApplicationContext(), (int) getResources().getDimension(R.dimen.menu_e_item_margin)),
                DisplayUtils.pxToDp(getApplicationContext(), (int) getResources().getDimension(R.dimen.menu_e_item_margin)));
        newView.setLayoutParams(params);
        gridLayout.addView(newView);
    }

    @Override
    protected void setupLayout() {
        // One or two items use only the big fields. Three or four put the extras in the middle
        // grid. More items are spread over all three grids. An empty list adds nothing.
        switch (schemaItems.size()) {
            case 0:
                break;
            case 1:
                addBigItem(schemaItems.get(0), layoutEBigField1);
                break;
            case 2:
                addBigItem(schemaItems.get(0), layoutEBigField1);
                addBigItem(schemaItems.get(1), layoutEBigField2);
                break;
            // Example with three items: items 0 and 1 fill the big fields and item 2 is the only
            // tile in the middle grid. The first and third grids get tiles only in the default
            // branch.
            case 3:
                addBigItem(schemaItems.get(0), layoutEBigField1);
                addBigItem(schemaItems.get(1), layoutEBigField2);
                addGridItem(schemaItems.get(2), layoutEGridLayout2);
                break;
            case 4:
                addBigItem(schemaItems.get(0), layoutEBigField1);
                addBigItem(schemaItems.get(1), layoutEBigField2);
                addGridItem(schemaItems.get(2), layoutEGridLayout2);
                addGridItem(schemaItems.get(3), layoutEGridLayout2);
                break;
            // Five or more items.
            default:
                addBigItem(schemaItems.get(0), layoutEBigField1);
                addBigItem(schemaItems.get(1), layoutEBigField2);
                // remaining items are spread over the three grids; every fourth one goes to the middle grid
                int fourGridNo = 0;
                // Starting at i = 2, the grids come in the order 1, 2, 3, 2 (forced), 2, 3, 1, 2
                // (forced). With seven items, indices 2 to 6 land in grids 1, 2, 3, 2, 2, so the
                // middle grid fills fastest.
                for (int i = 2; i < schemaItems.size(); i++) {
                    if (fourGridNo == 3) {
                        addGridItem(schemaItems.get(i), layoutEGridLayout2);
                        fourGridNo = 0;
                    } else {
                        switch (i % 3) {
                            case 0:
                                addGridItem(schemaItems.get(i), layoutEGridLayout2);
                                break;
                            case 1:
                                addGridItem(schemaItems.get(i), layoutEGridLayout3);
                                break;
                            case 2:
                                addGridItem(schemaItems.get(i), layoutEGridLayout1);
                                break;
                            default:
                                addGridItem(schemaItems.get(i), layoutEGridLayout2);
                                break;
                        }
                        fourGridNo++;
                    }
                }
        }
    }

    @Override
    protected int getLayoutId() {
        // The tile containers bound above are looked up in this resource.
        return R.layout.main_layout_schema_e;
    }

}
