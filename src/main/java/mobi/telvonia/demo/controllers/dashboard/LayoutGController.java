/*
 * Shows schemaItems four to a row in a vertical RecyclerView. buildSchemaItems extends the base
 * step by grouping the items into QuadraSchemas rows, and setupLayout hands those rows to a
 * QuadraSchemaAdapter. rows stays null until buildSchemaItems has run, so that call must come
 * before setupLayout.
 */
package mobi.telvonia.demo.controllers.dashboard;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.layoutG.QuadraSchemaAdapter;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.layoutG.QuadraSchemas;
import mobi.telvonia.malawiosna.R;

public class LayoutGController extends BaseDashboardController {
    @BindView(R.id.layout_main_recycler_view)
    protected RecyclerView recyclerView;

    private List<QuadraSchemas> rows;

    // groups the schema items into rows of four, padding the last row with nulls
    private void buildRows() {
        rows = new ArrayList<>();
        // Each argument advances i only if another item exists, and Java evaluates arguments left
        // to right. Example: six items give rows (0,1,2,3) and (4,5,null,null); an empty list
        // gives no rows at all.
        for (int i = 0; i < schemaItems.size(); ) {
            rows.add(new QuadraSchemas(
                    schemaItems.get(i++),
                    i < schemaItems.size() ? schemaItems.get(i++) : null,
                    i < schemaItems.size() ? schemaItems.get(i++) : null,
                    i < schemaItems.size() ? schemaItems.get(i++) : null));
        }
    }

    @Override
    protected void setupLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        QuadraSchemaAdapter adapter = new QuadraSchemaAdapter(rows);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void buildSchemaItems() {
        // The base step runs first so that schemaItems is filled before it is grouped.
        super.buildSchemaItems();
        buildRows();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_layout_schema_recycler_view;
    }
}
