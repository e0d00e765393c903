/*
 * Draws PlaceClusterItem markers on a GoogleMap for a ClusterManager: any two or more grouped
 * items become one cluster icon, and single markers are titled with the place name.
 */
package mobi.telvonia.demo.controllers.places.data;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public class PlaceClusterRenderer extends DefaultClusterRenderer<PlaceClusterItem> {


    public PlaceClusterRenderer(Context context, GoogleMap map, ClusterManager<PlaceClusterItem> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<PlaceClusterItem> cluster) {
        // A group of size 1 is drawn as its item's own marker; sizes 2 and up are drawn as a
        // cluster.
        return cluster.getSize() > 1;
    }

    @Override
    protected void onBeforeClusterItemRendered(PlaceClusterItem item, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions);
        // This runs after the superclass has prepared the options, so the place title takes
        // precedence over any title set earlier.
        markerOptions.title(item.getTitle());
    }

}
