/*
 * Drives the start screen through StartSectionLoader: onCreate asks it to log in and fetch the app
 * info, and the loader calls back through the StartSectionView methods. onAppInfoLoaded applies
 * the stored images, colours and language list, showLanguageSelection reveals the picker, and a
 * choice stores the language and asks the loader for the rest. onDataReady opens the next screen
 * with the launch extras and finishes this one.
 */
package mobi.telvonia.demo.start_section;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import mobi.telvonia.demo.activities.HelpActivity;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.storage.AppFileManager;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.demo.views.LanguageView;
import mobi.telvonia.demo.views.StartBackground;
import mobi.telvonia.malawiosna.R;

/**
 * Launcher: loads the configuration, lets the user pick the language, then opens the help slides
 * on the first start or the dashboard. Notification extras (action_id, action_detail_id) are
 * handed on to the dashboard.
 */
public class StartActivity extends AppCompatActivity implements StartSectionView {

    private StartBackground background;
    private LanguageView languageView;
    private StartSectionLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        background = findViewById(R.id.start_background);
        languageView = findViewById(R.id.language_view);
        // Hidden until the loader asks for the choice through showLanguageSelection.
        languageView.setVisibility(View.INVISIBLE);
        languageView.setOnLanguageChoose(language -> {
            ThisApplication.getSettings().setCurrentAppLanguage(language);
            ThisApplication.setLocale(this);
            // Disabling the view keeps a second tap from starting the fetches again.
            languageView.setEnabled(false);
            loader.fetchSuboages();
            loader.fetchSubpages();
        });

        // Fonts load here and again in onAppInfoLoaded, after the fetched configuration is stored.
        ViewHelper.loadFonts(this);
        // The loader gets this activity as its StartSectionView and reports back through its
        // methods.
        loader = new StartSectionLoader(this, RetrofitClient.createService(ApiService.class));
        loader.login();
        loader.fetchAppInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps the newest intent, so onDataReady forwards the extras of the latest launch rather
        // than the first.
        setIntent(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onAppInfoLoaded() {
        ViewHelper.loadFonts(this);
        background.loadBackground(AppFileManager.getInstance().getFile("background_start_img", AppFileManager.FolderType.Images),
                ViewHelper.getColorForRole(this, ViewHelper.ColorRole.kolor2));
        background.setLogo(AppFileManager.getInstance().getFile("logo_img", AppFileManager.FolderType.Images));
        languageView.setLanguages(ThisApplication.getSettings().getAppLanguages());
        languageView.updateColors();
    }

    @Override
    public void showLanguageSelection() {
        languageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDataReady() {
        // isIntroStart picks the help slides over the dashboard.
        Intent intent = new Intent(this, ThisApplication.getSettings().isIntroStart() ? HelpActivity.class : MainActivity.class);
        if (getIntent().getExtras() != null) {
            // All extras are copied, which carries action_id and action_detail_id along.
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        // finish removes the launcher, so Back from the next screen does not return to it.
        finish();
    }
}
