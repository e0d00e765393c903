package app.resources.ids;

/**
 * View identifiers for the "id" namespace.
 */
public final class ViewIds {

    /**
     * These are plain static finals assigned in the static block, not compile-time constants, so
     * callers read them at run time instead of inlining them, and they cannot serve as switch case
     * labels.
     */
    public static final int firstViewId;
    public static final int secondViewId;

    static {
        // Each view id must match the id the layouts were built with; a changed number silently
        // stops lookups of that view from finding it.
        firstViewId = 2131361794;
        secondViewId = 2131361811;
    }
}
