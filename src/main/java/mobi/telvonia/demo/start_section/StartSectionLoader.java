/*
 * Loads the start screen's data from the API: the app configuration, the subsite list and the
 * topic list. It calls view.onDataReady only when three readiness flags are all set. fetchAppInfo
 * compares the server's update time with a locally stored value. When that value is missing or
 * older, prepareAppData saves the languages and configuration, then downloads images on a
 * background thread before marking the base data ready; otherwise only the language list is
 * rebuilt. fetchSuboages and fetchSubpages send the current app language, so a language must
 * already be chosen before they are called. Each replaces its Realm table and sets its own flag.
 */
package mobi.telvonia.demo.start_section;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.uploads.responses.BasicResponse;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.category_coupons.list.i.Category;
import mobi.telvonia.demo.controllers.tags.viewstate.TagEntity;
import mobi.telvonia.demo.start_section.model2.Suboage;
import mobi.telvonia.demo.start_section.model.LocalizedText;
import mobi.telvonia.demo.start_section.model.MenuModule;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.start_section.model.config.CaseInsensitiveName;
import mobi.telvonia.demo.storage.AppFileManager;
import mobi.telvonia.demo.utils.SessionManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StartSectionLoader {

    private ApiService api;

    private StartSectionView view;

    private AppConfig appInfo;

    private List<Suboage> suboages;

    private List<Category> subpages;

    /**
     * Each of the three flags is set by a different callback, and checkReady needs all three.
     * login and the background image task can also set baseReady.
     */
    private boolean baseReady = false;

    private boolean suboagesReady = false;

    private boolean subpagesReady = false;

    /**
     * Languages offered for selection, rebuilt from scratch by each buildSections call and saved
     * to settings by prepareAppData.
     */
    private List<CaseInsensitiveName> pendingSections = new ArrayList<>();

    public StartSectionLoader(StartSectionView view, ApiService apiService) {
        this.api = apiService;
        this.view = view;
    }

    /**
     * Reads the configuration back from settings rather than from appInfo, so it must run after
     * saveAppInfo. It does network I/O and is only called from the background task. A failed
     * download returns a null stream and leaves any previously cached file in place.
     */
    private void cacheImages() {
        AppConfig config = ThisApplication.getSettings().getAppInfo();

        if (config.getBackground()!=null) {
            InputStream is = openStream(config.getBackground());

            if (is != null)
                AppFileManager.getInstance().saveStream(is, "background_img", AppFileManager.FolderType.Images);
        }

        if (config.getLogo()!=null) {
            InputStream is = openStream(config.getLogo());

            if (is != null)
                AppFileManager.getInstance().saveStream(is, "logo_img", AppFileManager.FolderType.Images);
        }

        if (config.getLogoTopBar()!=null) {
            // A null top-bar logo leaves the cached file alone, but an empty string deletes it, so
            // the view stops showing an old logo.
            if (!config.getLogoTopBar().isEmpty()) {
                InputStream is = openStream(config.getLogoTopBar());

                if (is != null)
                    AppFileManager.getInstance().saveStream(is, "logo_top_img", AppFileManager.FolderType.Images);
            } else {
                AppFileManager.getInstance().deleteFile("logo_top_img", AppFileManager.FolderType.Images);
            }
        }

        if (config.getMainImage()!=null) {
            InputStream is = openStream(config.getMainImage());

            if (is != null)
                AppFileManager.getInstance().saveStream(is, "background_start_img", AppFileManager.FolderType.Images);
        }

        // Each icon is stored under its map key in the SVGs folder. This includes the module icons
        // that prepareAppData adds under module names.
        if(config.getMapIconsSvg()!=null){
            for(Map.Entry<String, String> entry : config.getMapIconsSvg().entrySet()){
                if(entry.getKey()!=null && entry.getValue()!=null){
                    InputStream is = openStream(entry.getValue());
                    if (is != null)
                        AppFileManager.getInstance().saveStream(is, entry.getKey(), AppFileManager.FolderType.SVGs);
                }
            }
        }
    }

    /**
     * doInBackground runs the downloads off the UI thread. onPostExecute then sets baseReady, runs
     * checkReady and shows the language selection, so the view never sees those steps before the
     * images are cached.
     */
    private void loadImagesAsync() {
        AsyncTask<Void, Void, Void> async = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                cacheImages();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                view.onAppInfoLoaded();
                baseReady = true;
                checkReady();
                view.showLanguageSelection();
                super.onPostExecute(aVoid);
            }
        };
        // THREAD_POOL_EXECUTOR lets this task run in parallel instead of queueing behind other
        // AsyncTasks on the default serial executor.
        async.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Takes languages only from the first module's translations and keeps those with non-empty
     * text. For example, translations en "Menu" and de "" yield just en. With no modules the list
     * stays empty.
     */
    private void buildSections(){
        pendingSections = new ArrayList<CaseInsensitiveName>();

        if (appInfo.getModules().size() > 0) {
            MenuModule menuModule = appInfo.getModules().get(0);

            for (LocalizedText text : menuModule.getTranslations()) {
                if (text.getTranslate() != null && !text.getTranslate().equals("") && !text.getTranslate().isEmpty()) {
                    CaseInsensitiveName obj = new CaseInsensitiveName();
                    obj.setName(text.getLang());
                    pendingSections.add(obj);
                }
            }
        }
    }

    /**
     * Returns the open response stream only on HTTP 200. Any other status or an IOException gives
     * null, which every caller checks before saving.
     */
    private InputStream openStream(String path){
        InputStream inputStream = null;

        try{
            URL url = new URL(path);

            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.setDoInput(true);
            con.connect();

            if(con.getResponseCode() == HttpURLConnection.HTTP_OK){
                inputStream = con.getInputStream();
            }
        }catch (IOException e){}

        return inputStream;
    }

    /**
     * The order matters: languages are saved, each module's icon URL is merged into the SVG map
     * keyed by module name, the configuration is saved, and only then does loadImagesAsync read it
     * back.
     */
    private void prepareAppData() {
        buildSections();
        ThisApplication.getSettings().saveAppLanguages(pendingSections);

        for(MenuModule module : appInfo.getModules()){
            appInfo.getMapIconsSvg().put(module.getName(), module.getIconUrl());
        }

        ThisApplication.getSettings().saveAppInfo(appInfo);
        loadImagesAsync();
    }

    /**
     * Can run many times as callbacks arrive, and fires onDataReady on every call made after all
     * three flags are true.
     */
    public boolean checkReady() {
        if (baseReady && suboagesReady && subpagesReady) {
            Log.e("Check", "ready!");
            view.onDataReady();
        }
        return false;
    }

    /**
     * Sends the device id as "token". A failure is only logged, so baseReady stays false and
     * onDataReady is never reached from this path.
     */
    public void fetchAppInfo() {
        JsonObject token = new JsonObject();
        token.add("token", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getDeviceId()));

        api.fetchAppInfo(token).enqueue(new Callback<AppConfig>() {
            @Override
            public void onFailure(Call<AppConfig> call, Throwable t) {
                Log.e("AppInfo", "AppInfo Fail");
            }

            @Override
            public void onResponse(Call<AppConfig> call, Response<AppConfig> response) {

                appInfo = response.body();
                if (appInfo == null) {
                    Log.e("AppInfo", response.message());
                } else {
                    // The stored value is parsed as a number to compare with updateTime.
                    // Non-numeric text in either value makes Long.parseLong throw a
                    // NumberFormatException. For example, stored "1700" and server "1800" give
                    // 1800 > 1700, so prepareAppData runs.
                    long localTime = 0;
                    String prev = SessionManager.getInstance(view.getContext()).getStoredUniqueId(view.getContext());
                    if(prev.equals("")){
                        localTime = 0;
                    }else{
                        localTime = Long.parseLong(prev);
                    }

                    // Reload the configuration when nothing is stored or the server copy is newer
                    if(appInfo.getUpdateTime().equals("") || localTime == 0){
                        prepareAppData();
                    }else if(Long.parseLong(appInfo.getUpdateTime()) > localTime){
                        prepareAppData();
                    }else{
                        // The configuration is unchanged, so the language list is rebuilt from the
                        // received appInfo but nothing is saved and no images are downloaded.
                        buildSections();

                        // With several languages the user must pick one, so only baseReady is set
                        // and the other flags wait for fetchSuboages and fetchSubpages. With one
                        // or no language, all three flags are set at once and onDataReady fires
                        // without those fetches.
                        if(pendingSections.size() > 1) {
                            view.onAppInfoLoaded();
                            baseReady = true;
                            checkReady();
                            view.showLanguageSelection();
                        }else{
                            baseReady = true;
                            suboagesReady = true;
                            subpagesReady = true;
                            checkReady();
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the device id and the current app language name. The language comes from settings, so
     * it must be set before this call.
     */
    public void fetchSuboages() {

        JsonObject token = new JsonObject();
        token.add("token", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getDeviceId()));

        token.add("lang", new Gson().toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));

        api.fetchAppSubsiteList(token).enqueue(new Callback<List<Suboage>>() {
            @Override
            public void onFailure(Call<List<Suboage>> call, Throwable t) {
                Log.e("AppInfo", "Suboages fetch failed");
            }

            @Override
            public void onResponse(Call<List<Suboage>> call, Response<List<Suboage>> response) {
                suboages = response.body();
                if (suboages == null) {
                    Log.e("AppInfo", response.message());
                } else {

                    // Deleting all stored subsites and copying the new list happen in one
                    // transaction, so the table is fully replaced rather than merged. A subsite
                    // missing from the response disappears locally.
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    realm.where(Suboage.class).findAll().deleteAllFromRealm();

                    RealmList<Suboage> aa = new RealmList<>();
                    aa.addAll(suboages);

                    Log.d("essaa", suboages.toString());
                    realm.copyToRealmOrUpdate(aa);

                    realm.commitTransaction();
                    realm.close();
                    suboagesReady = true;
                    checkReady();
                }
            }
        });
    }

    /**
     * Works like fetchSuboages for topic categories, and also makes sure each category has a
     * matching TagEntity.
     */
    public void fetchSubpages() {

        JsonObject token = new JsonObject();
        token.add("token", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getDeviceId()));
        token.add("lang", new Gson().toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));

        api.fetchTagsList(token).enqueue(new Callback<List<Category>>() {
            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                Log.e("AppInfo", "Subpages fetch failed");
            }

            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                subpages = response.body();
                if (subpages == null) {
                    Log.e("tags", response.message());
                } else {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    realm.where(Category.class).findAll().deleteAllFromRealm();

                    RealmList<Category> aa = new RealmList<>();
                    aa.addAll(subpages);

                    // Add an unsubscribed tag entry for every topic not stored yet
                    for (Category c : subpages) {
                        // TagEntity rows are matched by id, and existing rows are left untouched
                        // so their subscription state survives a refresh. For example, with
                        // categories 1 and 2 where 1 is already stored as subscribed, only 2 is
                        // created, unsubscribed.
                        RealmQuery<TagEntity> rr = realm.where(TagEntity.class);
                        rr.equalTo("id", c.getId());

                        TagEntity se = rr.findFirst();
                        if (se == null) {

                            se = new TagEntity();
                            se.setSubscribed(false);

                            se.setId(c.getId());
                            se.setName(c.getTopicName());
                            realm.copyToRealmOrUpdate(se);
                        }

                    }

                    // Categories are copied in the same transaction as the tag entries, so both
                    // become visible together on commit.
                    realm.copyToRealmOrUpdate(aa);

                    realm.commitTransaction();
                    realm.close();
                    subpagesReady = true;
                    checkReady();
                }
            }
        });
    }

    /**
     * Sends the device id as "uuid" and the advertising id as "android_id". baseReady is set only
     * when the response has no body; a parsed body is logged through getError.
     */
    public void login() {
        JsonObject token = new JsonObject();
        token.add("uuid", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getDeviceId()));
        token.add("android_id", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getAdvertisingId(view.getContext())));

        api.loginUser(token).enqueue(new Callback<BasicResponse>() {
            @Override
            public void onFailure(Call<BasicResponse> call, Throwable t) {
                Log.e("Login", "Start crash");
            }

            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                BasicResponse resp = response.body();
                if (resp != null) {
                    Log.e("Login", resp.getError());
                } else {
                    baseReady = true;
                    checkReady();
                }
            }
        });
    }
}
