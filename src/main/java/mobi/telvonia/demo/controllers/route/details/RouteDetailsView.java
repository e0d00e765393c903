/*
 * Screen operations the presenter calls to render a route, on top of the base details view;
 * renderRoute ends every render with applyStyles.
 */
package mobi.telvonia.demo.controllers.route.details;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsView;

public interface RouteDetailsView extends BaseDetailsView {

    void applyStyles();

    void setLength(Double km);

    void setTime(Double seconds);

    void setYoutubeUrl(String youtubeUrl);

    void setDistance(Double distance);

    void setIconsBackground(int backgroundColor);

    void setAudioUrl(String audioUrl);

}
