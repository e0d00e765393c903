/*
 * Holds one translation with its language code and help text, read by Gson from "lang",
 * "translate" and "help" and stored in Realm; MenuModule keeps a list of these under "lang".
 */
package mobi.telvonia.demo.start_section.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class LocalizedText extends RealmObject {

    @SerializedName("lang" )
    @Expose
    private String lang;
    @SerializedName("translate" )
    @Expose
    private String translate;
    @SerializedName("help" )
    @Expose
    private String help;

    public String getHelp() {
        return help;
    }

    public String getLang() {
        return lang;
    }


    public String getTranslate() {
        return translate;
    }
}
