/*
 * Marker view contract for the route list; adds nothing to BaseListView.
 */
package mobi.telvonia.demo.controllers.route.list;

import mobi.telvonia.demo.controllers.base.base_list.BaseListView;

public interface RoutesListView extends BaseListView {
}
