/*
 * Lists schemaItems in a vertical RecyclerView through a SchemaListAdapter, passing the list as it
 * is with no grouping into rows. It uses the same recycler-view layout resource as
 * LayoutGController.
 */
package mobi.telvonia.demo.controllers.dashboard;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.SchemaListAdapter;
import mobi.telvonia.malawiosna.R;

public class LayoutHController extends BaseDashboardController {
    @BindView(R.id.layout_main_recycler_view)
    protected RecyclerView recyclerView;

    @Override
    protected void setupLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SchemaListAdapter adapter = new SchemaListAdapter(schemaItems, 0);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_layout_schema_recycler_view;
    }
}
