/*
 * Bus event built from an item position; it stores no fields.
 */
package mobi.telvonia.demo.bus;

public class ImageUploadResponse {
    public ImageUploadResponse(int position) {
    }
}
