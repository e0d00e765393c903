/*
 * Holds one BeaconData, fixed at construction and read back through getItem.
 */
package mobi.telvonia.demo.holder;

import mobi.telvonia.demo.beacon.BeaconData;

public class ItemHolder {

    private BeaconData item;

    public ItemHolder(BeaconData tag) {
        this.item = tag;
    }

    public BeaconData getItem() {
        return item;
    }

}
