/*
 * Holds one Integer, which may be null, set in the constructor and read through getValue.
 */
package mobi.telvonia.demo.activities.main.cache;

public class IntegerHolder {
    private Integer value;
    public IntegerHolder(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
