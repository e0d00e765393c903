/*
 * Lists Suboage items as rows of one inflated layout, showing each item's title in a bold TextView
 * with the alternative text colour.
 */
package mobi.telvonia.demo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import mobi.telvonia.demo.start_section.model2.Suboage;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class ItemArrayAdapter extends ArrayAdapter<Suboage> {

    private final ArrayList<Suboage> items;
    private final int layoutResId;
    Context context;

    public ItemArrayAdapter(Context context, int layoutResId,
                            ArrayList<Suboage> items) {
        super(context, layoutResId, items);
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        final ViewHolder holder;

        // Only a fresh view is inflated and styled; the holder stored as its tag lets recycled
        // rows skip findViewById and keep the colour and weight set here.
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // With a null parent, the layout's root layout params are not applied.
            v = inflater.inflate(layoutResId, null, false);
            holder = new ViewHolder();
            holder.titleView = (TextView) v
                    .findViewById(R.id.right_drawer_item);
            ViewHelper
                    .applyAlternativeTextColor(
                            getContext(),
                            holder.titleView);
            ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold,
                    holder.titleView);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        Suboage item = items.get(position);
        // Items without a title leave the text view as it is.
        if (item.hasTitle()) {
            holder.titleView.setText(item.getTitle());
        }
        return v;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        public TextView titleView;
    }
}
