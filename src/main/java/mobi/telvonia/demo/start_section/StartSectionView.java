/*
 * Callbacks a start screen implements so StartSectionLoader can report its progress, plus the
 * Context the loader works in.
 */
package mobi.telvonia.demo.start_section;

import android.content.Context;

/**
 * Start screen driven by StartSectionLoader.
 */
public interface StartSectionView {

    Context getContext();

    /**
     * The configuration and its images are stored and can be shown.
     */
    void onAppInfoLoaded();

    /**
     * The user picks the language before the subsites and tags are fetched in it.
     */
    void showLanguageSelection();

    /**
     * Configuration, subsites and tags are all stored: the app can open.
     */
    void onDataReady();
}
