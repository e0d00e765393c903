/*
 * Builds and keeps an offline copy of the app's content. It first asks the server which modules
 * can be updated, then fetches offline content, routes and calendar events, replaces the matching
 * stored Realm rows and queues every image, MP3 and MP4 they reference. Two shared counters
 * measure progress: each queued item adds one to the total, each success adds one to the completed
 * count, and each failure takes one off the total, so the view always sees completed against
 * achievable. Every in-flight image target, file task and tile download is tracked so that release
 * can stop them, and late network answers are ignored once the Realm is closed.
 */
package mobi.telvonia.demo.controllers.offline;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.tbruyelle.rxpermissions.RxPermissions;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.RealmResults;
import io.realm.Realm;

import org.osmdroid.tileprovider.cachemanager.CacheManager;
import org.osmdroid.util.GeoPoint;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.calendar.details.model.EventDetails;
import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.controllers.offline.entries.Category;
import mobi.telvonia.demo.controllers.offline.entries.ModuleUpdate;
import mobi.telvonia.demo.controllers.offline.entries.OfflineContent;
import mobi.telvonia.demo.controllers.offline.entries.Stop;
import mobi.telvonia.demo.controllers.offline.model.route.Route;
import mobi.telvonia.demo.controllers.offline.model.route.RouteBundle;
import mobi.telvonia.demo.controllers.route.data.RouteStop;
import mobi.telvonia.demo.start_section.model2.Suboage;
import mobi.telvonia.demo.storage.AppFileManager;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.malawiosna.R;

/**
 * Presenter whose steps all run on the main thread (Retrofit callbacks on Android, Glide callbacks
 * and AsyncTask.onPostExecute), so the shared counters and lists are read and written without
 * locking.
 */
public class OfflineDownloadPresenter extends MvpBasePresenter<SettingsView> {
    private ApiService api;
    /**
     * Items finished so far; it only grows, by one for each image or file that finished without
     * error.
     */
    private Double completedItems = 0.0;
    /**
     * Items expected; it grows as items are queued and shrinks by one for each failure. For
     * example, 2 category images plus a stop with 3 media and an audioguide give 6, and one failed
     * image leaves 5.
     */
    private Double totalItems = 0.0;
    private Realm realm;
    /**
     * Module status list from the server; it is replaced by the response body even when that
     * response is then rejected.
     */
    private List<ModuleUpdate> offlineItems;
    /**
     * Glide targets still waiting, kept so that releaseResources can clear them; successful
     * targets remove themselves.
     */
    private List<SimpleTarget> imageTargets;
    /**
     * File downloads still running, kept so that releaseResources can cancel them; each task
     * removes itself in onPostExecute.
     */
    private List<AsyncTask> downloadTasks;
    /**
     * Set only once a map download has started, which is why releaseResources checks it for null.
     */
    private CacheManager mapDownloader;

    /**
     * Opens a Realm instance that this presenter owns until release closes it; reopenRealm must be
     * called before reusing the presenter after release.
     */
    public OfflineDownloadPresenter(ApiService service, List<ModuleUpdate> offlineItems) {
        api = service;
        this.offlineItems = offlineItems;
        realm = Realm.getDefaultInstance();
        imageTargets = new ArrayList<>();
        downloadTasks = new ArrayList<>();
    }

    /**
     * Starts the whole chain: status list, then onListLoaded, then the four content loads.
     */
    public void loadOfflineList() {
        ifViewAttached(view -> {
            fetchOfflineList(view);
        });
    }

    /**
     * Frees Realm, image targets, file tasks and tile jobs; it needs an attached view, because
     * Glide.clear takes the view's context.
     */
    public void release() {
        ifViewAttached(this::releaseResources);
    }

    /**
     * Replaces the Realm closed by release, so that the isClosed checks in the callbacks pass
     * again.
     */
    public void reopenRealm() {
        realm = Realm.getDefaultInstance();
    }

    public void startMapDownload(ArrayList<GeoPoint> points) {
        ifViewAttached(view -> downloadMaps(points, view));
    }

    public void loadCalendar() {
        ifViewAttached(this::fetchCalendarData);
    }

    public void loadOfflineContent() {
        ifViewAttached(this::fetchOfflineData);
    }

