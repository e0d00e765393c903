package mobi.telvonia.demo.controllers.offline;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import org.osmdroid.views.MapView;

/**
 * Settings view interface.
 */
public interface SettingsView extends MvpView {

    /**
     * Called when progress of downloading content by presenter needs to be updated.
     * @param progress Current progress level.
     * @param maxValue Maximum progress level.
     */
    void updateProgress(Double progress, Double maxValue);

    /**
     * Used for showing message on the screen.
     * @param message Message to be shown.
     */
    void showMessage(String message);

    /**
     * Get the view's map.
     * @return Returns map view object.
     */
    MapView getMapView();

    /**
     * Get the current context.
     * @return Returns the context.
     */
    Context getContext();
}
