package mobi.telvonia.demo.controllers.offline;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.bumptech.glide.c_2;
import com.bumptech.glide.r.l.h_2;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.tbruyelle.rxpermissions.RxPermissions;

import e.c.b.e_2;
import e.c.b.m;

import io.realm.e0;
import io.realm.t;

import j.b.e.m.a;
import j.b.f.f_2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import k.b;
import k.d_2;
import k.r;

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

public class OfflineDownloadPresenter extends MvpBasePresenter<SettingsView> {
    private ApiService api;
    private Double completedItems = 0.0;
    private Double totalItems = 0.0;
    private t realm;
    private List<ModuleUpdate> offlineItems;
    private List<h_2> imageTargets;
    private List<AsyncTask> downloadTasks;
    private a mapDownloader;

    public OfflineDownloadPresenter(ApiService service, List<ModuleUpdate> offlineItems) {
        api = service;
        this.offlineItems = offlineItems;
        realm = t.b0();
        imageTargets = new ArrayList<>();
        downloadTasks = new ArrayList<>();
    }

    public void loadOfflineList() {
        ifViewAttached(view -> {
            fetchOfflineList(view);
        });
    }

    public void release() {
        ifViewAttached(this::releaseResources);
    }

    public void reopenRealm() {
        realm = t.b0();
    }

