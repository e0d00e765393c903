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
    private l.m.b<StringPair> subject = l.m.b.I();
    private PairCache() {}

    public static PairCache getInstance() {
        if (instance == null) {
            instance = new PairCache();
       }
        return instance;
    }

    /**
     * Returns the single subject under its l.b type, so every caller shares the same stream.
     */
    public l.b<StringPair> getSubject() {
        return subject;
    }
}
