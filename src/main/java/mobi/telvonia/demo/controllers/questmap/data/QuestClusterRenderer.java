/*
 * Draws QuestClusterItem markers on a GoogleMap for a ClusterManager: two or more grouped items
 * become one cluster icon, and single markers carry the quest title.
 */
package mobi.telvonia.demo.controllers.questmap.data;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public class QuestClusterRenderer extends DefaultClusterRenderer<QuestClusterItem> {

    public QuestClusterRenderer(Context context, GoogleMap map, ClusterManager<QuestClusterItem> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<QuestClusterItem> cluster) {
        // Only a single item is drawn as its own marker, so even a pair of nearby quests collapses
        // into a cluster.
        return cluster.getSize() > 1;
    }

    @Override
    protected void onBeforeClusterItemRendered(QuestClusterItem item, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions);
        markerOptions.title(item.getTitle());
    }
}
