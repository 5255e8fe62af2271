/*
 * One-element shared array, assigned once in the static initializer.
 */
package unnamed;

/**
 * A single zero byte.
 */
public final class ZeroBytes {
	public static final byte[] ZERO_BYTES;

	static {
		ZERO_BYTES = new byte[]{(byte) 0};
	}
}
