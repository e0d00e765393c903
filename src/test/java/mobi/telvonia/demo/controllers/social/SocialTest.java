/*
 * Opens the social screen from the dashboard and reads which URL its WebView loaded last.
 * openSocial first sets the backend's app field named facebook when a value is given. It can also
 * register the com.facebook.katana package as installed. The tests cover the configured page, an
 * empty address, an address without a scheme and the hand-off to that package.
 */
package mobi.telvonia.demo.controllers.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;
import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    private static MainActivity openSocial(String facebook, boolean facebookApp) throws Exception {
        StandInBackend backend = AppDriver.backend();
        // A null argument keeps the backend's configured value, which the first test expects to be
        // files/strona.html under the backend's base URL.
        if (facebook != null) {
            backend.setAppField("facebook", facebook);
        }
        MainActivity main = AppDriver.startApp();
        // The shadow package manager gets the package and an activity whose filter accepts VIEW
        // intents with the fb scheme, so an fb: intent resolves to it.
        if (facebookApp) {
            PackageInfo app = new PackageInfo();
            app.packageName = "com.facebook.katana";
            app.versionCode = 3002850;
            ComponentName viewer = new ComponentName(app.packageName, "Viewer");
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("fb");
            shadowOf(main.getPackageManager()).installPackage(app);
            shadowOf(main.getPackageManager()).addActivityIfNotPresent(viewer);
            shadowOf(main.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        }
        main.getButtonClickListener(8).onClick(null);
        AppDriver.waitUntil(() -> true);
        return main;
    }

    private static String loaded(MainActivity main) {
        return shadowOf((WebView) main.findViewById(R.id.social_web_view)).getLastLoadedUrl();
    }

    @Test
    public void theSocialTileShowsTheConfiguredPage() throws Exception {
        MainActivity main = openSocial(null, false);
        assertEquals(SocialController.class, AppDriver.top(main).getClass());
        assertEquals(AppDriver.backend().getBaseUrl() + "files/strona.html", loaded(main));
    }

    @Test
    public void emptyAndSchemelessAddressesAndTheFacebookApp() throws Exception {
        // No address: the screen goes back to the dashboard.
        MainActivity main = openSocial("", false);
        AppDriver.waitUntil(() -> AppDriver.top(main) instanceof BaseDashboardController);
        // An address without a scheme gets http://.
        String page = AppDriver.backend().getBaseUrl() + "files/strona.html";
        assertEquals(page, loaded(openSocial(page.substring("http://".length()), false)));
        // An installed Facebook app is handed the page instead.
        Intent started = shadowOf(openSocial(null, true)).getNextStartedActivity();
        // The page address is appended to the fb URI as it stands, without URL encoding.
        assertEquals("fb://facewebmodal/f?href=" + page, started.getDataString());
    }
}
