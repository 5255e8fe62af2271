/*
 * Builder whose configuration methods return it unchanged, so build always returns the one shared
 * DEFAULT options instance.
 */
package unnamed;

public final class DefaultBuilder implements Builder {
	public static final DefaultOptions DEFAULT = new DefaultOptions(27);

	@Override
	public final Builder withDefaults() {
		return this;
	}

	@Override
	public final Options build() {
		return DEFAULT;
	}

	@Override
	public final Builder withOptions() {
		return this;
	}
}
