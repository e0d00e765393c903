/*
 * Lets the presenter fill a route row: icon color, tap action by route id, and the distance,
 * duration and length texts.
 */
package mobi.telvonia.demo.controllers.route.list.recyclerview;

import mobi.telvonia.demo.controllers.base.base_list.HolderView;

public interface RouteView extends HolderView {

    void setIconsBackgroundColor(int color);

    void setRouteAction(int id, int action);

    void setDistance(Float distanceIc);

    void setDuration(String distanceIc);

    void setLength(String distanceIc);
}
