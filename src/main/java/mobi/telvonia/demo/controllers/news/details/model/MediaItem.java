/*
 * A news item's media attachment, holding a url and a direction string. Gson reads it from JSON,
 * it extends RealmObject for Realm storage, and it travels between components as a Parcelable.
 * getMediaType classifies the entry from substrings in the url. The parcel constructor and
 * writeToParcel must keep the same field order, url then direction.
 */
package mobi.telvonia.demo.controllers.news.details.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class MediaItem extends RealmObject implements Parcelable {

    /**
     * ERROR covers both a null url and a url that matches none of the known extensions.
     */
    public enum MediaType2{
        PICTURE,MP3,MP4,ERROR
    }

    @Expose
    @SerializedName("direction")
    private String direction;

    @Expose
    @SerializedName("url")
    private String url;

    public MediaItem(String url) {
        this.setUrl(url);
    }

    public MediaItem() {
    }

    /**
     * Reads url before direction, mirroring writeToParcel; changing one order without the other
     * swaps the two fields.
     */
    protected MediaItem(Parcel in) {
        setUrl(in.readString());
        setDirection(in.readString());
    }
    
    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    /**
     *
     * @return
     * The direction
     */
    public String getDirection() {
        return direction;
    }

    // The media type is derived from the file extension in the url
    public MediaType2 getMediaType(){
        if(getUrl() == null){
            return MediaType2.ERROR;
        }
        // These are substring checks tried in this order, so "clip.mp4.jpg" is MP4, "a.mp3.mp4" is
        // MP3, and an uppercase ".PNG" or ".MP3" falls through to ERROR.
        if(getUrl().contains(".mp3")){
            return MediaType2.MP3;
        }
        if(getUrl().contains(".mp4")){
            return MediaType2.MP4;
        }
        if(getUrl().contains(".png") || getUrl().contains(".jpeg") || getUrl().contains(".jpg")||
                getUrl().contains(".JPG") || getUrl().contains(".JPEG") || getUrl().contains(".gif") || getUrl().contains(".bmp")){
            return MediaType2.PICTURE;
        }
        return MediaType2.ERROR;
    }

    /**
     *
     * @param direction
     * The direction
     */
    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     *
     * @return
     * The url
     */
    public String getUrl() {
        return url;
    }

    /**
     *
     * @param url
     * The url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(direction);
    }
}
