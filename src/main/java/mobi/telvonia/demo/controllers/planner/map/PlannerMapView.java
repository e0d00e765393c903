package mobi.telvonia.demo.controllers.planner.map;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * View that renders the planner map.
 */

public interface PlannerMapView extends MvpView {
  /**
   * Called by the presenter after data loads, only while this view is attached.
   */
  void renderMap();
}
