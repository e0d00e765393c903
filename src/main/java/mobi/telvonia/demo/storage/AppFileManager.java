package mobi.telvonia.demo.storage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import mobi.telvonia.demo.base.BaseActivity;

/**
 * Process-wide singleton; getInstance returns null until initialize has been called.
 */
public class AppFileManager {

    // singleton
    private static AppFileManager instance;

    // constructor variables
    private Context context;

    // inner variables
    private String baseDir;



    /**
     * Each label is the name of a subfolder created under the app data directory.
     */
    public enum FolderType {
        Images("Images"),
        Movies("Movies"),
        SVGs("SVGs"),
        MP4("MP4");

        private String label;

        FolderType(String label) {
            this.label = label;
        }
    }

    private AppFileManager(Context context) {
        this.context = context;
        createDirectories();
    }

    /**
     * generates a path to application safe files on a specific Android device.
     * the method returns an absolute path to where file of your app will be stored
     */
    private String resolveDataDir() {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.applicationInfo.dataDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A null result makes every folder path resolve relative to the working directory
            // instead of the data directory.
            return null;
        }
    }

    public static AppFileManager getInstance() {
        return instance;
    }

    /**
     * The method must be initialized at the beginning of the program, because it is managed all operations on folders and files.
     */
    public static AppFileManager initialize(Context context) {
        // Only the first context passed is kept; later calls return the existing instance
        // unchanged.
        if (instance == null) {
            instance = new AppFileManager(context);
        }
        return instance;
    }

    /**
     * For each enum value creates a directory valid for this name, e.g for Enum field: Movies, the folder "Movies" will be created in the application directory.
     */
    private void createDirectories() {
        baseDir = resolveDataDir();
        for (FolderType type : FolderType.values()) {
            File directory = new File(baseDir,type.label);
            // Existing folders are left as they are; a failed mkdirs is silent, and only successes
            // are logged.
            if (!directory.exists()) {
                if (directory.mkdirs()) {
                    BaseActivity.logDebug(directory.getAbsolutePath() + " Created");
                }
            }
        }
    }


    /**
     * returns a File by file name and folder.
     */
    public File getFile(String filename, FolderType folder){
        // For filename "a.svg" and SVGs this gives baseDir + "/SVGs/a.svg".
        return new File(baseDir + "/" + folder.label,filename);
    }

    /**
     * Should check at the beginning of the program that the structure of the folders has correctly generated, or if kod runs the first time
     */
    public boolean isFirstLaunch(){
        // Defaults to false, so before markFirstInitialized runs this returns false, and true
        // afterwards.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("FIRST_INITIALIZE",false);
    }


    /**
     * deletes file by name and folderType <p>
     * In Returns true if and only if the file or directory is successfully deleted, false otherwise<p>
     */
    public boolean deleteFile(String filename, FolderType folder){
        File file = new File(baseDir + "/" + folder.label, filename);
        // Returns false when the file does not exist.
        return file.delete();
    }


    /**
     * Saving file on device. you need inputstream, file name and Folder where file will be assign.
     */
    public boolean saveStream(InputStream data, String fileName, FolderType assignedFolderType) {
        int size = 0;
        byte[] buffer = new byte[1024];

        try {
            File createdDatabaseDir = new File(baseDir, assignedFolderType.label);

            // Recreates the folder in case it was removed after startup.
            if (!createdDatabaseDir.exists()) createdDatabaseDir.mkdirs();

            if (createdDatabaseDir.canWrite()) {

                File database = new File(createdDatabaseDir, fileName);
                OutputStream os = new FileOutputStream(database);

                // Copies in 1024-byte chunks until read reports end of stream; the caller's stream
                // is closed only on success.
                while ((size = data.read(buffer)) > 0) {
                    os.write(buffer, 0, size);
                }
                os.close();
                os.flush();
                data.close();
                return true;
            }

        } catch (Exception e) {
            e.getStackTrace();
        }
        // Any exception or a non-writable folder ends here with false, leaving a partly written
        // file possible.
        return false;
    }


    /**
     *  mark App as initialized
     * */
    public void markFirstInitialized() {
        // commit writes synchronously, so the flag is stored before this returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("FIRST_INITIALIZE",true).commit();
    }




}
