package mobi.telvonia.demo.utils;

import android.content.Context;

public class DisplayUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp*DisplayUtils.getDensity(context));
    }

    public static int pxToDp(Context context, int px) {
        // Integer px divided by a float density gives a float, which is then rounded; for example
        // 300 px at 2.0 gives 150.
        return Math.round(px/ DisplayUtils.getDensity(context));
    }

    private static float getDensity(Context context) {
        // Density is taken from physical xdpi, not densityDpi; a 320 xdpi screen gives 2.0, so 10
        // dp becomes 20 px.
        return context.getResources().getDisplayMetrics().xdpi / 160f;
    }

}
