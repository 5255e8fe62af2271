package unnamed;

/**
 * KeyedValue built from a String and a kind byte; all functionality
 * is inherited.
 */
public final class StringKeyedValue extends KeyedValue {

    public StringKeyedValue(String value, byte kind) {
        super(value, kind);
    }

}
