/*
 * Callbacks the presenter uses to drive the main screen: the view supplies per-module click
 * listeners and the player service, and receives card, title, visibility and timer updates.
 * onTimerTick arrives on a Timer thread.
 */
package mobi.telvonia.demo.activities.main;

import android.view.View;

import mobi.telvonia.demo.activities.main.cache.StringPair;
import mobi.telvonia.demo.beacon.BeaconData;
import mobi.telvonia.demo.services.PlayerService;

public interface MainView {
    View.OnClickListener getButtonClickListener(int idModule);
    void refresh();

    void showCard(StringPair selectedItem);

    void setContentVisible(boolean visible);

    void onAllCardsCollected();

    void onTimerTick();

    PlayerService getPlayerService();

    void setTitle(String titleFromBundle);

    void showNextCard(BeaconData remainedItem, int size);
}
