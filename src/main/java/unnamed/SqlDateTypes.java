package unnamed;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds the adapter factories for java.sql date types.
 *
 * The static initializer checks whether java.sql.Date can be loaded.
 * If so, {@code typeAdapters} is an unmodifiable list of three adapter
 * factories; otherwise it is the empty list.
 */
public abstract class SqlDateTypes {

    /** Immutable list of adapter factories for java.sql date types. */
    public static List typeAdapters;

    static {
        // Check whether java.sql is available on the current platform
        int sqlAvailable;
        try {
            Class.forName("java.sql.Date");
            sqlAvailable = 1;
        } catch (ClassNotFoundException e) {
            sqlAvailable = 0;
        }

        if (sqlAvailable != 0) {
            // Date kinds for java.sql.Date and java.sql.Timestamp; the instances are not kept
            new SqlDateType(Date.class, (byte)0);
            new SqlDateType(Timestamp.class, (byte)1);
            // Unmodifiable list wrapping the three adapter factories
            typeAdapters = Collections.unmodifiableList(
                    Arrays.asList(new AdapterFactory[]{SqlDateAdapter.FACTORY, SqlTimeAdapter.FACTORY, SqlTimestampAdapter.FACTORY}));
        } else {
            // java.sql not available; empty list
            typeAdapters = Collections.EMPTY_LIST;
        }
    }
}
