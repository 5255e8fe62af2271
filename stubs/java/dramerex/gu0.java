/* Stand-in for the ads SDK (no ad SDK in this build): entry to the component graph. */
package dramerex;

public final class gu0 {
    private static final db0 GRAPH = new db0();

    public static Object a() {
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
