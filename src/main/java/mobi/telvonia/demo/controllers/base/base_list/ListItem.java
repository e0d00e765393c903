package mobi.telvonia.demo.controllers.base.base_list;

import e.c.b.v.a;
import e.c.b.v.c_2;

import io.realm.RealmModel;

/**
 * Realm-stored list entry; id, title and image map to the JSON keys of the same names.
 */
public class ListItem implements RealmModel {

    @a
    @c_2("id")
    protected Integer id;
    @a
    @c_2("title")
    protected String title;
    @a
    @c_2("image")
    protected String image;

    public ListItem() {

    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    /**
     * Boxed, so null when no id was set.
     */
    public Integer getId() { return id; }

}
