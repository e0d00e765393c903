package mobi.telvonia.demo.bus;

/**
 * Posted when the text scale button steps the text size; the screens scale their texts again.
 */
public class TextScaleChangedEvent {
}
