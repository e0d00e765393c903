/*
 * A bottom-aligned RelativeLayout with a main START button and one round button per language, all
 * stacked at the same spot. Tapping the main button runs animateButtons, which slides the language
 * buttons upward in a column and fades them in, or slides them back down and fades them out.
 * Picking a language notifies the listener, shows the language name on the main button, and
 * collapses the column. setLanguages rebuilds every button. The animating flag and the expanded
 * state are changed only when the longest animation ends.
 */
package mobi.telvonia.demo.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import mobi.telvonia.demo.qblib.views.SVGButton;
import mobi.telvonia.demo.start_section.model.Icon;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.start_section.model.config.CaseInsensitiveName;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class LanguageView extends RelativeLayout {

    private SVGButton mainButton;

    private int circleButtonSize;

    private int buttonSpacing;

    /**
     * Base duration in milliseconds; each language button runs longer by up to half of this, see
     * animateButtons.
     */
    private float animationDuration = 500f;

    /**
     * True while the language buttons are shown; rebuildButtons resets it to false.
     */
    private boolean expanded = false;

    /**
     * Set when a toggle starts and cleared when button 0's animation ends, so taps during an
     * animation are ignored.
     */
    private AtomicBoolean animating = new AtomicBoolean(false);

    private List<SVGButton> languageButtons = new ArrayList<>();

    private List<CaseInsensitiveName> languages = new ArrayList<>();

    private LanguageChooseListener languageListener;

    public interface LanguageChooseListener {

        void onLanguageChosen(CaseInsensitiveName language);
    }

    public LanguageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    private void readAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.LanguageView,
                defStyleAttr, 0);
        try {
            // Button size comes from a dimension resource, not from the attributes; spacing falls
            // back to custom_button_spacing and duration falls back to 500.
            circleButtonSize = (int) getResources().getDimension(R.dimen.circle_custom_button_size);
            // Attribute indexes 2 and 3 are positions in R.styleable.LanguageView.
            buttonSpacing = attributes
                    .getDimensionPixelOffset(2, getResources().
                            getDimensionPixelOffset(R.dimen.custom_button_spacing));
            animationDuration = attributes.getFloat(3, 500f);

            // The languages list is still empty in the constructor, so this first build creates
            // only the main button.
            rebuildButtons();
        } finally {
            // Recycling in finally returns the TypedArray even if a resource lookup throws.
            attributes.recycle();
        }
    }

    private void onLanguageClicked(CaseInsensitiveName lang, View v) {
        // The check is on the whole LanguageView, not on the clicked button.
        if (isEnabled()) {
            if (languageListener != null) {
                languageListener.onLanguageChosen(lang);
            }

            if (mainButton != null) {
                mainButton.setText(lang.getName() != null ? lang.getName().toUpperCase() : "");
            }
            // After a choice this collapses the column if it is expanded; if an animation is
            // already running, the call does nothing.
            animateButtons();
        }
    }

    public void rebuildButtons() {
        // Removing all views also drops the old main button; it is recreated below, so mainButton
        // is never null after construction.
        this.removeAllViews();
        languageButtons.clear();
        expanded = false;
        for (CaseInsensitiveName lang : languages) {
            SVGButton languageButton = new SVGButton(getContext());
            languageButton.setText(lang.getName() != null ? lang.getName().toUpperCase() : "");
            languageButton.setTag(lang);
            languageButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().
                    getDimension(R.dimen.circle_custom_button_text_size));
            // Language buttons start invisible and stacked at the bottom under the main button;
            // animateButtons moves and fades them.
            languageButton.setAlpha(0f);
            ViewHelper.applyImageBackground(getContext(), languageButton, AppConfig.getIconFile(Icon.i_calendar_day_active));
            languageButton.setOnClickListener(v -> onLanguageClicked(lang, v));
            LayoutParams languageButtonParams = new LayoutParams(circleButtonSize, circleButtonSize);
            languageButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            this.addView(languageButton, languageButtonParams);
            // languageButtons is cleared above, so only the current buttons are animated.
            languageButtons.add(languageButton);
        }

        // The main button is added after the language buttons, so it draws on top of them while
        // they are collapsed.
        mainButton = new SVGButton(getContext());
        mainButton.setText("START");
        mainButton.setTextColor(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.primaryColor));
        mainButton.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.alternativeColor));
        mainButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().
                getDimension(R.dimen.circle_custom_button_text_size));
        ViewHelper.applyImageBackground(getContext(), mainButton, AppConfig.getIconFile(Icon.i_calendar_day_active));
        LayoutParams mainButtonParams = new LayoutParams(circleButtonSize, circleButtonSize);
        mainButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.addView(mainButton, mainButtonParams);
        mainButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mainButton.isEnabled()) {
                    animateButtons();
                }
            }
        });
    }

    public void animateButtons() {
        if (!animating.get() && !languageButtons.isEmpty()) {
            animating.set(true);
            // Example with three buttons of height 100, spacing 10 and duration 500: index 2 moves
            // 110 px over 583 ms, index 1 moves 220 px over 666 ms, and index 0 moves 330 px over
            // 750 ms. They move up when collapsed and down when expanded.
            for (int i = languageButtons.size()-1; i >= 0; i--) {
                final int j = i;
                SVGButton languageButton = languageButtons.get(i);
                // translationYBy is relative, so expanding and then collapsing returns each button
                // to where it started.
                languageButton.animate().translationYBy((expanded ? 1 : -1)
                        * (languageButton.getHeight() + buttonSpacing) * (languageButtons.size() - i))
                        .setDuration((int) (animationDuration * (1f + ((float) (languageButtons.size() - i))
                                / ((float) languageButtons.size() * 2f))))
                        .alpha(expanded ? 0f : 1f).setListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Only the longest animation flips the state. With no language buttons,
                        // no animation is started, so the flag is never set.
                        if (j == 0) {
                            expanded = !expanded;
                            animating.set(false);
                        }
                    }
                });
            }
        }
    }

    public Button getMainButton() {
        return mainButton;
    }

    public void updateColors() {
        // This only restyles the buttons that exist now; the buttons that rebuildButtons creates
        // later get its defaults, so call this after setLanguages.
        for (Button languageButton : languageButtons) {
            languageButton.setTextColor(ViewHelper.getColorForRole
                    (getContext(), ViewHelper.ColorRole.alternativeColor));
            ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, languageButton);
        }

        mainButton.setTextColor(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.primaryColor));
        ViewHelper.applyFilesBackground(getContext(), mainButton, AppConfig.getIconFile(Icon.i_calendar_day_active),
                AppConfig.getIconFile(Icon.i_calendar_day_active));
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, mainButton);
    }

    public void setLanguages(List<CaseInsensitiveName> langs) {
        // The list is kept by reference; changes made to it later show only after another
        // rebuildButtons.
        this.languages = langs;
        rebuildButtons();
    }

    public void setOnLanguageChoose(LanguageChooseListener listener) {
        this.languageListener = listener;
    }
}
