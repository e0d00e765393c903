package mobi.telvonia.demo.start_section;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.findText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startLoadsTheConfigAndShowsTheDashboard() throws Exception {
        AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        assertTrue(AppDriver.top(main) instanceof BaseDashboardController);
        assertNotNull(findText(content(main), "Skaner QR"));
    }
}
