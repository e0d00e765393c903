/*
 * Holds two strings, first and second, which are read through their getters.
 */
package mobi.telvonia.demo.activities.main.cache;

public class StringPair {
    private String first;

    public String getSecond() {
        return second;
    }

    private String second;

    public String getFirst() {
        return first;
    }
}
