/*
 * An ArrayAdapter for the plan spinners that shows both the closed row and the dropdown rows as
 * regular-weight black text. It is raw, so it accepts either locations or plan groups, and each
 * row shows the item's toString.
 */
package mobi.telvonia.demo.controllers.map.plan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import mobi.telvonia.demo.utils.ViewHelper;

public class PlanSpinnerAdapter extends ArrayAdapter {

    public PlanSpinnerAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }

    @Override
    public TextView getDropDownView(int position, View convertView, ViewGroup parent) {
        // Builds dropdown rows with getView and the adapter's own layout, so open and closed rows
        // look alike. The cast needs that layout's root to be a TextView.
        TextView view = (TextView) super.getView(position, convertView, parent);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, view);
        view.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
        return view;
    }

    @Override
    public TextView getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, view);
        view.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
        return view;
    }
}
