/*
 * An AppCompatSpinner that keeps the item-selected listener to itself instead of passing it to the
 * base spinner, and calls it from setSelection whenever the requested position ends up selected.
 */
package mobi.telvonia.demo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

public class CustomSpinner extends AppCompatSpinner {
    AdapterView.OnItemSelectedListener itemSelectedListener;

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        if (position == getSelectedItemPosition()) {
            // This is called directly, so a listener has to be set first; parent and view are
            // null, id is 0, and reselecting the current position still notifies.
            itemSelectedListener.onItemSelected(null, null, position, 0);
        }
    }
}
