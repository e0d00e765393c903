package mobi.telvonia.demo.bus;

/**
 * Marker event without payload: a video page that is playing stops on it.
 */
public class PauseVideoEvent {
}
