/*
 * Groups the four tiles of one diamond row. SchemaListQuadraHolder places them in the order left,
 * right, top, bottom and stops at the first null, so a later position only appears when all
 * earlier ones are set.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas.layoutG;

import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaItem;

public class QuadraSchemas {

    private SchemaItem left;
    private SchemaItem right;
    private SchemaItem top;
    private SchemaItem bottom;

    public QuadraSchemas(SchemaItem left, SchemaItem right, SchemaItem top, SchemaItem bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public SchemaItem getBottom() {
        return bottom;
    }

    public SchemaItem getLeft() {
        return left;
    }

    public SchemaItem getTop() {
        return top;
    }

    public SchemaItem getRight() {
        return right;
    }


}
