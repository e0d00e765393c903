/*
 * Fills a fixed six-slot dashboard layout from the schema items instead of a RecyclerView.
 * initMenuItems wraps each slot's selector, image, text and container views in a SchemaItemHolder.
 * setupLayout then hands the schema items to those holders in list order, and each holder binds
 * itself against the activity. The holder list is rebuilt on every setupLayout call and relies on
 * the view fields already being bound.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaItem;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaItemHolder;
import mobi.telvonia.demo.views.DynamicGridLayout;
import mobi.telvonia.malawiosna.R;

public class LayoutALessController extends BaseDashboardController {

  @BindView(R.id.grid_layout)
  protected DynamicGridLayout dynamicGridLayout;

  @BindView(R.id.menu_item_1_linear_selector)
  protected LinearLayout selector1;
  @BindView(R.id.menu_item_2_linear_selector)
  protected LinearLayout selector2;
  @BindView(R.id.menu_item_3_linear_selector)
  protected LinearLayout selector3;
  @BindView(R.id.menu_item_4_linear_selector)
  protected LinearLayout selector4;
  @BindView(R.id.menu_item_5_linear_selector)
  protected LinearLayout selector5;
  @BindView(R.id.menu_item_6_linear_selector)
  protected LinearLayout selector6;

  @BindView(R.id.menu_item_1)
  protected ImageView image1;
  @BindView(R.id.menu_item_1_text)
  protected TextView text1;

  @BindView(R.id.menu_item_2)
  protected ImageView image2;
  @BindView(R.id.menu_item_2_text)
  protected TextView text2;

  @BindView(R.id.menu_item_3)
  protected ImageView image3;
  @BindView(R.id.menu_item_3_text)
  protected TextView text3;

  @BindView(R.id.menu_item_4)
  protected ImageView image4;
  @BindView(R.id.menu_item_4_text)
  protected TextView text4;

  @BindView(R.id.menu_item_5)
  protected ImageView image5;
  @BindView(R.id.menu_item_5_text)
  protected TextView text5;

  @BindView(R.id.menu_item_6)
  protected ImageView image6;
  @BindView(R.id.menu_item_6_text)
  protected TextView text6;

  @BindView(R.id.planView)
  protected LinearLayout container1;
  @BindView(R.id.calendarView)
  protected LinearLayout container4;
  @BindView(R.id.newsView)
  protected LinearLayout container2;
  @BindView(R.id.socialView)
  protected LinearLayout container5;
  @BindView(R.id.exhibitionView)
  protected LinearLayout container6;
  @BindView(R.id.QRView)
  protected LinearLayout container3;

  @BindView(R.id.relative_layout_grid)
  protected RelativeLayout gridRelativeLayout;

  /**
   * Holds the slots in the order schema items are assigned to them; initMenuItems fills it.
   */
  private List<SchemaItemHolder> menuItems;

  private void initMenuItems() {
    menuItems = new ArrayList<>();
    menuItems.add(new SchemaItemHolder(this.selector1, this.image1, this.text1, this.container1));
    // Slots are listed as 1, 3, 2, 6, 4, 5, so the second schema item lands in slot 3 (container
    // QRView) and the third in slot 2 (newsView).
    menuItems.add(new SchemaItemHolder(this.selector3, this.image3, this.text3, this.container3));
    menuItems.add(new SchemaItemHolder(this.selector2, this.image2, this.text2, this.container2));
    menuItems.add(new SchemaItemHolder(this.selector6, this.image6, this.text6, this.container6));
    menuItems.add(new SchemaItemHolder(this.selector4, this.image4, this.text4, this.container4));
    menuItems.add(new SchemaItemHolder(this.selector5, this.image5, this.text5, this.container5));
  }

  @Override
  protected void setupLayout() {
    initMenuItems();

    int i = 0;
    // Items map to menuItems by index. More than six schema items throws IndexOutOfBoundsException
    // at get(6), while fewer leave the remaining slots unbound.
    for (SchemaItem e : this.schemaItems) {
      this.menuItems.get(i).setItem(e);
      this.menuItems.get(i).bindWithExtra(getActivity());
      i++;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.main_layout_schema_a__less;
  }
}
