/*
 * Immutable bus event carrying one enabled flag, set once in the constructor.
 */
package mobi.telvonia.demo.bus;

public class EnabledState {

    private boolean enabled;

    public EnabledState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
