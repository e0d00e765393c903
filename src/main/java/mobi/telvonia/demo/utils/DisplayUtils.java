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
        // The logical density: 2.0 on an xhdpi screen, so 10 dp becomes 20 px.
        return context.getResources().getDisplayMetrics().density;
    }

}
