/*
 * Shows a list of item pairs, one pair per row, each row inflated from the schema_d layout and
 * filled by SchemaListDoubleHolder. The row count is the number of pairs, not of single items.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaPair;
import mobi.telvonia.malawiosna.R;

public class SchemaListDoubleAdapter extends RecyclerView.Adapter<SchemaListDoubleHolder>{

    private List<SchemaPair> items;

    public SchemaListDoubleAdapter(List<SchemaPair> items){
        this.items=items;
    }
    @Override
    public void onBindViewHolder(final SchemaListDoubleHolder holder, int position) {
        holder.bindDoubleItem(items.get(position));
    }

    @Override
    public SchemaListDoubleHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_layout_schema_d_item, parent, false);
        // The parent's context goes to the holder, which uses it for color lookups.
        return new SchemaListDoubleHolder(view,parent.getContext());
    }

    @Override
    public int getItemCount() {
        return items.size();

    }

}
