/*
 * Runs a search screen that hides the app toolbar while attached, toggles the soft keyboard on
 * with SHOW_FORCED, and keeps the latest typed text in query. A touch on views in the tree other
 * than the text field closes the keyboard. A close icon at the field's end appears while there is
 * text and clears it when tapped, and the back arrow closes the keyboard before going back.
 * onAttach hides the toolbar and onDetach shows it again, so the two calls stay paired.
 */
package mobi.telvonia.demo.controllers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.annotation.ScreenConfig;
import mobi.telvonia.demo.controllers.base.BaseController;
import mobi.telvonia.malawiosna.R;

@ScreenConfig(value = R.layout.fragment_search, screenName = "Search")
public class ControllerSearch extends BaseController {

    @BindView(R.id.layout_search_back_arrow)
    protected ImageView backArrow;
    @BindView(R.id.layout_search_edit_text)
    protected EditText editText;
    @BindView(R.id.layout_search_recycler_view)
    protected RecyclerView recyclerView;

    /**
     * Outlives view rebuilds, so onAttach can show the close icon for text kept from before.
     */
    private String query = "";

    private List<Object> searchResults;

    /**
     * Needs a focused view for the window token; with none, the keyboard is left as it is.
     */
    private void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Clears the text when the close icon at the end of the field is tapped
    private boolean onEditTextTouch(View v, MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right-hand drawable. A tap counts when its raw x
        // lies within the icon's width of the field's right edge: with right 1000 and a 48-px
        // icon, x from 952 clears. Returning false lets the field still handle the touch.
        if (event.getAction() == MotionEvent.ACTION_UP) if (editText.getCompoundDrawables()[2] != null)
            if (event.getRawX() >= (editText.getRight() - editText.getCompoundDrawables()[2].getBounds().width())) editText.setText("");
        return false;
    }

    private boolean onViewTouch(View v, MotionEvent event) {
        hideKeyboard();
        return false;
    }

    /**
     * Walks the view tree depth-first and gives each view except EditText a touch listener that
     * hides the keyboard, replacing any touch listener it had. The listener returns false, so the
     * view's own touch handling still runs.
     */
    private void attachTouchListeners(View component) {
        if (!(component instanceof EditText)) component.setOnTouchListener((vv, event) -> onViewTouch(vv, event));
        if (component instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) component).getChildCount(); ++i) attachTouchListeners(((ViewGroup) component).getChildAt(i));
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        attachTouchListeners(view);
        if (searchResults == null) searchResults = new ArrayList<>();
        ((MainActivity) getActivity()).setToolbarVisibility(false);
        final Drawable exitIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_close_black_24dp);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first.
        exitIcon.setBounds(0, 0, exitIcon.getIntrinsicWidth(), exitIcon.getIntrinsicHeight());
        if (query.length() > 0) editText.setCompoundDrawables(null, null, exitIcon, null);
        editText.setOnTouchListener((v, event) -> onEditTextTouch(v, event));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The icon is shown on every edit, and onTextChanged then removes it when the new
                // text is empty.
                editText.setCompoundDrawables(null, null, exitIcon, null);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) editText.setCompoundDrawables(null, null, exitIcon, null);
                else editText.setCompoundDrawables(null, null, null, null);
                query = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
    }

    @OnClick(R.id.layout_search_back_arrow)
    public void onBackArrowClick() {
        hideKeyboard();
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        hideKeyboard();
        super.onDestroy();
    }

    @Override
    protected void onDetach(View view) {
        super.onDetach(view);
        hideKeyboard();
        ((MainActivity) getActivity()).setToolbarVisibility(true);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }
}
