/*
 * Shows an intro slideshow with one slide per configured menu module, except module id 13, and
 * then opens the main screen. The app language from settings is applied three ways: the base
 * context is wrapped at attach time, the activity and application resources are updated in
 * onCreate, and the locale is set again before a layout is inflated. Done and Skip both clear the
 * intro-start flag, start MainActivity and finish, so the intro is removed from the back stack.
 */
package mobi.telvonia.demo.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;

import java.util.Locale;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.help.HelpItem;
import mobi.telvonia.demo.controllers.help.HelpItemFragment;
import mobi.telvonia.demo.start_section.model.MenuModule;
import mobi.telvonia.demo.utils.LocaleContextWrapper;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class HelpActivity extends AppIntro {


    /**
     * Updates the activity's resources and then the application context's resources, so strings
     * fetched through either, such as getString in onCreate, use the chosen language.
     */
    private void applyLocale(String localeStr) {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = new Locale(localeStr);
        configuration.setLocale(locale);

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        resources = getApplicationContext().getResources();
        configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }




    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped before onCreate runs, so resources resolved during creation
        // already use the app language.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, ThisApplication.getSettings().getCurrentAppLanguage().getName()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate but before the skip and done labels are read, so those strings
        // come out in the app language.
        applyLocale(ThisApplication.getSettings().getCurrentAppLanguage().getName());
        setSkipText(getString(R.string.help_skip));
        setDoneText(getString(R.string.help_end));

        for(MenuModule module: ThisApplication.getSettings().getAppInfo().getModules()){
            // Module 13 gets no help slide; every other module gets one, in configuration order.
            if(module.getIdModule() == 13){
                continue;
            }

            addSlide(HelpItemFragment.newInstance(new HelpItem(module.getName(), ViewHelper.getLocalizedDescription(module), ViewHelper.getLocalizedName(module), module.getDefaultIconColor(), module.getPressedIconColor(), module.getBackgroundColor())));
        }

        // doneButton and skipButton come from AppIntro and are cast to TextView, so a non-text
        // view there would throw ClassCastException.
        ViewHelper.applyPrimaryTextColor(getApplicationContext(), (TextView) doneButton, (TextView) skipButton);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, (TextView) doneButton, (TextView) skipButton);


        ((TextView) skipButton).setTextColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.primaryColor));

        // With the backgrounds cleared, only the text shows, tinted in the primary colour.
        skipButton.setBackground(null);
        doneButton.setBackground(null);

        ((TextView) doneButton).setTextColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.primaryColor));

        setNextArrowColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.primaryColor));
        ((TextView) doneButton).setTextColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.primaryColor));
        setIndicatorColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor), ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.primaryColor));

    }


    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);

        Intent intent = new Intent(this, MainActivity.class);

        // Skip repeats these steps, so either way out of the intro leaves the flag cleared before
        // MainActivity starts.
        ThisApplication.getSettings().setIntroStart(false);



        startActivity(intent);
        finish();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        Intent intent = new Intent(this, MainActivity.class);

        ThisApplication.getSettings().setIntroStart(false);


        startActivity(intent);
        finish();
    }


    // reapplies the app locale before the layout is inflated
    @Override
    public void setContentView(int layoutResID) {
        ThisApplication.setLocale(this);
        super.setContentView(layoutResID);
    }
}
