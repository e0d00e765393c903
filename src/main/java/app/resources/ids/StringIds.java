package app.resources.ids;

/**
 * String identifiers for the "string" namespace.
 */
public final class StringIds {

    /**
     * This is assigned in the static block, so it is not a compile-time constant and cannot be
     * used as a case label or annotation value.
     */
    public static final int defaultStringId;

    static {
        // This must equal the id in the compiled resource table, or the lookup returns a different
        // string or fails.
        defaultStringId = 2131689492;
    }
}
