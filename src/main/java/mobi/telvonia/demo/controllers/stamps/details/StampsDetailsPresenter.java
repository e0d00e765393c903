/*
 * Drives the stamp card screen for one campaign id. loadCampaignDetails fetches the campaign
 * through the API and stores it in campaign, and rebuildStamps turns its collected and total
 * counts into stamp items shown on the attached view. Adding a stamp through onAddStamp or
 * submitCode posts the device id and campaign id. On a successful reply the local collected count
 * rises by one, the card is rebuilt, and the reply is kept in couponResult for onCouponsClick.
 * Every path that reads campaign needs a finished fetch first, since campaign stays null until
 * then.
 */
package mobi.telvonia.demo.controllers.stamps.details;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.controllers.category_coupons.details.CouponDetailsController;
import mobi.telvonia.demo.controllers.category_coupons.list.CategoriesController;
import mobi.telvonia.demo.controllers.stamps.details.model.CampaignDetails;
import mobi.telvonia.demo.controllers.stamps.details.model.StampItemBuilder;
import mobi.telvonia.demo.controllers.stamps.details.model.StampItemView;
import mobi.telvonia.demo.controllers.stamps.details.model.coupons.CouponsResponse;
import mobi.telvonia.demo.controllers.stamps.details.dialogs.ScanDialog;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.malawiosna.R;

/**
 * Presenter part of stamp controller mvp
 */
public class StampsDetailsPresenter extends MvpBasePresenter<StampsDetailsView> {

    private Integer campaignId;
    /**
     * Owned by the caller and refilled in place by rebuildStamps, so the caller's reference sees
     * each new card.
     */
    private List<StampItemView> stamps;
    private ApiService stampsApi;
    /**
     * Last add-stamp reply, read by onCouponsClick to pick where to navigate; it is cleared before
     * each code submission.
     */
    private CouponsResponse couponResult;
    /**
     * Null until the first fetch succeeds; later fetches replace it, and the add callbacks bump
     * its collected count.
     */
    private CampaignDetails campaign;
    /**
     * Guards the success branch of the addStamp callback.
     */
    private final Object lock;
    private boolean campaignFetched;

    public StampsDetailsPresenter(Integer campaignId, List<StampItemView> stamps, ApiService api) {
        this.campaignId = campaignId;
        this.stamps = stamps;
        this.stampsApi = api;
        this.campaignFetched = false;
        lock = new Object();
    }

    /**
     * Fills the header from campaign, which must be non-null, so this runs only from rebuildStamps
     * after a fetch.
     */
    private void bindCampaignView(final Context ctx, final StampsDetailsView view){
        String transitionImageName = ctx.getResources().getString(R.string.campaign_transition_image,
                campaign.getTitle());
        view.showCampaignInfo(campaign.getImageUrl(), transitionImageName);
        // The reward button shows while stamps remain, or for a repeated campaign even when full;
        // e.g. amount 10 and collected 10 without repeat shows no button.
        if(!campaign.getStampAmount().equals(campaign.getStampCollected()) ||
                campaign.isCampaignRepeated()){
            view.showRewardButton();
        }
        view.enableStampClicks();
        view.showCampaignImage(campaign.getDescription());
    }

    /**
     * Tapping the add stamp opens the scan dialog; the tapped view is not used.
     */
    private void onStampClick(Context context, View v){
        onScanClick(context);
    }

    private void showStampsList(StampsDetailsView view){
        view.showStamps(stamps);
    }

    private void showScanDialog(StampsDetailsView view){
        // The dialog receives the campaign id plus the campaign's major and minor strings, so
        // campaign must already be loaded.
        ScanDialog dialog = ScanDialog.newInstance(campaignId,
                campaign.getMajor(),
                campaign.getMinor());
        view.showDialog(dialog,"DialogScan");
    }

    private void addStamp(final Context ctx, final StampsDetailsView view){
        JsonObject request = new JsonObject();
        // The body carries the session device id under "uuid" and the campaign id under "id".
        request.add("uuid", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getDeviceId()));
        request.add("id", new Gson().toJsonTree(campaignId));

