package mobi.telvonia.demo.controllers.search.model;

import e.c.b.v.c_2;

/**
 * Search result fields read from the JSON keys id, title and description.
 */
public class SearchResult {

    @e.c.b.v.a
    @c_2("id")
    private Integer id;
    @e.c.b.v.a
    @c_2("title")
    private String title;
    @e.c.b.v.a
    @c_2("description")
    private String description;

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
