/*
 * Runs a search screen as a Conductor controller with a Mosby view state. The text field feeds
 * queries to the presenter, and a RecyclerView shows the results through an adapter that is given
 * the presenter. Typing more than three characters starts a remote search, and shorter input
 * empties the list. When the presenter reports results, showResults copies the query and the
 * presenter's list into the view state so they can be restored later. A close icon on the right of
 * the field clears the text, touches elsewhere hide the keyboard, and the controller listens on
 * EventBus only while attached.
 */
package mobi.telvonia.demo.controllers.search;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import java.util.ArrayList;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.controllers.category_coupons.details.events.DeclineEvent;
import mobi.telvonia.demo.controllers.search.model.SearchResult;
import mobi.telvonia.demo.controllers.search.model.SearchViewState;
import mobi.telvonia.demo.controllers.search.recyclerview.SearchAdapter;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchController extends MvpViewStateController<SearchView2, SearchPresenter, SearchViewState> implements SearchView2 {

    // index of the right-hand drawable in getCompoundDrawables()
    private static final int DRAWABLE_RIGHT = 2;

    /**
     * Current text of the search field. setQuery can set it before attach to prefill the field and
     * run a search, and the text watcher keeps it in step with typing.
     */
    private String query = "";

    @BindView(R.id.layout_search_recycler_view)
    protected RecyclerView recyclerView;

    @BindView((R.id.layout_search_back_arrow))
    protected ImageView backArrow;

    /**
     * Hides the keyboard first, while the focused view still belongs to this screen, then hands
     * over to the activity's back handling.
     */
    @OnClick(R.id.layout_search_back_arrow)
    public void onBackArrowClick(){
        hideKeyboard();
        getActivity().onBackPressed();
    }

    @BindView((R.id.layout_search_edit_text))
    protected EditText editText;

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Binding fills recyclerView, backArrow and editText and hooks up the back arrow click;
        // these fields stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);

        // Matched by unregister in onDetach, so DeclineEvent is received only while the view is
        // attached.
        EventBus.getDefault().register(this);
        final Drawable closeIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_close_black_24dp);
        // Bounds must be set here because setCompoundDrawables draws a drawable with the bounds it
        // already has, unlike the intrinsic-bounds variant.
        closeIcon.setBounds(0, 0, closeIcon.getIntrinsicWidth(), closeIcon.getIntrinsicHeight());

        // Resets the presenter's list to empty on every attach, before the adapter that is given
        // the presenter is installed.
        getPresenter().setResults(new ArrayList());
        recyclerView.setAdapter(new SearchAdapter(getPresenter(), getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // Shows the close icon straight away when setQuery supplied a non-empty query.
        if (query.length() > 0) editText.setCompoundDrawables(null, null, closeIcon, null);

        // The listener returns false, so the field's normal focus and cursor handling still run
        // after a possible clear.
        editText.setOnTouchListener((v, event) -> onClearTouch(v, event));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editText.setCompoundDrawables(null, null, closeIcon, null);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    editText.setCompoundDrawables(null, null, closeIcon, null);
                } else {
                    editText.setCompoundDrawables(null, null, null, null);
                }

                query = s.toString();

                // Searches only from four characters up. For example, "abc" clears the list and
                // refreshes the adapter directly, while "abcd" sends a remote request.
                if (query.length() > 3) {
                    getPresenter().search(query);
                } else {
                    getPresenter().setResults(new ArrayList<SearchResult>());
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A preset query is put into the field and searched directly, whatever its length. An
        // empty one instead opens the soft keyboard for typing.
        if (query.length() > 0) {
            editText.setText(query);
            getPresenter().search(query);
        } else {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as hideKeyboard
            // does.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewViewStateInstance() {
        ((MainActivity) getActivity()).setToolbarVisibility(false);
        setupKeyboardDismiss(getView());
        editText.requestFocus();
    }

    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        // Only when the state was not kept in memory are the phrase and results decoded from the
        // bundle pushed into the presenter and shown. A retained state needs nothing here.
        if (!instanceStateRetained) {
            ((MainActivity) getActivity()).setToolbarVisibility(false);
            getPresenter().setQuery(getViewState().getPhrase());
            getPresenter().setResults(getViewState().getResults());
            getPresenter().refreshView();
            setupKeyboardDismiss(getView());
        }
    }

    @NonNull
    @Override
    public SearchPresenter createPresenter() {
        // Each controller gets its own presenter, with an empty list and a newly created API
        // service.
        return new SearchPresenter(new ArrayList<SearchResult>(), RetrofitClient.createService(ApiService.class));
    }

    @NonNull
    @Override
    public SearchViewState createViewState() {
        return new SearchViewState();
    }

    /**
     * Delivered by EventBus while the controller is attached; keeps the toolbar hidden and the
     * drawers locked on this screen.
     */
    @Subscribe
    public void onEvent(final DeclineEvent event) {
        ((MainActivity) getActivity()).setToolbarVisibility(false);
        ((MainActivity) getActivity()).setDrawersLocked(true);
    }

    @Override
    public void showError(final String string) {
        // Posts the toast to the UI thread, so a caller on any thread can report an error.
        getActivity().runOnUiThread(() -> showToast(string));
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which the presenter uses for the session token and string
        // resources.
        return getActivity();
    }

    private void showToast(String string){
        Toast.makeText(getContext(), string, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns this so the call can be chained when building the controller. It only affects an
     * attach that happens after it.
     */
    public SearchController setQuery(String s){
        query = s;
        return this;
    }

    /**
     * Snapshots the query and the presenter's current list into the view state, which
     * saveInstanceState later writes out. The null checks allow calls before the view is bound or
     * after it is unbound.
     */
    @Override
    public void showResults(){
        getViewState().setPhrase(query);
        getViewState().setResults(getPresenter().getResults());
        if (recyclerView != null)
            if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Does nothing, so a failed request leaves the last results on screen.
     */
    @Override
    public void onEmpty() {

    }

    private void hideKeyboard(){
        // Uses the activity's focused view for its window token; with nothing focused no keyboard
        // is hidden.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns false so the touched view still handles the event after the keyboard is hidden.
     */
    private boolean onEditTouch(View v, MotionEvent event) {
        hideKeyboard();
        return false;
    }

    // clears the text when the close icon on the right of the field is tapped
    private boolean onClearTouch(View v, MotionEvent event) {
        // Acts only on ACTION_UP and only while a right drawable is set. For example, with the
        // field's right edge at 1080 and a 48 wide icon, a release at raw x 1032 or more clears
        // the text.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (editText.getCompoundDrawables()[DRAWABLE_RIGHT] != null) {
                if (event.getRawX() >= (editText.getRight() - editText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    // Clearing fires the text watcher, which removes the icon and empties the
                    // results.
                    editText.setText("");
                }
            }
        }

        return false;
    }

    // hides the keyboard on touches outside of text fields, for the whole view tree
    private void setupKeyboardDismiss(View view) {
        // EditTexts are skipped so that touching a field keeps its keyboard. ViewGroups get the
        // listener as well and are then walked recursively.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> onEditTouch(v, event));
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupKeyboardDismiss(innerView);

            }
        }
    }

}