        final Callback<CouponsResponse> cb = new Callback<CouponsResponse>() {
            @Override
            public void onResponse(Call<CouponsResponse> call, Response<CouponsResponse> resp) {
                // Kept in the shared field so onCouponsClick can use this reply's coupons.
                couponResult = resp.body();
                if(couponResult != null){
                    synchronized (lock){
                        // The error flag is a string; only "true", in any letter case, counts as
                        // failure, and the server status text is then toasted if a view is
                        // attached.
                        if(Boolean.parseBoolean(couponResult.getResponse().getError())){
                            // this::showToast refers to the callback's own helper below, which
                            // reads the status from couponResult.
                            ifViewAttached(this::showToast);
                        }else{
                            // Collected is stored as text, so the bump parses and writes back,
                            // e.g. "3" becomes "4"; the card is then rebuilt with the new count.
                            campaign.setStampCollected(Integer.toString(campaign.getStampCollected()+1));
                            rebuildStamps(ctx);
                            Date today = Calendar.getInstance().getTime();
                            // Records the moment of this stamp, in epoch milliseconds, against the
                            // campaign id.
                            SessionManager.getInstance(ctx).saveCampaignBeacon(campaignId, today.getTime(), ctx);
                            if(campaign.getStampCollected() == campaign.getStampAmount()){
                                // The coupon message appears only if the reply lists at least one
                                // coupon; a null or empty list stays silent.
                                if(couponResult.getCoupons() != null && couponResult.getCoupons().size() > 0) {
                                    showMessageText(ctx.getString(R.string.stamps_get_coupon));
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CouponsResponse> call, Throwable t) {
                // Network failures are only logged; the count and the card stay unchanged.
                Log.e("Error", "failure while adding stamp");
            }

            private void showToast(StampsDetailsView view){
                view.showToast(couponResult.getResponse().getStatus());
            }
        };
        stampsApi
                .addCampaignStamp(request)
                .enqueue(cb);
    }

    /**
     * Same flow as addStamp with the typed code added under "code", but it also toasts a
     * confirmation and stores no stamp timestamp.
     */
    private void submitStampCode(String stampCode, Context ctx, StampsDetailsView view){
        JsonObject request = new JsonObject();
        request.add("uuid", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getDeviceId()));
        request.add("id", new Gson().toJsonTree(campaignId));
        request.add("code", new Gson().toJsonTree(stampCode));
        Callback<CouponsResponse> cb = new Callback<CouponsResponse>() {
            @Override
            public void onFailure(Call<CouponsResponse> call, Throwable t) {
                Log.e("Error", "failure while adding stamp");
            }

            @Override
            public void onResponse(Call<CouponsResponse> call, Response<CouponsResponse> response) {
                    couponResult = response.body();
                // Unlike addStamp, a reply whose response object is missing is ignored here.
                if(couponResult !=null && couponResult.getResponse() != null){
                    if(Boolean.parseBoolean(couponResult.getResponse().getError())){
                        // Uses the view captured when the code was submitted, without checking
                        // attachment again.
                        view.showToast(couponResult.getResponse().getStatus());
                    }else{
                        campaign.setStampCollected(Integer.toString(campaign.getStampCollected()+1));
                        view.showToast(ctx.getString(R.string.stamps_added_stamp));
                        rebuildStamps(ctx);
                        // When the raised count equals the total, a reply with coupons triggers
                        // the coupon message.
                        if(campaign.getStampCollected().equals(campaign.getStampAmount())) {
                            if(couponResult.getCoupons() != null &&
                                    couponResult.getCoupons().size() > 0) {
                                showMessageText(ctx.getString(R.string.stamps_get_coupon));
                            }
                        }
                    }
                }
            }
        };
        // Cleared before sending, so until the reply lands onCouponsClick finds no coupons and
        // toasts that.
        couponResult = null;
        stampsApi.addCampaignStampCode(request)
                .enqueue(cb);
    }

    private void fetchCampaign(final Context ctx, final StampsDetailsView view){
        JsonObject request = new JsonObject();
        request.add("uuid", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getDeviceId()));
        // The current app language name goes under "lang" alongside the device and campaign ids.
        request.add("lang", new Gson().toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));
        request.add("id", new Gson().toJsonTree(campaignId));

        Callback<CampaignDetails> cb = new Callback<CampaignDetails>() {
            @Override
            public void onResponse(Call<CampaignDetails> call, Response<CampaignDetails> resp) {
                // An error reply has no body: the campaign loaded before is kept and nothing is
                // rebuilt.
                if(resp.body() == null){
                    return;
                }
                // Each successful fetch replaces the whole campaign, so server counts take over
                // from any local bumps.
                campaign = resp.body();
                if(!campaignFetched){
                    campaignFetched = true;
                }

                // This rebuild is what first draws the header and the stamp card.
                rebuildStamps(ctx);
            }

            @Override
            public void onFailure(Call<CampaignDetails> call, Throwable t) {
                // A failed fetch is only logged; without an earlier success, campaign stays null.
                Log.e("Error","failure");
            }
        };
        stampsApi.fetchCampaignDetails(request)
                .enqueue(cb);
    }

    /**
     * Calls Stamps api to add a stamp to current campaign
     * @param ctx context of the app
     */
    public void onAddStamp(final Context ctx){
        // Like every public entry point here, this does nothing when no view is attached.
        ifViewAttached(view->{
            addStamp(ctx, view);
        });
    }

    /**
     * Shows message text in the stamps view
     * @param message text to show
     */
    public void showMessageText(String message){
        ifViewAttached(view->{
            view.showMessage(message);
        });
    }

    /**
     * Calls Stamps api to submit a stamp code for current campaign
     * @param ctx context of th app
     * @param stampCode stamp code to be submitted
     */
    public void submitCode(Context ctx, String stampCode){
        ifViewAttached(view->{
            submitStampCode(stampCode, ctx, view);
        });
    }

    /**
     * Presenter method that tells how the scan should be started by activity
     */
    public void onScanClick(Context context) {
        ifViewAttached(view->{
            showScanDialog(view);
        });
    }

    /**
     * loads campaign details from api
     * @param ctx context of the app
     */
    public void loadCampaignDetails(Context ctx){
        ifViewAttached(view->{
            fetchCampaign(ctx, view);
        });
    }

    /**
     * Rebuilds stamps on Stamps layout
     * @param ctx app context
     */
    public void rebuildStamps(Context ctx){
        // Header binding runs first, then the list is rebuilt and shown; with no view attached the
        // list still changes but nothing is drawn.
        ifViewAttached(view->{
            bindCampaignView(ctx,view);
        });
        // Cleared in place so the caller's list instance receives the new items.
        stamps.clear();
        campaign.getStampImage().isEmpty();
        // Collected stamps are type 2, numbered 1 up to the collected count.
        for(int i = 0; i < campaign.getStampCollected(); i++){
            stamps.add(new StampItemBuilder()
                .setContext(ctx)
                .setType(2)
                .setImageUrl(campaign.getStampImage())
                .setCount(i + 1)
                .build());
        }
        // An incomplete card gets one type 3 add stamp, numbered collected+1, whose tap opens the
        // scan dialog.
        if(!campaign.getStampCollected().equals(campaign.getStampAmount())){
            stamps.add(new StampItemBuilder()
                    .setType(3)
                    .setClickListener(v->onStampClick(ctx, v))
                    .setCount(campaign.getStampCollected()+1)
                    .setImageUrl(campaign.getStampImage())
                    .setContext(ctx)
                    .build());
            // E.g. amount 8 and collected 3 give items 1 to 3 collected, 4 as the add stamp, and
            // 8-1-3 = 4 empty type 1 stamps numbered 5 to 8; a negative result skips the loop.
            int stampRemainingAmount = campaign.getStampAmount() - 1 - campaign.getStampCollected();
            for(int i = 0; i < stampRemainingAmount; i++){
                stamps.add(new StampItemBuilder()
                        .setCount(campaign.getStampCollected()+i+2)
                        .setType(1)
                        .setContext(ctx)
                        .setImageUrl(campaign.getStampImage())
                        .build());
            }
        }
        ifViewAttached(view->{
            showStampsList(view);
        });
    }

    /**
     * click listener for stamp coupons state
     * @param ctx activity context
     */
    public void onCouponsClick(Context ctx){
        // Reads the reply kept by the last add-stamp or code call; if there is none, or it has no
        // coupons, a toast says so.
        if(couponResult != null && couponResult.getCoupons() != null &&
                couponResult.getCoupons().size() > 0){
            // A single coupon opens its details directly; ctx must be the MainActivity, since it
            // is cast for navigation.
            if(couponResult.getCoupons().size() == 1){
                MainActivity mainActivity = (MainActivity) ctx;
                CouponDetailsController controller = new CouponDetailsController();
                controller.withCouponId(couponResult.getCoupons().get(0).getCouponId());
                mainActivity.navigateTo(new ControllerParams(controller,
                        "ControllerCouponDetail",
                        true,
                        false));
            }
            else{
                MainActivity mainActivity = (MainActivity) ctx;
                CategoriesController controller = new CategoriesController();
                // Two or more coupons open the coupon categories list with category id 0.
                controller.setCategoryId(0);
                mainActivity.navigateTo(new ControllerParams(controller,
                        "CouponsController",
                        true,
                        false));
            }
        }else{
            ifViewAttached(view->{
                view.showToast(ctx.getString(R.string.stamps_coupons_empty));
            });
        }
    }
}
