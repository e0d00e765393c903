/*
 * Fills a fixed six-slot dashboard menu. setupLayout wraps each bound container, image and text
 * trio in a SchemaItemHolder, then hands the inherited schemaItems to those holders in list order.
 * The view fields are assigned by the ButterKnife binding class, and getLayoutId names the layout
 * they come from.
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

public class LayoutBLessController extends BaseDashboardController {
  @BindView(R.id.relative_layout_grid)
  protected RelativeLayout gridRelativeLayout;

  @BindView(R.id.grid_layout)
  protected DynamicGridLayout dynamicGridLayout;

  @BindView(R.id.planView)
  protected LinearLayout container1;

  @BindView(R.id.newsView)
  protected LinearLayout container2;

  @BindView(R.id.QRView)
  protected LinearLayout container3;

  @BindView(R.id.calendarView)
  protected LinearLayout container4;

  @BindView(R.id.socialView)
  protected LinearLayout container5;

  @BindView(R.id.exhibitionView)
  protected LinearLayout container6;

  @BindView(R.id.menu_item_1)
  protected ImageView image1;

  @BindView(R.id.menu_item_2)
  protected ImageView image2;

  @BindView(R.id.menu_item_3)
  protected ImageView image3;

  @BindView(R.id.menu_item_4)
  protected ImageView image4;

  @BindView(R.id.menu_item_5)
  protected ImageView image5;

  @BindView(R.id.menu_item_6)
  protected ImageView image6;

  @BindView(R.id.menu_item_1_text)
  protected TextView text1;

  @BindView(R.id.menu_item_2_text)
  protected TextView text2;

  @BindView(R.id.menu_item_3_text)
  protected TextView text3;

  @BindView(R.id.menu_item_4_text)
  protected TextView text4;

  @BindView(R.id.menu_item_5_text)
  protected TextView text5;

  @BindView(R.id.menu_item_6_text)
  protected TextView text6;

  /**
   * Holders in slot order. The list is rebuilt on every setupLayout call, so earlier holders are
   * dropped.
   */
  private List<SchemaItemHolder> menuItems;

  /**
   * The slot order is not numeric. The second and third schema items go to container3 (QRView) and
   * container2 (newsView), and the fourth goes to container6, so reordering these adds changes
   * which container shows which item.
   */
  private void buildMenuItems() {
    menuItems = new ArrayList<>();
    menuItems.add(new SchemaItemHolder(container1, image1, text1));
    menuItems.add(new SchemaItemHolder(container3, image3, text3));
    menuItems.add(new SchemaItemHolder(container2, image2, text2));
    menuItems.add(new SchemaItemHolder(container6, image6, text6));
    menuItems.add(new SchemaItemHolder(container4, image4, text4));
    menuItems.add(new SchemaItemHolder(container5, image5, text5));
  }

  @Override
  protected void setupLayout() {
    buildMenuItems();

    // i indexes menuItems in step with schemaItems. More than six items makes get(6) throw
    // IndexOutOfBoundsException. With fewer than six, the remaining slots get no item; for
    // example, four items fill only the first four holders.
    int i = 0;

    for (SchemaItem item : schemaItems) {
      menuItems.get(i).setItem(item);
      menuItems.get(i).bindHighlighted(getActivity());
      i++;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.main_layout_schema_less_b;
  }
}
