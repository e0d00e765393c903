/*
 * Shows one subpage section: a pager of its media items followed by the section image, tabs when
 * there is more than one page, and the section's title and HTML description. A caller sets the
 * section with withSection before the controller is attached. onCreateView inflates the layout and
 * binds the views, then onAttach styles them and calls bindContent to fill them. Between onAttach
 * and onDetach the controller is registered on the default EventBus, so TextScaleChangedEvent
 * posts re-apply the text scale only while the view is attached.
 */
package mobi.telvonia.demo.controllers;

import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.Controller;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.bus.TextScaleChangedEvent;
import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.start_section.model2.Suboage;
import mobi.telvonia.demo.utils.PageTransformers;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.demo.views.CustomViewPager;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ControllerSubpage extends Controller {

    @BindView(R.id.title) protected TextView title;
    @BindView(R.id.description) protected TextView description;
    @Nullable @BindView(R.id.collapsing_toolbar) protected CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.custom_viewpager) protected CustomViewPager customViewPager;
    @BindView(R.id.tab_layout) protected TabLayout tabLayout;
    @Nullable @BindView(R.id.container) protected ConstraintLayout container;

    /**
     * Set by withSection. bindContent reads it on every attach without a null check, so it must be
     * set before the controller is first attached.
     */
    private Suboage section;

    /**
     * Builds the page list from the section's media and image, hands it to the pager, then fills
     * the title and description. It runs on every onAttach, so the pager is set up again each time
     * the view comes back.
     */
    private void bindContent() {
        // The section image is wrapped as a MediaItem so the pager can treat it like any media
        // page.
        MediaItem image = new MediaItem();
        image.setUrl(section.getImage());
        image.setDirection("");
        List<MediaItem> pages = new ArrayList<>();

        // A null media list is treated as empty, which leaves just the image page.
        if (section.getMedia() != null) {
            pages.addAll(section.getMedia());
        }

        // the section image is always shown as the last page
        pages.add(image);

        customViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        customViewPager.setPageTransformer(true, PageTransformers.create());
        customViewPager.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.karta_dark_sticky_background));
        if (pages.size() > 0) {
            customViewPager.setNewsDetails(this, pages);
            // Tabs are linked only when there is more than one page. For example, two media items
            // plus the image give three pages and three tabs, while a section with no media gives
            // one page and no tab setup.
            if (pages.size() > 1) {
                tabLayout.setupWithViewPager(customViewPager);
            }
        }
        else {
            customViewPager.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        }

        // The link mask set in onAttach before this call takes effect here, because TextView
        // applies auto-linking when its text is assigned.
        description.setText(Html.fromHtml(section.getDesc()));
        title.setText(section.getTitle());
        title.setTextColor(getResources().getColor(android.R.color.black));
        description.setTextColor(getResources().getColor(android.R.color.black));
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_subpage, container, false);
        // ButterKnife fills the @BindView fields from the inflated view, and those fields can only
        // be used after this call.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Fluent setter, so a controller can be created and given its section in one expression; it
     * returns this controller.
     */
    public ControllerSubpage withSection(Suboage section) {
        this.section = section;
        return this;
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // Paired with unregister in onDetach. EventBus rejects a second registration of the same
        // subscriber, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        // Both text views get scale factor 1, and onEvent repeats the same call when the scale
        // setting changes.
        ViewHelper.applyTextSizeScale(getApplicationContext(), 1, description, title);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, title);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.light, description);

        // Must be set before bindContent assigns the description text. Linkify.ALL turns on every
        // link kind Linkify supports.
        description.setAutoLinkMask(Linkify.ALL);
        description.setLinksClickable(true);

        // The collapsing toolbar may be absent from the layout, so its scrim and background
        // colours are applied only when it was found.
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setContentScrimColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));
            collapsingToolbarLayout.setStatusBarScrimColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));
            collapsingToolbarLayout.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));
        }

        description.setLinkTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_compat));
        tabLayout.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));
        tabLayout.setSelectedTabIndicatorColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.primaryColor));

        // Runs last, so the content is bound after the views already have their fonts, colours and
        // link settings.
        bindContent();
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        // Unregistering here stops TextScaleChangedEvent from reaching views that are no longer
        // attached.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any TextScaleChangedEvent post re-applies the text-size scale to the title and description.
     */
    @Subscribe
    public void onEvent(TextScaleChangedEvent marker) {
        ViewHelper.applyTextSizeScale(getApplicationContext(), 1, description, title);
    }
}
