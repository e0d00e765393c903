/*
 * Mosby restorable view state for the planner map. It has no fields of its own, and its save and
 * apply bodies write nothing to the bundle and change nothing on the view.
 */
package mobi.telvonia.demo.controllers.planner.map.model;

import android.os.Bundle;

import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import mobi.telvonia.demo.controllers.planner.map.PlannerMapView;

public class PlannerMapViewState implements RestorableViewState<PlannerMapView> {
  @Override
  public void saveInstanceState(Bundle bundle) {
  }

  @Override
  public RestorableViewState<PlannerMapView> restoreInstanceState(Bundle bundle) {
    return null;
  }

  @Override
  public void apply(PlannerMapView view, boolean retained) {
  }
}
