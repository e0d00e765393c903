/*
 * Holds the display settings for one Conductor controller: its key, enabled state, expansion,
 * selection, highlighting, and optional tags and item limit. The constructors each set a different
 * subset of flags, and every field is read-only once built. Nothing in this class sets index,
 * title, loading or refreshable, so they keep their defaults of 0, null, false and true.
 */
package mobi.telvonia.demo.bus;

import com.bluelinelabs.conductor.Controller;

import java.util.List;

public class ControllerParams {
    private int index;
    private String title, key;
    private Controller controller;
    private List<String> tags;
    private Integer limit;
    private boolean refreshable = true,
            enabled = true,
            loading,
            expanded = false,
            selected = false,
            highlighted = false;

    public int getIndex() {
        return index;
    }
    public String getTitle() {
        return title;
    }
    public Controller getController() {
        return controller;
    }
    public List<String> getTags() {
        return tags;
    }
    public Integer getLimit() {
        return limit;
    }
    public String getKey() {
        return key;
    }
    public boolean isEnabled() {
        return enabled;
    }
    public boolean isLoading() {
        return loading;
    }
    public boolean isExpanded() {return expanded;}
    public boolean isSelected() {return selected;}
    public boolean isRefreshable() {
        return refreshable;
    }
    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * Leaves expanded, selected and highlighted false, and tags and limit null.
     */
    public ControllerParams(Controller controller, String key, boolean enabled) {
        this.key = key;
        this.controller = controller;
        this.enabled = enabled;
    }

    public ControllerParams(Controller controller, String key, boolean enabled, boolean expanded) {
        this.key = key;
        this.controller = controller;
        this.enabled = enabled;
        this.expanded = expanded;
    }

    /**
     * Delegates to the four-argument form for key, controller, enabled and expanded, then adds
     * only the selected flag.
     */
    public ControllerParams(Controller controller, String key, boolean enabled, boolean expanded, boolean selected) {
        this(controller, key, enabled, expanded);
        this.selected = selected;
    }

    /**
     * This form never sets selected, so it stays false. A null limit means no limit was given,
     * which is why the field is a boxed Integer rather than an int.
     */
    public ControllerParams(Controller controller, String key, boolean enabled, boolean expanded, boolean highlighted, List<String> tags, Integer limit) {
        this.key = key;
        this.controller = controller;
        this.enabled = enabled;
        this.expanded = expanded;
        this.highlighted = highlighted;
        this.tags = tags;
        this.limit = limit;
    }
}
