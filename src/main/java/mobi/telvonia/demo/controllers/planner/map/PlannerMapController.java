/*
 * Shows the planner map screen as a Mosby view-state controller. onCreateView inflates the layout
 * and binds mapContainer. Each onAttach asks the presenter to reload data, and the presenter then
 * calls back renderMap. On the first render, renderMap puts a MapFragmentController into a child
 * router inside mapContainer, then gives it the presenter's current items.
 */
package mobi.telvonia.demo.controllers.planner.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.RouterTransaction;
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import mobi.telvonia.demo.controllers.planner.map.model.PlannerMapViewState;
import mobi.telvonia.malawiosna.R;

public class PlannerMapController
    extends MvpViewStateController<PlannerMapView, PlannerMapPresenter, PlannerMapViewState>
    implements PlannerMapView {


  @BindView(R.id.map_container) protected FrameLayout mapContainer;

  /**
   * Stays null until the first renderMap call, so only one child map controller is created and
   * reused.
   */
  private MapFragmentController mapFragment;

  @Override
  public PlannerMapPresenter createPresenter() {
    return new PlannerMapPresenter();
  }

  @Override
  public PlannerMapViewState createViewState() {
    return new PlannerMapViewState();
  }

  @Override
  public void onNewViewStateInstance() {

  }

  /**
   * Every attach reloads the data, and loadData ends by calling renderMap through the presenter.
   */
  @Override protected void onAttach(View view) {
    super.onAttach(view);
    getPresenter().loadData();
  }

  @Override
  public void onViewStateInstanceRestored(final boolean instanceStateRetained) {
  }

  @Override
  protected View onCreateView(LayoutInflater inflater, ViewGroup container) {

    final View rootView = inflater.inflate(R.layout.fragment_planner, container, false);
    // mapContainer must be bound here, before renderMap uses it as the child router's container.
    ButterKnife.bind(this, rootView);

    return rootView;
  }

  @Override
  public void renderMap() {
    // The map child controller is created lazily on the first render
    if(mapFragment == null) {
      mapFragment = MapFragmentController.newInstance();
      // The null tag passed to getChildRouter picks the router by container alone.
      getChildRouter(mapContainer, null).setRoot(RouterTransaction.with(mapFragment));
    }

    // Both branches read getPresenter().getData(), which is set only by loadData, so renderMap
    // depends on loadData having run first.
    if (mapFragment.isMapReady()) {
      mapFragment.setItems(getPresenter().getData().getItems());
    } else {
      mapFragment.setItemsSilently(getPresenter().getData().getItems());
    }
  }
}
