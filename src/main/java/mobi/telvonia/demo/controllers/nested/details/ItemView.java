/*
 * Lists the calls ItemPresenter makes beyond BaseDetailsView; each shows one optional button along
 * with the data its click needs.
 */
package mobi.telvonia.demo.controllers.nested.details;

import com.google.android.gms.maps.model.LatLng;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsView;

public interface ItemView extends BaseDetailsView {

    void showLocalizationButton(String name, LatLng location);
    void showYoutubeButton(String url);
    void showAudioButton(String url, String title);
    void showPlannerButton(boolean isInPlanner);
}
