/*
 * Declares one boolean flag with default false, created through FlagFactory.DEFAULT under the
 * given measurement key.
 */
package unnamed;

public final class ConflictingApiFlags {
  public static final BooleanFlag CONFLICTING_API_FLAG =
      FlagFactory.DEFAULT
          .createFlag("measurement.remove_conflicting_first_party_apis.dev", false);
}
