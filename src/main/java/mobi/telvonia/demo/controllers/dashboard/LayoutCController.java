/*
 * Builds the layout C dashboard: one vertical cell per schema item, each an SVG icon above a
 * capitalised label, wired to the item's click listener. setupLayout creates the cells in
 * schemaItems order and tints the five colour strips with the app's first configured colour. It
 * then deals the cells three at a time into five bound rows, showing rows 4 and 5 only if they
 * receive a cell, so at most fifteen cells are placed. createRow, createIcon and createLabel only
 * build views from dimension resources.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import java.util.Collections;
import java.util.Stack;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaItem;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.DisplayUtils;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class LayoutCController extends BaseDashboardController {

  @BindView(R.id.layout_c_linear_layout_1)
  protected LinearLayout linearLayout1;

  @BindView(R.id.layout_c_linear_layout_2)
  protected LinearLayout linearLayout2;

  @BindView(R.id.layout_c_linear_layout_3)
  protected LinearLayout linearLayout3;

  @BindView(R.id.layout_c_linear_layout_4)
  protected LinearLayout linearLayout4;

  @BindView(R.id.layout_c_linear_layout_5)
  protected LinearLayout linearLayout5;

  @BindView(R.id.layout_c_linear_layout_1_color)
  protected LinearLayout linearLayoutColor1;

  @BindView(R.id.layout_c_linear_layout_2_color)
  protected LinearLayout linearLayoutColor2;

  @BindView(R.id.layout_c_linear_layout_3_color)
  protected LinearLayout linearLayoutColor3;

  @BindView(R.id.layout_c_linear_layout_4_color)
  protected LinearLayout linearLayoutColor4;

  @BindView(R.id.layout_c_linear_layout_5_color)
  protected LinearLayout linearLayoutColor5;

  /**
   * Cell container with zero width and weight 1, so inside a horizontal row the cells share the
   * width equally; three cells each take a third. Padding on all four sides is menu_c_item_margin.
   */
  private LinearLayout createRow() {
    LinearLayout linearLayout = new LinearLayout(getApplicationContext());

    linearLayout.setOrientation(LinearLayout.VERTICAL);
    linearLayout.setGravity(Gravity.CENTER);
    linearLayout.setPadding(
        (int)getResources().getDimension(R.dimen.menu_c_item_margin),
        (int)getResources().getDimension(R.dimen.menu_c_item_margin),
        (int)getResources().getDimension(R.dimen.menu_c_item_margin),
        (int)getResources().getDimension(R.dimen.menu_c_item_margin)
    );

    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
        0,
        LinearLayout.LayoutParams.MATCH_PARENT,
        1.0f
    );

    linearLayout.setLayoutParams(linearLayoutParams);

    return linearLayout;
  }

  /**
   * A square icon sized by menu_c_item_size_smaller. Its top margin is
   * menu_c_item_margin_top_smaller passed through DisplayUtils.pxToDp.
   */
  private SVGImageView createIcon() {
    SVGImageView imageView = new SVGImageView(getApplicationContext());

    LinearLayout.LayoutParams iconImageLayoutParams = new LinearLayout.LayoutParams(
        (int)getResources().getDimension(R.dimen.menu_c_item_size_smaller),
        (int)getResources().getDimension(R.dimen.menu_c_item_size_smaller)
    );

    iconImageLayoutParams.setMargins(
        0,
        DisplayUtils.pxToDp(
            getApplicationContext(),
            (int)getResources().getDimension(R.dimen.menu_c_item_margin_top_smaller)
        ),
        0,
        0
    );

    imageView.setLayoutParams(iconImageLayoutParams);

    return imageView;
  }

  /**
   * A full-width centred label. The size uses COMPLEX_UNIT_PX because getDimension already returns
   * pixels, so no further scaling is applied. The white colour set here comes before
   * ViewHelper.applyPrimaryTextColor runs in setupLayout.
   */
  private TextView createLabel() {
    TextView label = new TextView(getApplicationContext());

    LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    );

    labelLayoutParams.setMargins(
        0,
        DisplayUtils.pxToDp(
            getApplicationContext(),
            (int)getResources().getDimension(R.dimen.menu_c_item_text_margin)
        ),
        0,
        0
    );

    label.setLayoutParams(labelLayoutParams);
    label.setGravity(Gravity.CENTER);
    label.setAllCaps(true);
    label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.menu_c_item_text_size));
    label.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));

    return label;
  }

  @Override
  protected void setupLayout() {
    // Collects one cell per schema item before any is attached, so the rows can be filled
    // afterwards by popping.
    Stack<LinearLayout> layoutStack = new Stack<>();

    final AppConfig appConfig = ThisApplication.getSettings().getAppInfo();

    for (SchemaItem schemaItem : schemaItems) {
      LinearLayout linearLayout = createRow();

      SVGImageView imageView = createIcon();

      // The cell's content description is the item label, the same text the label shows.
      linearLayout.setContentDescription(schemaItem.getLabel());

      ViewHelper.applyDrawableBackground(getContext(), imageView, schemaItem);

      TextView label = createLabel();

      label.setText(schemaItem.getLabel());

      ViewHelper.applyPrimaryTextColor(getApplicationContext(), label);

      ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, label);

      linearLayout.addView(imageView);
      linearLayout.addView(label);
      // The cell and the icon both get the item's listener, so a tap on either one runs it.
      linearLayout.setOnClickListener(schemaItem.getClickListener());
      imageView.setOnClickListener(schemaItem.getClickListener());

      layoutStack.add(linearLayout);
    }

    // Reverse so that popping from the stack yields the original order.
    Collections.reverse(layoutStack);

    // Change color of color rows.
    linearLayoutColor1.setBackgroundColor(appConfig.getColor1Int());
    linearLayoutColor2.setBackgroundColor(appConfig.getColor1Int());
    linearLayoutColor3.setBackgroundColor(appConfig.getColor1Int());
    linearLayoutColor4.setBackgroundColor(appConfig.getColor1Int());
    linearLayoutColor5.setBackgroundColor(appConfig.getColor1Int());

    int size = layoutStack.size();

    // Each loop pops at most three cells into one row, and once the stack is empty the remaining
    // loops add nothing. With seven items, rows 1 and 2 take three each, row 3 takes the seventh,
    // and rows 4 and 5 stay as the layout declares them.
    for (int i = 0; i < 3; i++) {
      if(!layoutStack.isEmpty()) {
        linearLayout1.addView(layoutStack.pop());
      }
    }

    for (int i = 0; i < 3; i++) {
      if(!layoutStack.isEmpty()) {
        linearLayout2.addView(layoutStack.pop());
      }
    }

    for (int i = 0; i < 3; i++) {
      if(!layoutStack.isEmpty()) {
        linearLayout3.addView(layoutStack.pop());
      }
    }

    // Rows 4 and 5 and their colour strips become visible only when a cell is placed in them;
    // until then their visibility comes from the layout resource. Cells beyond the fifteenth stay
    // in the stack and are never shown.
    for (int i = 0; i < 3; i++) {
      if(!layoutStack.isEmpty()) {
        linearLayout4.setVisibility(View.VISIBLE);
        linearLayoutColor4.setVisibility(View.VISIBLE);
        linearLayout4.addView(layoutStack.pop());
      }
    }

    for (int i = 0; i < 3; i++) {
      if(!layoutStack.isEmpty()) {
        linearLayout5.setVisibility(View.VISIBLE);
        linearLayoutColor5.setVisibility(View.VISIBLE);
        linearLayout5.addView(layoutStack.pop());
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.main_layout_schema_c;
  }
}
