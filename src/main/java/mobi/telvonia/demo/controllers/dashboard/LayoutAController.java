/*
 * Shows the dashboard schema items in a two-column RecyclerView grid, using SchemaListABAdapter
 * with its flag set to true.
 */
package mobi.telvonia.demo.controllers.dashboard;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.SchemaListABAdapter;
import mobi.telvonia.malawiosna.R;

public class LayoutAController extends BaseDashboardController {

  @BindView(R.id.layout_main_recycler_view)
  protected RecyclerView recyclerView;

  @Override
  protected void setupLayout() {

    // The recycler view is bound as optional, so the layout from getLayoutId must contain it or
    // this line throws.
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

    final SchemaListABAdapter adapter = new SchemaListABAdapter(schemaItems, true);
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.main_layout_a_schema_recycler_view;
  }
}
