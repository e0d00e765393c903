/*
 * Binds the generic BaseDetailsViewState to RouteDetailsView and RouteDetails; the class token
 * passed in goes straight to the superclass.
 */
package mobi.telvonia.demo.controllers.route.data;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsViewState;
import mobi.telvonia.demo.controllers.route.details.RouteDetailsView;

public class RouteDetailsLoader extends BaseDetailsViewState<RouteDetailsView, RouteDetails> {
    public RouteDetailsLoader(Class<RouteDetails> itemClass) {
        super(itemClass);
    }
}
