/*
 * Feeds a list of QuadraSchemas to a RecyclerView, one row per entry, each inflated from
 * main_layout_schema_g_item and drawn by SchemaListQuadraHolder. The list is kept by reference, so
 * changes to it show after the adapter is notified.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas.layoutG;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mobi.telvonia.malawiosna.R;

public class QuadraSchemaAdapter extends RecyclerView.Adapter<SchemaListQuadraHolder> {

    private List<QuadraSchemas> schemas;

    public QuadraSchemaAdapter(List<QuadraSchemas> schemas) {
        this.schemas = schemas;
    }

    @Override
    public void onBindViewHolder(@NonNull SchemaListQuadraHolder holder, int position) {
        holder.bindSchema(schemas.get(position));
    }

    @NonNull
    @Override
    public SchemaListQuadraHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_layout_schema_g_item, parent, false);
        // Passes the parent's context, which the holder casts to MainActivity, so the RecyclerView
        // must belong to that activity.
        return new SchemaListQuadraHolder(v, parent.getContext());
    }

    @Override
    public int getItemCount() {
        return schemas.size();
    }
}
