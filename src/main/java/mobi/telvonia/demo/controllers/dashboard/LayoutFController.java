/*
 * Fills a fixed dashboard of fourteen slots from schemaItems in list order; each slot is a
 * container, an image and a label. createItems wraps the bound views into SchemaItemHolder objects
 * in the order items are handed out. setupLayout gives each holder an item and binds it, then
 * hides unused slots from the eighth on. It also blocks scrolling of scrollViewF when fewer than
 * seven items exist.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaItem;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaItemHolder;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.malawiosna.R;

public class LayoutFController extends BaseDashboardController {
    @BindView(R.id.menu_item_1)
    protected SVGImageView plan;
    @BindView(R.id.menu_item_1_text)
    protected TextView planText;
    @BindView(R.id.layout_f_container2)
    protected LinearLayout container2;
    @BindView(R.id.menu_item_2)
    protected SVGImageView news;
    @BindView(R.id.menu_item_2_text)
    protected TextView newsText;
    @BindView(R.id.menu_item_3)
    protected SVGImageView qr;
    @BindView(R.id.menu_item_3_text)
    protected TextView qrText;
    @BindView(R.id.menu_item_4)
    protected SVGImageView calendar;
    @BindView(R.id.menu_item_4_text)
    protected TextView calendarText;
    @BindView(R.id.menu_item_5)
    protected SVGImageView socialMedia;
    @BindView(R.id.menu_item_5_text)
    protected TextView socialMediaText;
    @BindView(R.id.menu_item_6)
    protected SVGImageView exhibits;
    @BindView(R.id.menu_item_6_text)
    protected TextView exhibitsText;
    @BindView(R.id.menu_item_7)
    protected SVGImageView mapImage;
    @BindView(R.id.menu_item_7_text)
    protected TextView mapText;
    @BindView(R.id.menu_item_8)
    protected SVGImageView quizImage;
    @BindView(R.id.menu_item_8_text)
    protected TextView quizText;
    @BindView(R.id.menu_item_9)
    protected SVGImageView numberImage;
    @BindView(R.id.menu_item_9_text)
    protected TextView numberText;
    @BindView(R.id.menu_item_10)
    protected SVGImageView image10;
    @BindView(R.id.menu_item_10_text)
    protected TextView text10;
    @BindView(R.id.menu_item_11)
    protected SVGImageView image11;
    @BindView(R.id.menu_item_11_text)
    protected TextView text11;
    @BindView(R.id.menu_item_12)
    protected SVGImageView image12;
    @BindView(R.id.menu_item_12_text)
    protected TextView text12;
    @BindView(R.id.menu_item_13)
    protected SVGImageView image13;
    @BindView(R.id.menu_item_13_text)
    protected TextView text13;
    @BindView(R.id.menu_item_14)
    protected SVGImageView image14;
    @BindView(R.id.menu_item_14_text)
    protected TextView text14;
    @BindView(R.id.layout_f_container1)
    protected LinearLayout container1;
    @BindView(R.id.layout_f_container3)
    protected LinearLayout container3;
    @BindView(R.id.layout_f_container4)
    protected LinearLayout container4;
    @BindView(R.id.layout_f_container5)
    protected LinearLayout container5;
    @BindView(R.id.layout_f_container6)
    protected LinearLayout container6;
    @BindView(R.id.layout_f_container7)
    protected LinearLayout container7;
    @BindView(R.id.layout_f_container8)
    protected LinearLayout container8;
    @BindView(R.id.layout_f_container9)
    protected LinearLayout container9;
    @BindView(R.id.layout_f_container10)
    protected LinearLayout container10;
    @BindView(R.id.layout_f_container11)
    protected LinearLayout container11;
    @BindView(R.id.layout_f_container12)
    protected LinearLayout container12;
    @BindView(R.id.layout_f_container13)
    protected LinearLayout container13;
    @BindView(R.id.layout_f_container14)
    protected LinearLayout container14;
    @BindView(R.id.scroll_view_f)
    protected ScrollView scrollViewF;

    /**
     * Rebuilt on every createItems call. The order of this list, not the container numbers,
     * decides which slot shows which schema item.
     */
    private List<SchemaItemHolder> items;

    /**
     * The order here is the display order: item 0 goes to container2, item 1 to container7 and
     * item 2 to container1, then containers 3, 6, 5 and 4. From the eighth item on, containers 8
     * to 14 follow in number order.
     */
    private void createItems() {
        items = new ArrayList<>();
        items.add(new SchemaItemHolder(container2, plan, planText));
        items.add(new SchemaItemHolder(container7, mapImage, mapText));
        items.add(new SchemaItemHolder(container1, news, newsText));
        items.add(new SchemaItemHolder(container3, qr, qrText));
        items.add(new SchemaItemHolder(container6, exhibits, exhibitsText));
        items.add(new SchemaItemHolder(container5, socialMedia, socialMediaText));
        items.add(new SchemaItemHolder(container4, calendar, calendarText));
        items.add(new SchemaItemHolder(container8, quizImage, quizText));
        items.add(new SchemaItemHolder(container9, numberImage, numberText));
        items.add(new SchemaItemHolder(container10, image10, text10));
        items.add(new SchemaItemHolder(container11, image11, text11));
        items.add(new SchemaItemHolder(container12, image12, text12));
        items.add(new SchemaItemHolder(container13, image13, text13));
        items.add(new SchemaItemHolder(container14, image14, text14));
    }

    @Override
    protected void setupLayout() {
        // Must come first: the loop below indexes into the holders this creates.
        createItems();
        int i = 0;
        // Schema items beyond the fourteen holders are not shown.
        for (SchemaItem item : schemaItems) {
            // Stops once every holder is taken, so get(i) stays in range and items past the
            // fourteenth are dropped.
            if (i == items.size()) {
                break;
            }
            // The holder gets its item before bindWithIcon, which is given the activity.
            items.get(i).setItem(item);
            items.get(i).bindWithIcon(getActivity());
            i++;
        }
        // with fewer than seven items scrolling is blocked and only the first seven slots stay visible
        if (i < 7) {
            // Returning true consumes every touch event, so the ScrollView never receives them and
            // cannot be scrolled.
            scrollViewF.setOnTouchListener((v, event) -> true);
            // Example with three items: slots 0 to 2 are bound, i jumps to 7, slots 3 to 6 keep
            // their state from the layout, and slots 7 to 13 are hidden. With ten items there is
            // no jump and slots 10 to 13 are hidden.
            i = 7;
        }
        // With fourteen or more items, i already equals items.size() here and nothing is hidden.
        for (; i < items.size(); i++) {
            items.get(i).hide();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_layout_schema_f;
    }
}
