/*
 * Immutable bus event carrying one boolean active flag, fixed at construction.
 */
package mobi.telvonia.demo.bus;

public class ActiveState {

    private boolean active;

    public ActiveState(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
