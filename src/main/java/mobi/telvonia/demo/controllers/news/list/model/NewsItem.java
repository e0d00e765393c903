package mobi.telvonia.demo.controllers.news.list.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Klasa reprezentująca pojedynczą wiadomość, zawiera pola powinne
 * zostać zwrócone w wyniku zapytania do serwera.
 */
public class NewsItem {
    /**
     * Nazwa zmiennej w json'ie, przy której umieszczone jest id
     */
    @SerializedName("id")
    @Expose()
    private Integer id;
    /**
     * Nazwa zmiennej w json'ie, przy której umieszczony jest tytuł
     */
    @SerializedName("title")
    @Expose()
    private String title;
    /**
     * Nazwa zmiennej w json'ie, przy której umieszczony jest lead artykułu
     */
    @SerializedName("lead")
    @Expose()
    private String lead;
    /**
     * Nazwa zmiennej w json'ie, przy której umieszczony jest data utworzenia artykułu
     */
    @SerializedName("date")
    @Expose()
    private String date;
    /**
     * Nazwa zmiennej w json'ie, przy której umieszczony jest uri zdjęcia artykułu
     */
    @SerializedName("image")
    @Expose()
    private String image;

    /**
     * Metoda zwracająca datę
     * @return date
     */
    public String getDate() {
        // Returned exactly as received in the JSON; it is never parsed into a date here, so its
        // format is whatever the server sends, and it may be null.
        return date;
    }

    /**
     * Metoda zwracająca Id
     * @return Id
     */
    public Integer getId() {
        // Boxed Integer, so it is null when the JSON has no id field.
        return id;
    }

    /**
     * Metoda zwracająca uri zdjęcia
     * @return image
     */
    public String getImage() {
        // Null when the JSON lacks an image field; callers pass it straight to the image loader.
        return image;
    }

    /**
     * Metoda zwracająca lead
     * @return lead
     */
    public String getLead() {
        return lead;
    }

    /**
     * Metoda zwracająca title
     * @return title
     */
    public String getTitle() {
        return title;
    }
}
