package mobi.telvonia.demo.bus;

/**
 * Posted when the audio bar is closed; the audio pages stop their playback.
 */
public class AudioBarClosedEvent {
}
