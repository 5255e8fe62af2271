/*
 * Ad error kinds, each carrying its numeric code narrowed to a byte; the codes skip 6 and 9.
 */
package unnamed;

public enum AdErrorCode {
    INTERNAL_ERROR(0),
    INVALID_REQUEST(1),
    NETWORK_ERROR(2),
    NO_FILL(3),
    TIMEOUT(4),
    CANCELLED(5),
    NOT_FOUND(7),
    APP_ID_MISSING(8),
    REQUEST_ID_MISMATCH(10),
    INVALID_AD_RESPONSE(11),
    AD_RESPONSE_ALREADY_USED(12);

    public final byte encoded;

    AdErrorCode(int encoded) {
        this.encoded = (byte) encoded;
    }

}
