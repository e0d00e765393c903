/*
 * Holds two SchemaItems read through getFirst and getSecond; neither is checked for null and
 * neither changes after construction.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas.items;

public class SchemaPair {

    private SchemaItem first;
    private SchemaItem second;

    public SchemaPair(SchemaItem first, SchemaItem second) {
        this.first = first;
        this.second = second;
    }

    public SchemaItem getFirst() {
        return first;
    }

    public SchemaItem getSecond() {
        return second;
    }
}
