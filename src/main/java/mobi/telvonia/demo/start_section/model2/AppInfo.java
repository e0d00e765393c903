package mobi.telvonia.demo.start_section.model2;

import e.c.b.v.a;
import e.c.b.v.c_2;

import io.realm.b0;
import io.realm.internal.n;
import io.realm.u1;

/**
 * Realm model whose fields map to JSON keys of the same name. The single-letter overrides are the
 * accessors required by u1.
 */
public class AppInfo extends b0 implements u1 {

    @a
    @c_2("id")
    private Integer id;

    @a
    @c_2("name")
    private String name;

    @a
    @c_2("desc")
    private String desc;

    @a
    @c_2("image")
    private String image;

    @a
    @c_2("beacon")
    private String beacon;

    @a
    @c_2("type")
    private Integer type;

    /**
     * When Realm creates this as its proxy type n, it must be initialised before any field access.
     */
    public AppInfo() {
        if (this instanceof n) {
            ((n) this).K0();
        }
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
    public String j() {
        return name;
    }

    @Override
    public void g(String name) {
        this.name = name;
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
    public String c() {
        return image;
    }

    @Override
    public void f(String image) {
        this.image = image;
    }

    @Override
    public String I() {
        return beacon;
    }

    @Override
    public void v(String beacon) {
        this.beacon = beacon;
    }

    @Override
    public Integer r() {
        return type;
    }

    @Override
    public void A(Integer type) {
        this.type = type;
    }
}
