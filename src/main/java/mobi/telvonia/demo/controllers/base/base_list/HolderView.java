/*
 * Setters a list row offers so that a presenter can fill its title and image.
 */
package mobi.telvonia.demo.controllers.base.base_list;

public interface HolderView {
    void setImage(String imageUrl);
    void setTitle(String text);
}
