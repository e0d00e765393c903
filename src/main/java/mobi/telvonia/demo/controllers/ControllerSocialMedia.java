/*
 * Builds a screen of six item icons, their rows and one text label, inflating one of two layouts
 * chosen from the app config's layout setting. The binding class fills the fields after inflation,
 * so both layouts must contain every bound id, or binding fails.
 */
package mobi.telvonia.demo.controllers;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import mobi.telvonia.demo.annotation.ScreenConfig;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.base.BaseController;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.DisplayUtils;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

/**
 * Value 0 means no fixed layout; createContentView picks one from the app config.
 */
@ScreenConfig(value = 0, screenName = "Socjal")
public class ControllerSocialMedia extends BaseController {

    /**
     * Fields are bound by id, and the names differ from the ids: facebookView is planView,
     * youtubeView is calendarView, linkedinView is newsView, instagramView is exhibitionView and
     * googleView is QRView.
     */
    @BindView(R.id.planView)
    protected LinearLayout facebookView;

    @BindView(R.id.menu_item_4)
    protected SVGImageView youtube;

    @BindView(R.id.calendarView)
    protected LinearLayout youtubeView;

    @BindView(R.id.newsView)
    protected LinearLayout linkedinView;

    @BindView(R.id.socialView)
    protected LinearLayout socialView;

    @BindView(R.id.exhibitionView)
    protected LinearLayout instagramView;

    @BindView(R.id.QRView)
    protected LinearLayout googleView;

    @BindView(R.id.menu_item_3)
    protected SVGImageView google;

    /**
     * The binding class wires the click on menu_item_5 to onSocialClick through a debouncing
     * listener.
     */
    @BindView(R.id.menu_item_5)
    protected SVGImageView socialMedia;

    @BindView(R.id.menu_item_2)
    protected SVGImageView linkedin;

    @BindView(R.id.menu_item_1)
    protected SVGImageView facebook;

    @BindView(R.id.menu_item_6)
    protected SVGImageView instagram;

    /**
     * Text label for the same item as the socialMedia icon.
     */
    @BindView(R.id.menu_item_5_text)
    protected TextView socialMediaText;

    @OnClick(R.id.menu_item_5)
    public void onSocialClick() {
    }

    /**
     * Compares the config's layout name against the two string resources. Schema B is inflated
     * only on a match with uklad_b, and any other value, including an unknown one, gets schema A.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        AppConfig settings = ThisApplication.getSettings().getAppInfo();

        if (settings.getLayout().equals(getApplicationContext().getString(R.string.uklad_a))) {
            // Inflated with attachToRoot false, so the returned view is not yet added to
            // container.
            return inflater.inflate(R.layout.main_layout_schema_a, container, false);
        } else if (settings.getLayout().equals(getApplicationContext().getString(R.string.uklad_b))) {
            return inflater.inflate(R.layout.main_layout_schema_b, container, false);
        } else {
            return inflater.inflate(R.layout.main_layout_schema_a, container, false);
        }
    }

    private void initSettings() {
        AppConfig settings = ThisApplication.getSettings().getAppInfo();
    }

    @Override
    protected void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        Point display = ViewHelper.getScreenSize(getActivity(), 1f);
        int freeSpace = (int) (DisplayUtils.pxToDp(getApplicationContext(), display.y) / 2.0f);
        DisplayUtils.pxToDp(getApplicationContext(), freeSpace);
        getApplicationContext();
        ThisApplication.getSettings().getAppInfo();
        initSettings();
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
    }
}
