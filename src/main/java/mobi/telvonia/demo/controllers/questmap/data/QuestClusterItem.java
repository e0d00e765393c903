/*
 * Map cluster item for quests, built either from a stored QuestItem or from a QuestPoint. A
 * QuestItem's location string is parsed by LocationParser, while a QuestPoint's location object
 * already holds coordinates. Both paths copy the title, id and image URL for the marker.
 */
package mobi.telvonia.demo.controllers.questmap.data;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import mobi.telvonia.demo.location.LocationParser;
import mobi.telvonia.demo.controllers.quests.details.model.QuestPoint;

public class QuestClusterItem implements ClusterItem {

    private LatLng position;
    private String title;
    private Long id;
    private String imageUrl;

    public QuestClusterItem(QuestItem questItem) {
        Location location = LocationParser.parseLocation(questItem.getLocation());

        // An unparsable location leaves every field null, so the item has no position.
        if (location != null) {
            this.position = new LatLng(location.getLatitude(), location.getLongitude());
            this.title = questItem.getName();
            this.id = Long.valueOf(questItem.getId());
            questItem.getType();
            this.imageUrl = questItem.getImage();
        }
    }

    public QuestClusterItem(QuestPoint questPoint){
        // Unlike the QuestItem path, there is no null check here, so questPoint.getLocation() must
        // be non-null.
        this.position = new LatLng(questPoint.getLocation().getLatitude(), questPoint.getLocation().getLongitude());
        this.title = questPoint.getTitle();
        this.id = Long.valueOf(questPoint.getItemId());
        questPoint.getType();
        this.imageUrl = questPoint.getImage();


    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return null;
    }

}
