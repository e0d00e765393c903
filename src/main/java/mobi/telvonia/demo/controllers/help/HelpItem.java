/*
 * Serializable value object for one help slide: an image reference, title, body text, image size,
 * background colour and an optional text colour. Because it is Serializable, HelpItemFragment can
 * carry it in its arguments Bundle.
 */
package mobi.telvonia.demo.controllers.help;

import java.io.Serializable;

public class HelpItem implements Serializable {

    private int backgroundColor;
    private int width;
    private int height;
    private String image;
    private String title;
    private String content;
    /**
     * Nothing in this class assigns textColor, so it stays null for instances built here, and
     * HelpItemFragment then keeps its default text colours.
     */
    private Integer textColor;

    public HelpItem(String image, String title, String content, int width, int height, int backgroundColor) {
        this.image = image;
        this.title = title;
        this.content = content;
        this.width = width;
        this.height = height;
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public HelpItem() {}
}
