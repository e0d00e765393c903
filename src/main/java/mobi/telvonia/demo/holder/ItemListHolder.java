/*
 * Holds a list of BeaconData given at construction; getItems returns that same list reference.
 */
package mobi.telvonia.demo.holder;

import java.util.List;

import mobi.telvonia.demo.beacon.BeaconData;

public class ItemListHolder {

    private List<BeaconData> items;

    public ItemListHolder(List<BeaconData> tags){
        this.items = tags;
    }

    public List<BeaconData> getItems() {
        return items;
    }
}
