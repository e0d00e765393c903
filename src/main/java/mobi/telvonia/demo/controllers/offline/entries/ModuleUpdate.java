package mobi.telvonia.demo.controllers.offline.entries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.y0;

/**
 * Records when a module was last updated, as a Long read from the last_update key.
 */
public class ModuleUpdate extends RealmObject implements y0 {
    @SerializedName("module_id")
    @Expose
    private Integer moduleId;

    @SerializedName("last_update")
    @Expose
    private Long lastUpdate;

    /**
     * A proxy subclass gets its K0 hook run; nothing else is set here.
     */
    public ModuleUpdate() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).K0();
        }
    }

    @Override
    public void E0(Integer moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public void H1(Long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    @Override
    public Integer O() {
        return moduleId;
    }

    @Override
    public Long s0() {
        return lastUpdate;
    }
}
