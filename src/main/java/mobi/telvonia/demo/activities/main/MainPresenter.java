/*
 * Drives the main screen's card flow, layout choice and audio playback for a MainView. The
 * constructor builds one schema item per configured menu module and takes each click listener from
 * the view, so the view must answer getButtonClickListener while the presenter is being
 * constructed. Cards move from the remaining set to the selected set through selectCard, which
 * either asks the view to show the next remaining card or reports that all cards are collected.
 * fetchStartSection subscribes to the pair cache so each new pair stops playback and shows that
 * card. startPlayback plays the current pair and ticks the view every second, and cancelTimer must
 * run on teardown to stop both the timer and the subscription.
 */
package mobi.telvonia.demo.activities.main;

import android.view.View;

import com.bluelinelabs.conductor.Controller;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observer;
import rx.Subscription;

import mobi.telvonia.demo.activities.main.cache.PairCache;
import mobi.telvonia.demo.activities.main.cache.StringPair;
import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.beacon.BeaconData;
import mobi.telvonia.demo.controllers.dashboard.LayoutAController;
import mobi.telvonia.demo.controllers.dashboard.LayoutALessController;
import mobi.telvonia.demo.controllers.dashboard.LayoutBController;
import mobi.telvonia.demo.controllers.dashboard.LayoutBLessController;
import mobi.telvonia.demo.controllers.dashboard.LayoutCController;
import mobi.telvonia.demo.controllers.dashboard.LayoutDController;
import mobi.telvonia.demo.controllers.dashboard.LayoutEController;
import mobi.telvonia.demo.controllers.dashboard.LayoutFController;
import mobi.telvonia.demo.controllers.dashboard.LayoutGController;
import mobi.telvonia.demo.controllers.dashboard.LayoutHController;
import mobi.telvonia.demo.controllers.dashboard.LayoutIController;
import mobi.telvonia.demo.controllers.dashboard.LayoutJController;
import mobi.telvonia.demo.controllers.dashboard.LayoutKController;
import mobi.telvonia.demo.controllers.dashboard.LayoutLController;
import mobi.telvonia.demo.controllers.dashboard.LayoutMController;
import mobi.telvonia.demo.controllers.dashboard.LayoutNController;
import mobi.telvonia.demo.controllers.dashboard.LayoutOController;
import mobi.telvonia.demo.controllers.dashboard.LayoutPController;
import mobi.telvonia.demo.controllers.dashboard.LayoutQController;
import mobi.telvonia.demo.controllers.dashboard.LayoutRController;
import mobi.telvonia.demo.controllers.dashboard.LayoutSController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaItem;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaItemBuilder;
import mobi.telvonia.demo.start_section.model.MenuModule;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.ViewHelper;

public class MainPresenter {

    /**
     * Guards the remaining set while it is changed and the view is updated. It is taken inside the
     * presenter's own monitor in both methods that use it.
     */
    private final Object lock = new Object();
    private List<SchemaItem> layoutSchemas;
    /**
     * Gate for non-forced selections. It is cleared after a next card is shown, and set again when
     * one card remains or on reset.
     */
    private boolean selectionEnabled = true;
    private Set<BeaconData> selectedCards;
    private Set<BeaconData> remainingCards;
    private Timer timer;
    private Subscription subscription;
    private boolean timerRunning;
    private StringPair selectedItem;
    /**
     * Boxed and starting at 0, so getPosition returns null only after setPosition(null).
     */
    private Integer position = 0;
    private ApiService settings;
    private MainView view;

    public MainPresenter(MainView view, Set<BeaconData> selectedCards, Set<BeaconData> remainingCards, ApiService settings) {
        this.view = view;
        this.selectedCards = selectedCards;
        this.remainingCards = remainingCards;
        this.settings = settings;

        loadLayoutSchemas();
    }

    private void loadLayoutSchemas() {
        AppConfig config = ThisApplication.getSettings().getAppInfo();

        layoutSchemas = new ArrayList<>();

        SchemaItem schemaItem;

        for (MenuModule menuModule : config.getModules()) {
            SchemaItemBuilder schemaItemBuilder = new SchemaItemBuilder();

            schemaItemBuilder.setBackgroundColorResId(menuModule.getBackgroundColor());
            schemaItemBuilder.setIconResId(menuModule.getDefaultIconColor());
            schemaItemBuilder.setTextColorResId(menuModule.getPressedIconColor());

            // The listener comes from the view per module id, so the view decides what each button
            // does.
            View.OnClickListener clickListener = this.view.getButtonClickListener(menuModule.getIdModule());
            schemaItemBuilder.setClickListener(clickListener);
            schemaItemBuilder.setDescription(menuModule.getName());
            schemaItemBuilder.setLabel(ViewHelper.getLocalizedDescription(menuModule));

            schemaItem = schemaItemBuilder.build();


            // A module with id 14 sets the enabled flag on the shared app config; nothing in this
            // class clears it.
            if (menuModule.getIdModule() == 14) {
                ThisApplication.getSettings().getAppInfo().setEnabled(true);
            }

            layoutSchemas.add(schemaItem);
        }
    }

    /**
     * Refills the same set object passed to the constructor, then refreshes the view while still
     * holding the lock.
     */
    public synchronized void resetRemainingCards(List<BeaconData> newCards) {

        synchronized (lock) {
            remainingCards.clear();
            remainingCards.addAll(newCards);
            view.refresh();
        }
    }

