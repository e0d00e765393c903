/*
 * Holds one int fixed at construction; nothing here changes it.
 */
package mobi.telvonia.demo.controllers.quests.play.box;

public class IntBox {

    private int value;

    public IntBox(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
