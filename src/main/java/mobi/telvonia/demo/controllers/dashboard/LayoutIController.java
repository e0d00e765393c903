/*
 * Shows the dashboard's schemaItems, inherited from the base controller, as one vertical scrolling
 * list in the layout returned by getLayoutId.
 */
package mobi.telvonia.demo.controllers.dashboard;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.SchemaListAdapter;
import mobi.telvonia.malawiosna.R;

/**
 * Класс контроллер Экрана основной секции "main_layout_schema_recycler_view"
 */

public class LayoutIController extends BaseDashboardController {
    @BindView(R.id.layout_main_recycler_view)
    protected RecyclerView recyclerView;

    @Override
    protected void setupLayout() {
        // A LinearLayoutManager built from only a context lays items out vertically, one per row.
        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        // The constant 1 goes to SchemaListAdapter together with the shared schemaItems list; the
        // other list screens here pass 2, 3 and 4 with the same list.
        RecyclerView.Adapter recyclerViewAdapter = new SchemaListAdapter(schemaItems, 1);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_layout_schema_recycler_view;
    }
}
