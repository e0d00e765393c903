/*
 * Operations a nested list row offers for binding: click target, stripe position, image and title.
 */
package mobi.telvonia.demo.controllers.nested.list.recyclerview;

import android.content.Context;

public interface NestedItemView {

    void bindClick(Long exhibitId, String tourName, Context context, int viewType);

    void setPosition(int position);

    void loadImage(String imageName);

    void setTitle(String title);

}
