/*
 * Builds ViewPager page transformers as lambdas; create returns the default one, which scales and
 * fades pages by their distance from the centre.
 */
package mobi.telvonia.demo.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformers for the media pagers. Callers pass reverseDrawingOrder = true, so the page
 * coming in from the right is drawn under the one leaving.
 */
public final class PageTransformers {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    private PageTransformers() {}

    public static ViewPager.PageTransformer create() {
        return createDefault();
    }

    /**
     * Pages next to the current one shrink and fade as they move away from the centre; pages
     * fully off screen are hidden.
     */
    public static ViewPager.PageTransformer createDefault() {
        return (View page, float position) -> {
            // position is the page's offset from the centre in page widths: 0 is the current page,
            // -1 and 1 its neighbours.
            if (position < -1 || position > 1) {
                page.setAlpha(0f);
                return;
            }
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
            // Alpha follows scale linearly from 0.5 at scale 0.85 up to 1 at scale 1, e.g.
            // position 0.1 gives scale 0.9 and alpha about 0.67; from 0.15 on the minimum holds.
            page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        };
    }
}