    public synchronized void selectCard(BeaconData item, boolean forced) {

        // A card that is already selected is ignored, forced or not.
        if (!selectedCards.contains(item)) {

            // Example with remaining {A,B,C}: selectCard(A,false) adds A and shows B with size 2,
            // then closes the gate. selectCard(B,false) returns early, while selectCard(B,true)
            // goes through and shows C with size 1. selectCard(C,false) reopens the gate because
            // one card remains, and ends in onAllCardsCollected.
            if (!forced) {

                if (remainingCards.size() == 1) {
                    selectionEnabled = true;
                }

                if (!selectionEnabled) {
                    return;
                } else {
                    selectionEnabled = true;
                }
            }

            selectedCards.add(item);

            synchronized (lock) {

                // Removing every selected card, not just this one, also drops selected cards that
                // returned through resetRemainingCards.
                remainingCards.removeAll(selectedCards);

                if (remainingCards.size() > 0) {

                    int i = 0;

                    // Only the first card in the set's iteration order is shown, because the loop
                    // breaks after one pass.
                    for (BeaconData beacon : remainingCards) {
                        if (i == 0) {

                            view.showNextCard(beacon, remainingCards.size());

                            selectionEnabled = false;
                        }
                        break;
                    }

                } else {

                   // Reached when this selection emptied the remaining set.
                   view.onAllCardsCollected();
                }
            }
        }
    }

    /**
     * A cancelled Timer cannot be rescheduled, which is why startPlayback creates a new one each
     * time.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        // Called when the activity is destroyed, so the card stream no longer holds this presenter.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Prunes selected cards from the remaining set as a side effect before counting.
     */
    public int countRemainingCards() {

        remainingCards.removeAll(selectedCards);

        return remainingCards.size();
    }


    /**
     * Modes "a" and "b" pick the fuller controller only when more than six modules are configured.
     * For example, with 7 modules "b" gives LayoutBController and with 6 it gives
     * LayoutBLessController. An unknown id falls back to LayoutAController, and modeId must not be
     * null.
     */
    public Controller createLayoutController(String modeId) {

        AppConfig config = ThisApplication.getSettings().getAppInfo();

        if (modeId.equals("a")) {
            if (config.getModules().size() > 6) {
                return new LayoutAController();
            } else {
                return new LayoutALessController();
            }
        } else if (modeId.equals("b")) {
            if (config.getModules().size() > 6)
                return new LayoutBController();
            else
                return new LayoutBLessController();
        } else if (modeId.equals("c")) {
            return new LayoutCController();
        } else if (modeId.equals("d")) {
            return new LayoutDController();
        } else if (modeId.equals("e")) {
            return new LayoutEController();
        } else if (modeId.equals("f")) {
            return new LayoutFController();
        } else if (modeId.equals("g")) {
            return new LayoutGController();
        } else if (modeId.equals("h")) {
            return new LayoutHController();
        } else if (modeId.equals("i")) {
            return new LayoutIController();
        } else if (modeId.equals("j")) {
            return new LayoutJController();
        } else if (modeId.equals("k")) {
            return new LayoutKController();
        } else if (modeId.equals("l")) {
            return new LayoutLController();
        } else if (modeId.equals("m")) {
            return new LayoutMController();
        } else if (modeId.equals("n")) {
            return new LayoutNController();
        } else if (modeId.equals("o")) {
            return new LayoutOController();
        } else if (modeId.equals("p")) {
            return new LayoutPController();
        } else if (modeId.equals("q")) {
            return new LayoutQController();
        } else if (modeId.equals("r")) {
            return new LayoutRController();
        } else if (modeId.equals("s")) {
            return new LayoutSController();
        }
        return new LayoutAController();
    }


    public Integer getPosition() {
        return position;
    }

    public List<SchemaItem> getLayoutSchemas() {
        return layoutSchemas;
    }

    public boolean isTimerRunning() {
        return timerRunning;
    }

    public void onCardSelected(BeaconData item) {

        // A forced selection bypasses the selectionEnabled gate.
        selectCard(item, true);
    }


    public void stopPlayback() {
        timerRunning = false;
        // timer is still null if playback was never started.
        if (timer != null) {
            timer.cancel();
        }

        // The player is stopped even when no timer was running.
        view.getPlayerService().stop();
    }

    public void startPlayback() {


        timerRunning = true;

        // Requires selectedItem to have been set by a pair arriving through fetchStartSection;
        // before that it is null.
        view.getPlayerService().play(selectedItem.getFirst());


        timer = new Timer();

        // The first tick runs immediately, with a delay of 0, and then every 1000 ms on the
        // Timer's own background thread rather than the main thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                view.onTimerTick();
            }
        }, 0, 1000);
    }

    /**
     * Only the card sets and the selection gate are reset; the view, the timer and the position
     * are left as they are.
     */
    public void reset() {

        remainingCards.clear();
        selectedCards.clear();
        selectionEnabled = true;

    }

    public void setPosition(Integer pos) {
        this.position = pos;
    }

    public void fetchStartSection() {

        // Each call subscribes again and keeps only the latest subscription, which cancelTimer
        // unsubscribes.
        subscription = PairCache.getInstance().getSubject().subscribe(new Observer<StringPair>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(StringPair cardInfo) {
                // A new pair first stops the timer and the player, so audio for the previous card
                // does not continue into the new one.
                if (timer != null) {
                    timer.cancel();
                }
                timerRunning = false;

                view.getPlayerService().stop();
                view.setContentVisible(true);

                view.setTitle(cardInfo.getSecond());

                selectedItem = cardInfo;

                view.showCard(selectedItem);
            }

        });
    }
}
