package mobi.telvonia.demo.activities.main.cache;

/**
 * Singleton holding a subject that publishes StringPair events.
 */
public class PairCache {
    /**
     * Lazily created without synchronization, so two threads racing on the first call can each
     * build their own instance.
     */
    private static PairCache instance;
    private rx.subjects.PublishSubject<StringPair> subject = rx.subjects.PublishSubject.create();
    private PairCache() {}

    public static PairCache getInstance() {
        if (instance == null) {
            instance = new PairCache();
       }
        return instance;
    }

    /**
     * Returns the single subject under its Observable type, so every caller shares the same stream.
     */
    public rx.Observable<StringPair> getSubject() {
        return subject;
    }
}
