/*
 * Reads every stored QuestItem from the default Realm into a new PlanData. It then asks the
 * attached view to render it. The controller calls loadData on attach and reads the result back
 * through getData.
 */
package mobi.telvonia.demo.controllers.planner.map;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.realm.Realm;
import io.realm.RealmResults;

import mobi.telvonia.demo.controllers.questmap.data.QuestItem;
import mobi.telvonia.demo.controllers.planner.map.model.PlanData;

/**
 * The presenter for loading the planner data from Realm.
 */
public class PlannerMapPresenter extends MvpBasePresenter<PlannerMapView>  {

    /**
     * Null until loadData runs, then replaced by a fresh object on each call.
     */
    private PlanData data;


    public void loadData() {
        RealmResults<QuestItem> itemsList = Realm.getDefaultInstance().where(QuestItem.class).findAll();
        data = new PlanData();
        data.getItems().addAll(itemsList.subList(0, itemsList.size()));
        data.setName("Planer");
        updateView();
    }

    public PlanData getData() {
        return data;
    }

    public void updateView() {
        // If no view is attached, nothing is rendered, but the loaded data is still kept.
        ifViewAttached(view -> {
            view.renderMap();
        });
    }
}
