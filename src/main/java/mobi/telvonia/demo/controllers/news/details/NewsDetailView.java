/*
 * Adds to BaseDetailsView the one extra callback the news detail presenter needs: offering a map
 * location for the item, given a label and coordinates.
 */
package mobi.telvonia.demo.controllers.news.details;

import com.google.android.gms.maps.model.LatLng;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsView;

public interface NewsDetailView extends BaseDetailsView{

    void showLocalization(String name,LatLng latLng);
}
