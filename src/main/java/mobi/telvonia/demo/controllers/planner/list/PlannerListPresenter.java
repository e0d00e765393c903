/*
 * Keeps the campaign list and the latest device location for the planner list, and drives the view
 * through callbacks. loadCampaigns reads every QuestItem from the default Realm as unmanaged
 * copies, fills the shared list and asks the view to render. The adapter calls bindViewHolder and
 * animateItem for each row. deleteCampaign removes an entry both from memory and from Realm.
 */
package mobi.telvonia.demo.controllers.planner.list;

import android.content.Context;
import android.location.Location;
import android.view.animation.AlphaAnimation;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.controllers.planner.list.recyclerview.PlannerView;
import mobi.telvonia.demo.controllers.questmap.data.QuestItem;
import mobi.telvonia.demo.location.LocationParser;

public class PlannerListPresenter extends MvpBasePresenter<PlannerListView> {

    private boolean initialized;

    private List<QuestItem> campaigns;

    private Location location;
    /**
     * Starts at -1 so that row 0 is the first one to fade in.
     */
    private int lastAnimatedPosition = -1;

    public PlannerListPresenter(List<QuestItem> campaigns) {
        this.campaigns = campaigns;
        this.initialized = false;
    }

    private void renderCampaigns(PlannerListView view) {
        // Only a null list reference gives the message; an empty list still goes to showList,
        // which picks the empty view.
        if (campaigns != null) {
            view.showList();
        } else {
            view.showMessage("Campaign not found");
        }
    }

    public void refreshHolder(PlannerView holder) {
        holder.clearAnimation();
    }

    public Long getCampaignId(int position) {
        return campaigns.get(position).getId().longValue();
    }

    public List<QuestItem> getCampaigns() {
        return campaigns;
    }

    public void loadCampaigns() {
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm makes unmanaged copies, so the items stay usable after realm.close()
        // below.
        RealmResults<QuestItem> items = realm.where(QuestItem.class).findAll();
        // The list is refilled in place rather than replaced, because the adapter and the view
        // read this same list instance through getCampaigns.
        campaigns.clear();
        campaigns.addAll(new ArrayList<>(realm.copyFromRealm(items)));
        realm.close();
        updateView();
    }

    public void updateView() {
        ifViewAttached(this::renderCampaigns);
    }

    public void bindViewHolder(int position, PlannerView holder, Context context) {
        QuestItem campaign = campaigns.get(position);
        holder.setImageUrl(campaign.getImage());
        holder.setTitle(campaign.getName());
        if (location != null) {
            Location questLocation = LocationParser.parseLocation(campaign.getLocation());
            // distanceTo returns meters, so dividing by 1000 gives km; for example, 2500 m is
            // shown as 2.5.
            float distance = questLocation.distanceTo(location) / 1000.0F; // distance in km
            holder.setDistance(distance);
        } else {
            // Without a location fix, the distance is shown as 0.
            holder.setDistance(0F);
        }
        holder.bindClickListeners(campaign.getId().longValue(), context);
        holder.bind(position);
    }

    public void deleteCampaign(int position, Long id) {
        // The row is removed from memory first, so the list is already shorter when onItemRemoved
        // triggers the rebind.
        campaigns.remove(position);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmQuery<QuestItem> query = realm.where(QuestItem.class);
        // Matches on the int value of the id, and deleteAllFromRealm removes every QuestItem with
        // that id.
        query.equalTo("id", id.intValue());
        query.findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
        ifViewAttached(view -> view.onItemRemoved(position));
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void animateItem(int position, PlannerView holder) {
        // Only rows beyond the highest position already animated fade in, so scrolling back does
        // not replay the effect. For example, after rows 0 to 4 the value is 4, so rebinding row 2
        // is skipped.
        if (position > lastAnimatedPosition) {
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500);
            anim.setFillAfter(true);
            holder.startAnimation(anim);
            lastAnimatedPosition = position;
        }
    }
}
