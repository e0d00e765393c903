/*
 * Base MVP controller for detail screens. A presenter loads one DetailsItem and pushes it back
 * through the BaseDetailsView methods, which fill the title, the HTML description and a paged
 * media gallery. The view state keeps a copy of the item, so after process death the controller
 * hands it back to the presenter instead of loading again. Calls follow the Conductor lifecycle:
 * onAttach styles the views and subscribes to text scale events, onChangeEnded redraws once a
 * transition finishes, and onDetach unsubscribes and copies the presenter's item into the view
 * state.
 */
package mobi.telvonia.demo.controllers.base.base_details;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.ControllerChangeType;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import java.util.List;

import mobi.telvonia.demo.bus.TextScaleChangedEvent;
import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.utils.PageTransformers;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.demo.views.CustomViewPager;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseDetailsController<T extends BaseDetailsViewState<M, I>, M extends BaseDetailsView, P extends BaseDetailsPresenter<M, I>, I extends DetailsItem> extends MvpViewStateController<M, P, T> implements BaseDetailsView {

    @BindView(R.id.tab_layout)
    protected TabLayout tabLayout;
    @BindView(R.id.title)
    protected TextView title;
    @BindView(R.id.description)
    protected TextView description;
    @BindView(R.id.custom_viewpager)
    protected CustomViewPager customViewPager;
    @BindView(R.id.header_container)
    protected ConstraintLayout headerContainer;
    @BindView(R.id.container)
    protected ConstraintLayout container;
    @BindView(R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout collapsingToolbarLayout;


    protected Integer pageIndex;

    @Override
    public void showMedia(List<MediaItem> mediaItems) {
        customViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        customViewPager.setPageTransformer(true, PageTransformers.createDefault());
        customViewPager.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.karta_dark_sticky_background));
        // With no items, both the pager and the tabs are hidden. With one item, the pager is
        // filled but the tabs are hidden. With two or more, the tabs are linked to the pager so
        // each page gets a tab.
        if (mediaItems.size() > 0) {
            customViewPager.setNewsDetails(this, mediaItems);
            if (mediaItems.size() > 1) {
                tabLayout.setupWithViewPager(customViewPager);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
        } else {
            customViewPager.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        }
    }

    public BaseDetailsController setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }


    @Override
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDescription(String desc) {
        // Wrapping the parsed HTML in a SpannableString makes its spans mutable, so links can be
        // added and anchors reattached.
        Spannable text = new SpannableString(Html.fromHtml(desc));
        // With a mask of 15 (Linkify.ALL, set in onAttach), plain URLs, emails, phone numbers and
        // addresses also become links alongside the markup's anchors; a mask of 0 skips all
        // linking.
        int mask = description.getAutoLinkMask();
        if (mask != 0) {
            // Linkify drops existing link spans, so the anchors from the markup are put back.
            URLSpan[] anchors = text.getSpans(0, text.length(), URLSpan.class);
            // Ranges are saved before linking so that the same span objects can be reattached
            // afterwards, e.g. an anchor over characters 4 to 8 is set again on 4 to 8.
            int[] starts = new int[anchors.length];
            int[] ends = new int[anchors.length];
            for (int i = 0; i < anchors.length; i++) {
                starts[i] = text.getSpanStart(anchors[i]);
                ends[i] = text.getSpanEnd(anchors[i]);
            }
            Linkify.addLinks(text, mask);
            for (int i = 0; i < anchors.length; i++) {
                text.setSpan(anchors[i], starts[i], ends[i], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (description.getLinksClickable()) {
                description.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        // The mask is cleared around setText because TextView would otherwise run Linkify on the
        // text again and lose the restored anchors; it is put back so later calls still see it.
        description.setAutoLinkMask(0);
        description.setText(text);
        description.setAutoLinkMask(mask);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public abstract T createViewState();

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // This register is paired with the unregister in onDetach; EventBus rejects a second
        // register of the same subscriber, so each attach must be matched by a detach.
        EventBus.getDefault().register(this);
        ViewHelper.applyPrimaryTextColor(getApplicationContext(), description, title);
        ViewHelper.applyTextSizeScale(getApplicationContext(), 1.0f, description, title);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, title);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.light, description);

        description.setAutoLinkMask(15);
        description.setLinksClickable(true);

        // collapsing_toolbar may be absent from a subclass's layout, in which case its optional
        // binding leaves the field null and the scrim colours are skipped.
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setContentScrimColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));
            collapsingToolbarLayout.setStatusBarScrimColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));
            collapsingToolbarLayout.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));
        }

        headerContainer.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.kolor2));
        tabLayout.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));
        tabLayout.setSelectedTabIndicatorColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.primaryColor));

        description.setLinkTextColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.primaryColor));
    }

    @Override
    protected void onChangeEnded(@NonNull ControllerChangeHandler changeHandler, @NonNull ControllerChangeType changeType) {
        super.onChangeEnded(changeHandler, changeType);
        // Redraws only when the controller is attached and the presenter already holds an item, so
        // a transition that ends before loading finishes does nothing.
        if (isAttached() && getPresenter().getDetails() != null)
            getPresenter().updateView();
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        EventBus.getDefault().unregister(this);
        // Copying the item here gives the view state something to serialize;
        // onViewStateInstanceRestored reads it back.
        getViewState().setDetails(getPresenter().getDetails());
    }


    @Subscribe
    public void onEvent(TextScaleChangedEvent e) {
        ViewHelper.applyTextSizeScale(getApplicationContext(), 1.0f, description, title);
    }

    @Override
    public void onNewViewStateInstance() {
        getPresenter().loadDetails();

    }

    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        // When the view state was kept in memory, nothing is done. Otherwise a restored item is
        // handed to the presenter and redrawn, and only a missing one triggers a new load.
        if (!instanceStateRetained) {
            if (getViewState().getDetails() == null)
                getPresenter().loadDetails();
            else {
                getPresenter().setDetails(getViewState().getDetails());
                getPresenter().updateView();
            }
        }
    }

    @Override
    public void setTitle(String titleText) {
        title.setText(titleText);
    }


    @Override
    public abstract P createPresenter();
}
