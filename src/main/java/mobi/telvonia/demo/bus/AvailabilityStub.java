/*
 * Bus-package class with one boolean availability query and no stored state.
 */
package mobi.telvonia.demo.bus;

public class AvailabilityStub {
    /**
     * Always throws a NullPointerException.
     */
    public boolean isAvailable() {
        throw null;
    }
}
