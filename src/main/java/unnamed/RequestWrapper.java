/*
 * Passes its delegate to ForwardingRequest and adds no behaviour of its own.
 */
package unnamed;

public final class RequestWrapper extends ForwardingRequest {

    public RequestWrapper(RequestDelegate delegate) {
        super(delegate);
    }

}
