// Stand-in for the androidx.databinding runtime's DataBindingUtil (not served by any registry
// here): inflates a binding layout and hands its root to the generated *BindingImpl that the
// mappers name for that layout.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    /**
     * Returns null when no mapper knows the layout (a layout without data binding).
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            // Only the last added child is bound; the real DataBindingUtil binds all the children
            // a merge layout adds.
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) sMapper.getDataBinder(sDefaultComponent, root, layoutId);
    }
}
