/*
 * Bus-package class holding no fields, built from a single int argument.
 */
package mobi.telvonia.demo.bus;

/**
 * Event created with a width; the width is not stored.
 */
public class SizedPlaceholder {
    public SizedPlaceholder(int rectWidth) {
    }
}
