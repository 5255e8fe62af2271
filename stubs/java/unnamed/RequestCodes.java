/* Part of the Google Play services stand-in (see GoogleServices): the oldest version the app accepts. */
package unnamed;

public final class RequestCodes {
    public static final int REQUEST_CODE = 12451000;

    private RequestCodes() {
    }
}
