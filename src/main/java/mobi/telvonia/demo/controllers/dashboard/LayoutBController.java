/*
 * Shows the dashboard schema items in a two-column RecyclerView grid with SchemaListABAdapter. It
 * differs from LayoutAController only in the adapter flag, false here, and in the layout resource.
 */
package mobi.telvonia.demo.controllers.dashboard;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.SchemaListABAdapter;
import mobi.telvonia.malawiosna.R;

public class LayoutBController extends BaseDashboardController {

  @BindView(R.id.layout_main_recycler_view)
  protected RecyclerView recyclerView;

  @Override
  protected void setupLayout() {

    // recyclerView is bound as optional, so the layout from getLayoutId must contain it or this
    // call throws NullPointerException.
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

    final SchemaListABAdapter adapter = new SchemaListABAdapter(schemaItems, false);
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.main_layout_schema_recycler_view;
  }
}