    public void loadMaps() {
        ifViewAttached(this::fetchMapData);
    }

    /**
     * Like the other small wrappers, it re-checks through Mosby's ifViewAttached at the moment the
     * step runs, so a step reached after the view detached is silently dropped.
     */
    private void loadStartImages() {
        ifViewAttached(this::fetchStartImages);
    }

    private void queueMp3(String link) {
        ifViewAttached(view -> downloadMp3(link, view));
    }

    private void loadCalendarData(List<EventDetails> details) {
        ifViewAttached(view -> queueCalendarImages(details, view));
    }

    private void loadOfflineData(OfflineContent content) {
        ifViewAttached(view -> queueOfflineMedia(content, view));
    }

    private void loadMapData(RouteBundle bundle) {
        ifViewAttached(view -> queueMapImages(bundle, view));
    }

    private void queueNewsMedia(List<MediaItem> media) {
        ifViewAttached(view -> loadNewsMedia(media, view));
    }

    private void queueMp4(String link) {
        ifViewAttached(view -> downloadMp4(link, view));
    }

    /**
     * Downloads one MP3 into the Movies folder on a background thread and reports the result to
     * the counters on the main thread. The caller must already have added one to totalItems for
     * this link.
     */
    private void downloadMp3(final String link, SettingsView view) {
        AsyncTask<Void, Void, Void> downloader = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // A malformed link throws MalformedURLException, which is an IOException, so
                    // it is counted as a failure rather than crashing.
                    URL url = new URL(link);
                    URLConnection connection = url.openConnection();
                    int cLength = connection.getContentLength();
                    DataInputStream stream = new DataInputStream(url.openStream());
                    // A streamed answer gives no content length (-1): then the stream is read to its end
                    byte[] buffer = cLength < 0 ? okio.Okio.buffer(okio.Okio.source(stream)).readByteArray() : new byte[cLength];
                    if (cLength >= 0) stream.readFully(buffer);
                    stream.close();
                    // The file name is the text after the last slash, for example "b.mp3" from
                    // ".../a/b.mp3". A link with no slash gives lastIndexOf -1, so the whole link
                    // is used.
                    DataOutputStream fileOutput = new DataOutputStream(new FileOutputStream(AppFileManager.getInstance().getFile(link.substring(link.lastIndexOf('/') + 1), AppFileManager.FolderType.Movies)));
                    fileOutput.write(buffer);
                    fileOutput.flush();
                    fileOutput.close();
                } catch (IOException e) {
                    // Set on the worker thread and read in onPostExecute; AsyncTask makes the
                    // write visible on the main thread.
                    failed = true;
                }
                return null;
            }

            // Defaults to false, so a download that throws nothing counts as completed.
            private boolean failed;

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // A failure shrinks the total instead of being counted as done, so the bar can
                // still reach completed equal to total.
                if (failed) {
                    totalItems -= 1.0;
                } else {
                    completedItems += 1.0;
                }
                // AsyncTask skips onPostExecute for a cancelled task, so cancelled downloads
                // neither change the counters nor leave this list.
                downloadTasks.remove(this);
                view.updateProgress(completedItems, totalItems);
            }
        };
        // Registered before execute, so releaseResources can cancel it even if it finishes later.
        downloadTasks.add(downloader);
        downloader.execute();
    }

    /**
     * Counts and queues every item of the offline content: category images, each stop's media and
     * its audioguide.
     */
    private void queueOfflineMedia(OfflineContent content, SettingsView view) {
        // Category images are added to the total before they are queued in the last loop, so the
        // progress never shows them as done ahead of their count.
        totalItems += content.getCategories().size();
        view.updateProgress(completedItems, totalItems);
        for (Stop item : content.getItems()) {
            totalItems += item.getMedia().size();
            view.updateProgress(completedItems, totalItems);
            // The media of this stop were already counted just above; loadNewsMedia only starts
            // downloads and adds nothing to the total.
            queueNewsMedia(item.getMedia());
            // Unlike routes, an empty audioguide string is skipped here and not counted.
            if (item.getAudioguide() != null && !item.getAudioguide().isEmpty()) {
                totalItems += 1;
                view.updateProgress(completedItems, totalItems);
                queueMp3(item.getAudioguide());
            }
        }
        for (Category category : content.getCategories()) {
            // Each target is a fresh anonymous object, so that remove(this) takes out exactly this
            // request's entry.
            SimpleTarget<File> cTarget = new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, com.bumptech.glide.request.transition.Transition<? super File> transition) {
                    // A failed target is not removed from imageTargets, so releaseResources may
                    // still clear it later.
                    imageTargets.remove(this);
                    completedItems = completedItems + 1;
                    view.updateProgress(completedItems, totalItems);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // A failed image no longer counts towards the total
                    totalItems = totalItems - 1;
                    view.updateProgress(completedItems, totalItems);
                    super.onLoadFailed(errorDrawable);
                }
            };
            imageTargets.add(cTarget);
            // downloadOnly stores the image in Glide's disk cache and hands back the File, so
            // later screens can load it without a network call.
            Glide.with(view.getContext()).downloadOnly().load(category.getImage()).into(cTarget);
        }
    }

    /**
     * Counts each event's media and queues them; events with no media add nothing.
     */
    private void queueCalendarImages(List<EventDetails> items, SettingsView view) {
        for (EventDetails item : items) {
            totalItems += item.getMedia().size();
            view.updateProgress(completedItems, totalItems);
            queueNewsMedia(item.getMedia());
        }
    }

    /**
     * Same counting scheme as queueOfflineMedia, for route categories, route media, route
     * audioguides and out-of-route sounds.
     */
    private void queueMapImages(RouteBundle bundle, SettingsView view) {
        totalItems += bundle.getCategories().size();
        view.updateProgress(completedItems, totalItems);
        for (Route route : bundle.getItems()) {
            totalItems += route.getMedia().size();
            view.updateProgress(completedItems, totalItems);
            view.updateProgress(completedItems, totalItems);
            queueNewsMedia(route.getMedia());
            // Only null is checked here, so a route audioguide that is an empty string is still
            // queued and counted.
            if (route.getAudioguide() != null) {
                queueMp3(route.getAudioguide());
                totalItems += 1;
                view.updateProgress(completedItems, totalItems);
            }
            if (route.getOutOfRouteSound() != null) {
                queueMp3(route.getOutOfRouteSound());
                totalItems += 1;
                view.updateProgress(completedItems, totalItems);
            }
        }
        // These category targets have no onLoadFailed, so a failed image keeps its place in the
        // total.
        for (Category category : bundle.getCategories()) {
            SimpleTarget<File> cTarget = new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, com.bumptech.glide.request.transition.Transition<? super File> transition) {
                    imageTargets.remove(this);
                    completedItems = completedItems + 1;
                    view.updateProgress(completedItems, totalItems);
                }
            };
            imageTargets.add(cTarget);
            Glide.with(view.getContext()).downloadOnly().load(category.getImage()).into(cTarget);
        }
    }

    /**
     * Starts downloads for a media list whose items the caller has already counted. Each item is
     * routed by its type, and an item of any other type is never started.
     */
    private void loadNewsMedia(List<MediaItem> media, SettingsView view) {
        for (MediaItem item : media) {
            // Images go through Glide's download-only path; MP3 and MP4 links go to separate file
            // tasks with their own folders.
            if (item.getMediaType() == MediaItem.MediaType2.PICTURE) {
                SimpleTarget<File> oTarget = new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, com.bumptech.glide.request.transition.Transition<? super File> transition) {
                        imageTargets.remove(this);
                        completedItems = completedItems + 1;
                        view.updateProgress(completedItems, totalItems);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        totalItems = totalItems - 1;
                        view.updateProgress(completedItems, totalItems);
                        super.onLoadFailed(errorDrawable);
                    }
                };
                imageTargets.add(oTarget);
                Glide.with(view.getContext()).downloadOnly().load(item.getUrl()).into(oTarget);
            }
            if (item.getMediaType() == MediaItem.MediaType2.MP3) {
                queueMp3(item.getUrl());
            }
            if (item.getMediaType() == MediaItem.MediaType2.MP4) {
                queueMp4(item.getUrl());
            }
        }
    }

    /**
     * Same as downloadMp3 except that the file goes into the MP4 folder type.
     */
    private void downloadMp4(final String link, SettingsView view) {
        AsyncTask<Void, Void, Void> downloader = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    URL url = new URL(link);
                    URLConnection connection = url.openConnection();
                    int cLength = connection.getContentLength();
                    DataInputStream stream = new DataInputStream(url.openStream());
                    // A streamed answer gives no content length (-1): then the stream is read to its end
                    byte[] buffer = cLength < 0 ? okio.Okio.buffer(okio.Okio.source(stream)).readByteArray() : new byte[cLength];
                    if (cLength >= 0) stream.readFully(buffer);
                    stream.close();
                    // The name is derived exactly as for MP3, but the MP4 folder keeps it apart
                    // from the MP3 files.
                    DataOutputStream fileOutput = new DataOutputStream(new FileOutputStream(AppFileManager.getInstance().getFile(link.substring(link.lastIndexOf('/') + 1), AppFileManager.FolderType.MP4)));
                    fileOutput.write(buffer);
                    fileOutput.flush();
                    fileOutput.close();
                } catch (IOException e) {
                    failed = true;
                }
                return null;
            }

            private boolean failed;

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (failed) {
                    totalItems -= 1.0;
                } else {
                    completedItems += 1.0;
                }
                downloadTasks.remove(this);
                view.updateProgress(completedItems, totalItems);
            }
        };
        downloadTasks.add(downloader);
        downloader.execute();
    }

    /**
     * Posts the user token and current language name, and on success replaces all stored events
     * with the response before queuing their media.
     */
    private void fetchCalendarData(SettingsView view) {
        JsonObject body = new JsonObject();
        body.add("token", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getUserToken(view.getContext())));
        body.add("lang", new Gson().toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));
        api.fetchOfflineCalendarList(body).enqueue(new Callback<List<EventDetails>>() {
            @Override
            public void onResponse(Call<List<EventDetails>> call, Response<List<EventDetails>> response) {
                // After release the Realm is closed, so a late answer must not touch it.
                if (realm.isClosed()) return;
                List<EventDetails> details = response.body();
                // Data is stored only for HTTP 200 when SessionManager.handleResponseCode also
                // accepts the code; every other case shows the generic error message.
                if (response.code() == 200 && SessionManager.handleResponseCode(response.code(), view.getContext())) {
                    realm.beginTransaction();
                    // Deleting then copying inside one transaction makes the stored set exactly
                    // the response, with no stale events left over.
                    realm.where(EventDetails.class).findAll().deleteAllFromRealm();
                    realm.copyToRealm(details);
                    realm.commitTransaction();
                    loadCalendarData(details);
                } else {
                    // The same message covers a rejected code and a network failure, so the view
                    // cannot tell them apart.
                    view.showMessage(view.getContext().getString(R.string.api_teapot_response));
                }
            }

            @Override
            public void onFailure(Call<List<EventDetails>> call, Throwable t) {
                view.showMessage(view.getContext().getString(R.string.api_teapot_response));
            }
        });
    }

    /**
     * Same request shape as the calendar fetch, returning one OfflineContent object that replaces
     * every stored one.
     */
    private void fetchOfflineData(SettingsView view) {
        JsonObject body = new JsonObject();
        body.add("token", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getUserToken(view.getContext())));
        body.add("lang", new Gson().toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));
        api.fetchOfflineCategoriesList(body).enqueue(new Callback<OfflineContent>() {
            @Override
            public void onResponse(Call<OfflineContent> call, Response<OfflineContent> response) {
                if (realm.isClosed()) return;
                OfflineContent content = response.body();
                if (response.code() == 200 && SessionManager.handleResponseCode(response.code(), view.getContext())) {
                    realm.beginTransaction();
                    // Old content rows are removed first, so only the newest download remains
                    // stored.
                    realm.where(OfflineContent.class).findAll().deleteAllFromRealm();
                    realm.copyToRealm(content);
                    realm.commitTransaction();
                    loadOfflineData(content);
                } else {
                    view.showMessage(view.getContext().getString(R.string.api_teapot_response));
                }
            }

            @Override
            public void onFailure(Call<OfflineContent> call, Throwable t) {
                view.showMessage(view.getContext().getString(R.string.api_teapot_response));
            }
        });
    }

    /**
     * Fetches routes, stores them, queues route media through loadMapData, then walks every stop
     * of every route to queue its audio and image and to collect its position for map tile
     * caching.
     */
    private void fetchMapData(SettingsView view) {
        JsonObject body = new JsonObject();
        body.add("token", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getUserToken(view.getContext())));
        body.add("lang", new Gson().toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));
        api.fetchOfflineRouteList(body).enqueue(new Callback<RouteBundle>() {
            @Override
            public void onResponse(Call<RouteBundle> call, Response<RouteBundle> response) {
                if (realm.isClosed()) return;
                RouteBundle bundle = response.body();
                if (response.code() == 200 && SessionManager.handleResponseCode(response.code(), view.getContext())) {
                    realm.beginTransaction();
                    realm.where(RouteBundle.class).findAll().deleteAllFromRealm();
                    realm.copyToRealm(bundle);
                    realm.commitTransaction();
                    loadMapData(bundle);
                    // Every stop adds a point, with or without media, so that the tile area covers
                    // the whole route.
                    ArrayList<GeoPoint> points = new ArrayList<>();
                    List<MediaItem> media = new ArrayList<>();
                    for (Route route : bundle.getItems()) {
                        for (RouteStop stop : route.getPoints()) {
                            GeoPoint point = new GeoPoint(stop.getLocation().getLatitude().doubleValue(), stop.getLocation().getLongitude().doubleValue());
                            // Each stop audioguide is counted before it is queued, so the finished
                            // count never outruns the total.
                            if (stop.getAudioguideUrl() != null) {
                                totalItems += 1;
                                view.updateProgress(completedItems, totalItems);
                                queueMp3(stop.getAudioguideUrl());
                            }
                            // Stop images are counted one by one here and collected into a single
                            // list, so that loadNewsMedia is called once for all of them.
                            if (stop.getImageUrl() != null && !stop.getImageUrl().isEmpty()) {
                                totalItems += 1;
                                view.updateProgress(completedItems, totalItems);
                                media.add(new MediaItem(stop.getImageUrl()));
                            }
                            points.add(point);
                        }
                    }
                    // If media is empty this does nothing.
                    queueNewsMedia(media);
                    // The view's context must be a MainActivity, or the cast throws. RxPermissions
                    // emits true only when both permissions are granted; errors are swallowed, so
                    // the tiles are then never fetched.
                    new RxPermissions((MainActivity) view.getContext()).request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION").subscribe((Boolean result) -> {
                        loadRouteMediaIfGranted(points, result);
                    }, (Throwable error) -> {
                    });
                } else {
                    view.showMessage(view.getContext().getString(R.string.api_teapot_response));
                }
            }

            // A refusal skips only the tile download; stop media is already queued by then.
            private void loadRouteMediaIfGranted(ArrayList<GeoPoint> points, Boolean result) {
                if (result) {
                    startMapDownload(points);
                }
            }

            @Override
            public void onFailure(Call<RouteBundle> call, Throwable t) {
                view.showMessage(view.getContext().getString(R.string.api_teapot_response));
            }
        });
    }

    /**
     * Asks the server for the module status list; onListLoaded runs only for code 200 with a
     * non-null body.
     */
    private void fetchOfflineList(SettingsView view) {
        JsonObject body = new JsonObject();
        body.add("token", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getUserToken(view.getContext())));
        api.fetchOfflineDataStatus(body).enqueue(new Callback<List<ModuleUpdate>>() {
            @Override
            public void onResponse(Call<List<ModuleUpdate>> call, Response<List<ModuleUpdate>> response) {
                // Stored before the code check, so a rejected answer still overwrites the list
                // passed to the constructor.
                offlineItems = response.body();
                // The null check guards onListLoaded, whose else branch copies this list into
                // Realm.
                if (response.code() == 200 && SessionManager.handleResponseCode(response.code(), view.getContext()) && offlineItems != null) {
                    onListLoaded();
                } else {
                    view.showMessage(view.getContext().getString(R.string.api_teapot_response));
                }
            }

            @Override
            public void onFailure(Call<List<ModuleUpdate>> call, Throwable t) {
                view.showMessage(view.getContext().getString(R.string.api_teapot_response));
            }
        });
    }

    /**
     * Queues images of the stored Suboage rows. Each non-empty image adds one to the total, but
     * the view is told only when a callback fires.
     */
    private void fetchStartImages(SettingsView view) {
        RealmResults<Suboage> suboages = realm.where(Suboage.class).findAll();
        // copyFromRealm gives detached objects, so the loop does not read live Realm rows while
        // the downloads run.
        ArrayList<Suboage> boages = new ArrayList<>(realm.copyFromRealm(suboages));
        for (Suboage suboage : boages) {
            if (suboage.getImage() != null && !suboage.getImage().isEmpty()) {
                // Rows with a null or empty image add nothing and start no request.
                totalItems = totalItems + 1;
                SimpleTarget<File> oTarget = new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, com.bumptech.glide.request.transition.Transition<? super File> transition) {
                        imageTargets.remove(this);
                        completedItems = completedItems + 1;
                        view.updateProgress(completedItems, totalItems);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        totalItems = totalItems - 1;
                        view.updateProgress(completedItems, totalItems);
                        super.onLoadFailed(errorDrawable);
                    }
                };
                imageTargets.add(oTarget);
                Glide.with(view.getContext()).downloadOnly().load(suboage.getImage()).into(oTarget);
            }
        }
    }

    /**
     * The Realm is closed first, so any network callback that arrives afterwards returns at its
     * isClosed check.
     */
    private void releaseResources(SettingsView view) {
        // reopenRealm must follow before this presenter can start another load.
        realm.close();
        for (SimpleTarget target : imageTargets) {
            Glide.with(view.getContext()).clear(target);
        }
        // cancel(true) interrupts a running task; the task stays in the list, because only
        // onPostExecute removes it.
        for (AsyncTask task : downloadTasks) {
            task.cancel(true);
        }
        if (mapDownloader != null) {
            mapDownloader.cancelAllJobs();
        }
    }

    /**
     * Runs only while the Realm is open. The four loads run in both branches; the only difference
     * is that the server status list is stored when no ModuleUpdate rows exist yet.
     */
    private void onListLoaded() {
        if (realm.isClosed()) return;
        realm.beginTransaction();
        RealmResults<ModuleUpdate> items = realm.where(ModuleUpdate.class).findAll();
        ArrayList<ModuleUpdate> updateItems = new ArrayList<>(realm.copyFromRealm(items));
        // Any stored row sends it here; in that case the new status list is not written.
        if (updateItems.size() > 0) {
            loadOfflineContent();
            loadMaps();
            loadCalendar();
            loadStartImages();
        } else {
            // copyToRealmOrUpdate overwrites rows with the same primary key instead of failing on
            // duplicates.
            realm.copyToRealmOrUpdate(offlineItems);
            loadOfflineContent();
            loadMaps();
            loadCalendar();
            loadStartImages();
        }
        // The network loads started above only enqueue calls, but loadStartImages reads Realm
        // right away, inside this still-open transaction.
        realm.commitTransaction();
    }

    /**
     * Caches map tiles for the route points; the view must supply a map view, and the area follows
     * the points it is given.
     */
    private void downloadMaps(ArrayList<GeoPoint> points, SettingsView view) {
        org.osmdroid.config.Configuration.getInstance().setUserAgentValue("com.example.offlineguide");
        // osmdroid's configuration is loaded from the default shared preferences before
        // CacheManager is built, so the tile cache uses the stored settings and the user agent set
        // above.
        org.osmdroid.config.Configuration.getInstance().load(view.getContext(), PreferenceManager.getDefaultSharedPreferences(view.getContext()));
        org.osmdroid.util.BoundingBox.fromGeoPoints(points);
        // Stored in the field so that releaseResources can cancel its jobs.
        mapDownloader = new CacheManager(view.getMapView());
        // Caches map tiles around the route points for zoom levels 11 to 14
        mapDownloader.downloadAreaAsync(view.getContext(), points, 11, 14, new CacheManager.CacheManagerCallback() {
            @Override
            public void onTaskComplete() {
                view.showMessage(view.getContext().getString(R.string.maps_downloaded));
            }

            @Override
            public void updateProgress(int size, int i, int j, int k) {

            }

            @Override
            public void setPossibleTilesInArea(int progress) {

            }

            @Override
            public void onTaskFailed(int i) {

            }

            @Override
            public void downloadStarted() {

            }
        });
    }
}
