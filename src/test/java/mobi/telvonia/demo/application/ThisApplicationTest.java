/*
 * Checks what ThisApplication has set up once Robolectric has created it before the test: the
 * static instance, the settings object, one existing directory per AppFileManager folder type, and
 * a default Realm configuration whose data outlives a single instance.
 */
package mobi.telvonia.demo.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import mobi.telvonia.demo.controllers.tags.viewstate.TagEntity;
import mobi.telvonia.demo.storage.AppFileManager;

@RunWith(RobolectricTestRunner.class)
public class ThisApplicationTest {

    @Test
    public void initAppSetsUpSettingsFoldersAndDefaultRealm() {
        // assertSame confirms that the static instance is the very object Robolectric created, not
        // a second application.
        assertSame(RuntimeEnvironment.getApplication(), ThisApplication.getInstance());
        assertNotNull(ThisApplication.getSettings());
        for (AppFileManager.FolderType folder : AppFileManager.FolderType.values()) {
            // The file "x" need not exist; the check is on its parent directory, and the folder's
            // name is the failure message.
            assertTrue(folder.name(), AppFileManager.getInstance().getFile("x", folder).getParentFile().isDirectory());
        }

        Realm realm = Realm.getDefaultInstance();
        // The write runs in its own transaction and that instance is closed before reading. The
        // lookup below therefore goes through a new default instance, which shows the data
        // outlived the first one.
        realm.beginTransaction();
        TagEntity tag = new TagEntity();
        tag.setId(7);
        tag.setName("Kultura");
        realm.copyToRealm(tag);
        realm.commitTransaction();
        realm.close();

        Realm other = Realm.getDefaultInstance();
        // findFirst returns null when no TagEntity has id 7, and this line would then fail with a
        // NullPointerException rather than an assertion message.
        assertEquals("Kultura", other.where(TagEntity.class).equalTo("id", 7).findFirst().realmGet$name());
        other.close();
    }
}
