/*
 * Immutable name and integer count pair, set once in the constructor and read through getters.
 */
package mobi.telvonia.demo.bus;

public class NameCount {
    private String name;
    private int count;

    public NameCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
}