    public void startMapDownload(ArrayList<f_2> points) {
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

    private void downloadMp3(final String link, SettingsView view) {
        AsyncTask<Void, Void, Void> downloader = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    URL url = new URL(link);
                    URLConnection connection = url.openConnection();
                    int cLength = connection.getContentLength();
                    DataInputStream stream = new DataInputStream(url.openStream());
                    byte[] buffer = new byte[cLength];
                    stream.readFully(buffer);
                    stream.close();
                    DataOutputStream fileOutput = new DataOutputStream(new FileOutputStream(AppFileManager.getInstance().getFile(link.substring(link.lastIndexOf('/') + 1), AppFileManager.FolderType.Movies)));
                    fileOutput.write(buffer);
                    fileOutput.flush();
                    fileOutput.close();
                } catch (IOException e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                completedItems += 1.0;
                downloadTasks.remove(this);
                view.updateProgress(completedItems, totalItems);
            }
        };
        downloadTasks.add(downloader);
        downloader.execute();
    }

    private void queueOfflineMedia(OfflineContent content, SettingsView view) {
        totalItems += content.getCategories().size();
        view.updateProgress(completedItems, totalItems);
        for (Stop item : content.getItems()) {
            totalItems += item.getMedia().size();
            view.updateProgress(completedItems, totalItems);
            queueNewsMedia(item.getMedia());
            if (item.getAudioguide() != null && !item.getAudioguide().isEmpty()) {
                totalItems += 1;
                view.updateProgress(completedItems, totalItems);
                queueMp3(item.getAudioguide());
            }
        }
        for (Category category : content.getCategories()) {
            h_2<File> cTarget = new h_2<File>() {
                @Override
                public void b(File resource, com.bumptech.glide.r.m.d_2<? super File> transition) {
                    imageTargets.remove(this);
                    completedItems = completedItems + 1;
                    view.updateProgress(completedItems, totalItems);
                }

                @Override
                public void e(Drawable errorDrawable) {
                    // A failed image no longer counts towards the total
                    totalItems = totalItems - 1;
                    view.updateProgress(completedItems, totalItems);
                    super.e(errorDrawable);
                }
            };
            imageTargets.add(cTarget);
            c_2.t(view.getContext()).n().Q0(category.getImage()).H0(cTarget);
        }
    }

    private void queueCalendarImages(List<EventDetails> items, SettingsView view) {
        for (EventDetails item : items) {
            totalItems += item.getMedia().size();
            view.updateProgress(completedItems, totalItems);
            queueNewsMedia(item.getMedia());
        }
    }

    private void queueMapImages(RouteBundle bundle, SettingsView view) {
        totalItems += bundle.getCategories().size();
        view.updateProgress(completedItems, totalItems);
        for (Route route : bundle.getItems()) {
            totalItems += route.getMedia().size();
            view.updateProgress(completedItems, totalItems);
            view.updateProgress(completedItems, totalItems);
            queueNewsMedia(route.getMedia());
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
        for (Category category : bundle.getCategories()) {
            h_2<File> cTarget = new h_2<File>() {
                @Override
                public void b(File resource, com.bumptech.glide.r.m.d_2<? super File> transition) {
                    imageTargets.remove(this);
                    completedItems = completedItems + 1;
                    view.updateProgress(completedItems, totalItems);
                }
            };
            imageTargets.add(cTarget);
            c_2.t(view.getContext()).n().Q0(category.getImage()).H0(cTarget);
        }
    }

    private void loadNewsMedia(List<MediaItem> media, SettingsView view) {
        for (MediaItem item : media) {
            if (item.getMediaType() == MediaItem.MediaType.PICTURE) {
                h_2<File> oTarget = new h_2<File>() {
                    @Override
                    public void b(File resource, com.bumptech.glide.r.m.d_2<? super File> transition) {
                        imageTargets.remove(this);
                        completedItems = completedItems + 1;
                        view.updateProgress(completedItems, totalItems);
                    }

                    @Override
                    public void e(Drawable errorDrawable) {
                        totalItems = totalItems - 1;
                        view.updateProgress(completedItems, totalItems);
                        super.e(errorDrawable);
                    }
                };
                imageTargets.add(oTarget);
                c_2.t(view.getContext()).n().Q0(item.getUrl()).H0(oTarget);
            }
            if (item.getMediaType() == MediaItem.MediaType.MP3) {
                queueMp3(item.getUrl());
            }
            if (item.getMediaType() == MediaItem.MediaType.MP4) {
                queueMp4(item.getUrl());
            }
        }
    }

    private void downloadMp4(final String link, SettingsView view) {
        AsyncTask<Void, Void, Void> downloader = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    URL url = new URL(link);
                    URLConnection connection = url.openConnection();
                    int cLength = connection.getContentLength();
                    DataInputStream stream = new DataInputStream(url.openStream());
                    byte[] buffer = new byte[cLength];
                    stream.readFully(buffer);
                    stream.close();
                    DataOutputStream fileOutput = new DataOutputStream(new FileOutputStream(AppFileManager.getInstance().getFile(link.substring(link.lastIndexOf('/') + 1), AppFileManager.FolderType.MP4)));
                    fileOutput.write(buffer);
                    fileOutput.flush();
                    fileOutput.close();
                } catch (IOException e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                completedItems += 1.0;
                downloadTasks.remove(this);
                view.updateProgress(completedItems, totalItems);
            }
        };
        downloadTasks.add(downloader);
        downloader.execute();
    }

    private void fetchCalendarData(SettingsView view) {
        m body = new m();
        body.l("token", new e_2().x(SessionManager.getInstance(view.getContext()).getToken(view.getContext())));
        body.l("lang", new e_2().x(ThisApplication.getInstance().getLocaleManager().getLanguage()));
        api.getCalendarEvents(body).a0(new d_2<List<EventDetails>>() {
            @Override
            public void b(b<List<EventDetails>> call, r<List<EventDetails>> response) {
                List<EventDetails> details = response.a();
                if (response.b() == 200 && SessionManager.isValidResponse(response.b(), view.getContext())) {
                    realm.a();
                    realm.j0(EventDetails.class).f().c();
                    realm.T(details);
                    realm.g();
                    loadCalendarData(details);
                } else {
                    view.showMessage(view.getContext().getString(R.string.api_teapot_response));
                }
            }

            @Override
            public void a(b<List<EventDetails>> call, Throwable t) {
                view.showMessage(view.getContext().getString(R.string.api_teapot_response));
            }
        });
    }

    private void fetchOfflineData(SettingsView view) {
        m body = new m();
        body.l("token", new e_2().x(SessionManager.getInstance(view.getContext()).getToken(view.getContext())));
        body.l("lang", new e_2().x(ThisApplication.getInstance().getLocaleManager().getLanguage()));
        api.getOfflineContent(body).a0(new d_2<OfflineContent>() {
            @Override
            public void b(b<OfflineContent> call, r<OfflineContent> response) {
                OfflineContent content = response.a();
                if (response.b() == 200 && SessionManager.isValidResponse(response.b(), view.getContext())) {
                    realm.a();
                    realm.j0(OfflineContent.class).f().c();
                    realm.R(content);
                    realm.g();
                    loadOfflineData(content);
                } else {
                    view.showMessage(view.getContext().getString(R.string.api_teapot_response));
                }
            }

            @Override
            public void a(b<OfflineContent> call, Throwable t) {
                view.showMessage(view.getContext().getString(R.string.api_teapot_response));
            }
        });
    }

    private void fetchMapData(SettingsView view) {
        m body = new m();
        body.l("token", new e_2().x(SessionManager.getInstance(view.getContext()).getToken(view.getContext())));
        body.l("lang", new e_2().x(ThisApplication.getInstance().getLocaleManager().getLanguage()));
        api.getRoutes(body).a0(new d_2<RouteBundle>() {
            @Override
            public void b(b<RouteBundle> call, r<RouteBundle> response) {
                RouteBundle bundle = response.a();
                if (response.b() == 200 && SessionManager.isValidResponse(response.b(), view.getContext())) {
                    realm.a();
                    realm.j0(RouteBundle.class).f().c();
                    realm.R(bundle);
                    realm.g();
                    loadMapData(bundle);
                    ArrayList<f_2> points = new ArrayList<>();
                    List<MediaItem> media = new ArrayList<>();
                    for (Route route : bundle.getItems()) {
                        for (RouteStop stop : route.getPoints()) {
                            f_2 point = new f_2(stop.getLocation().getLatitude().doubleValue(), stop.getLocation().getLongitude().doubleValue());
                            if (stop.getAudioguideUrl() != null) {
                                totalItems += 1;
                                view.updateProgress(completedItems, totalItems);
                                queueMp3(stop.getAudioguideUrl());
                            }
                            if (stop.getImageUrl() != null && !stop.getImageUrl().isEmpty()) {
                                totalItems += 1;
                                view.updateProgress(completedItems, totalItems);
                                media.add(new MediaItem(stop.getImageUrl()));
                            }
                            points.add(point);
                        }
                    }
                    queueNewsMedia(media);
                    new RxPermissions((MainActivity) view.getContext()).request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION").C((Boolean result) -> {
                        loadRouteMediaIfGranted(points, result);
                    }, (Throwable error) -> {
                    });
                } else {
                    view.showMessage(view.getContext().getString(R.string.api_teapot_response));
                }
            }

            private void loadRouteMediaIfGranted(ArrayList<f_2> points, Boolean result) {
                if (result) {
                    startMapDownload(points);
                }
            }

            @Override
            public void a(b<RouteBundle> call, Throwable t) {
                view.showMessage(view.getContext().getString(R.string.api_teapot_response));
            }
        });
    }

    private void fetchOfflineList(SettingsView view) {
        m body = new m();
        body.l("token", new e_2().x(SessionManager.getInstance(view.getContext()).getToken(view.getContext())));
        api.getModuleUpdates(body).a0(new d_2<List<ModuleUpdate>>() {
            @Override
            public void b(b<List<ModuleUpdate>> call, r<List<ModuleUpdate>> response) {
                offlineItems = response.a();
                if (response.b() == 200 && SessionManager.isValidResponse(response.b(), view.getContext()) && offlineItems != null) {
                    onListLoaded();
                } else {
                    view.showMessage(view.getContext().getString(R.string.api_teapot_response));
                }
            }

            @Override
            public void a(b<List<ModuleUpdate>> call, Throwable t) {
                view.showMessage(view.getContext().getString(R.string.api_teapot_response));
            }
        });
    }

    private void fetchStartImages(SettingsView view) {
        e0<Suboage> suboages = realm.j0(Suboage.class).f();
        ArrayList<Suboage> boages = new ArrayList<>(realm.M(suboages));
        for (Suboage suboage : boages) {
            if (suboage.getImage() != null && !suboage.getImage().isEmpty()) {
                totalItems = totalItems + 1;
                h_2<File> oTarget = new h_2<File>() {
                    @Override
                    public void b(File resource, com.bumptech.glide.r.m.d_2<? super File> transition) {
                        imageTargets.remove(this);
                        completedItems = completedItems + 1;
                        view.updateProgress(completedItems, totalItems);
                    }

                    @Override
                    public void e(Drawable errorDrawable) {
                        totalItems = totalItems - 1;
                        view.updateProgress(completedItems, totalItems);
                        super.e(errorDrawable);
                    }
                };
                imageTargets.add(oTarget);
                c_2.t(view.getContext()).n().Q0(suboage.getImage()).H0(oTarget);
            }
        }
    }

    private void releaseResources(SettingsView view) {
        realm.close();
        for (h_2 target : imageTargets) {
            c_2.t(view.getContext()).m(target);
        }
        for (AsyncTask task : downloadTasks) {
            task.cancel(true);
        }
        if (mapDownloader != null) {
            mapDownloader.a();
        }
    }

    private void onListLoaded() {
        realm.a();
        e0<ModuleUpdate> items = realm.j0(ModuleUpdate.class).f();
        ArrayList<ModuleUpdate> updateItems = new ArrayList<>(realm.M(items));
        if (updateItems.size() > 0) {
            loadOfflineContent();
            loadMaps();
            loadCalendar();
            loadStartImages();
        } else {
            realm.V(offlineItems);
            loadOfflineContent();
            loadMaps();
            loadCalendar();
            loadStartImages();
        }
        realm.g();
    }

    private void downloadMaps(ArrayList<f_2> points, SettingsView view) {
        j.b.b.a.a().m("com.example.offlineguide");
        j.b.b.a.a().E(view.getContext(), PreferenceManager.getDefaultSharedPreferences(view.getContext()));
        j.b.f.a.c(points);
        mapDownloader = new a(view.getMapView());
        // Caches map tiles around the route points for zoom levels 11 to 14
        mapDownloader.b(view.getContext(), points, 11, 14, new a.d_2() {
            @Override
            public void d() {
                view.showMessage(view.getContext().getString(R.string.maps_downloaded));
            }

            @Override
            public void a(int size, int i, int j, int k) {

            }

            @Override
            public void b(int progress) {

            }

            @Override
            public void e(int i) {

            }

            @Override
            public void c() {

            }
        });
    }
}
