/*
 * Ties the shared details view state to ItemView and ExhibitDetailItem, handing the item's class
 * token up to the base.
 */
package mobi.telvonia.demo.controllers.nested.details.state;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsViewState;
import mobi.telvonia.demo.controllers.nested.details.ItemView;

public class ExhibitDetailRepository extends BaseDetailsViewState<ItemView, ExhibitDetailItem> {
    public ExhibitDetailRepository(Class<ExhibitDetailItem> clazz) {
        super(clazz);
    }
}
