/*
 * Lists what the presenter asks of the stamp screen: campaign header and image, stamp items,
 * reward button, dialogs, toasts and messages.
 */
package mobi.telvonia.demo.controllers.stamps.details;

import android.app.DialogFragment;
import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import mobi.telvonia.demo.controllers.stamps.details.model.StampItemView;

/**
 * interface that defines behaviour for view part of stamp controller
 */
public interface StampsDetailsView extends MvpView {

    void showRewardButton();

    void showMessage(String message);

    void showStamps(List<StampItemView> stamps);

    void showDialog(DialogFragment dialog, String tag);

    void enableStampClicks();

    void showToast(String message);

    void showCampaignImage(String url);

    /**
     * The presenter uses this context to reach the session's device id.
     */
    Context getContext();

    void showCampaignInfo(String campaignImageUrl, String campaignImageTransitionName);
}
