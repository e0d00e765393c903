/*
 * Turns a Category into a list row that keeps only the id, image and title that Item copies.
 */
package mobi.telvonia.demo.controllers.nested.list.model;

import io.realm.RealmModel;
import mobi.telvonia.demo.controllers.offline.entries.Category;

public class NestedCategory extends Item implements RealmModel {

    public NestedCategory(Category result) {
        super(result);
        result.getDescription();
    }
}
