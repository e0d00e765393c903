package mobi.telvonia.demo.bus;

/**
 * Marker event without payload.
 */
public class EmptyMarkerOne {
}
