/*
 * Checks dp and pixel conversion under the xhdpi qualifier, where the logical density is 2: 10 dp
 * gives 20 px and 20 px gives 10 dp.
 */
package mobi.telvonia.demo.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DisplayUtilsTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpFollowTheLogicalDensity() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(20, DisplayUtils.dpToPx(context, 10));
        assertEquals(10, DisplayUtils.pxToDp(context, 20));
    }
}
