/* Stand-in for the ads SDK (no ad SDK in this build): entry to the component graph. */
package dramerex;

public final class AdComponentsEntry {
    private static final AdComponents GRAPH = new AdComponents();

    public static Object graph() {
        return GRAPH;
    }

    /** Holds one part of the graph. */
    public static final class Provider {
        private final Object value;

        public Provider(Object value) {
            this.value = value;
        }

        public Object get() {
            return value;
        }
    }
}
