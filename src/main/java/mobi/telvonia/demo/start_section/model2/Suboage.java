package mobi.telvonia.demo.start_section.model2;

import e.c.b.v.a;
import e.c.b.v.c_2;

import io.realm.b0;
import io.realm.internal.n;
import io.realm.w1;
import io.realm.x;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;

/**
 * Realm model for a subsite. The public getters go through the w1 accessor overrides rather than
 * the fields, so that Realm proxies, which override those accessors, return stored values.
 */
public class Suboage extends b0 implements w1 {


    @a
    @c_2("id")
    private Integer id;

    @a
    @c_2("lang")
    private String lang;

    @a
    @c_2("title")
    private String title;


    @a
    @c_2("desc")
    private String desc;

    @a
    @c_2("image")
    private String image;

    /**
     * Exposed through o() and t(). The constructor explicitly sets it to null.
     */
    @a
    @c_2("media")
    protected x<MediaItem> media = null;

    public String getDesc() {
        return m();
    }

    public Integer getId() {
        return a();
    }

    public String getImage() {
        return c();
    }

    public x<MediaItem> getMedia() {
        return o();
    }

    public String getTitle() {
        return i();
    }

    /**
     * The proxy must be initialised first. Only after that does t(null) go through the proxy's
     * setter, so the media list starts empty in both plain and managed instances.
     */
    public Suboage() {
        if (this instanceof n) {
            ((n) this).K0();
        }

        t(null);

    }

    @Override
    public Integer a() {
        return id;
    }

    @Override
    public void b(Integer id) {
        this.id = id;
    }

    @Override
    public String c() {
        return image;
    }

    @Override
    public void f(String image) {
        this.image = image;
    }

    @Override
    public String m() {
        return desc;
    }

    @Override
    public void k(String desc) {
        this.desc = desc;
    }

    @Override
    public x o() {
        return media;
    }

    @Override
    public void t(x media) {
        this.media = media;
    }

    @Override
    public String i() {
        return title;
    }

    @Override
    public void h(String title) {
        this.title = title;
    }

    @Override
    public String d() {
        return lang;
    }

    @Override
    public void e(String lang) {
        this.lang = lang;
    }
}
