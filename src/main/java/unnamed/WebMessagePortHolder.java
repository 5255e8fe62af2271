/*
 * MessagePortBase subclass with two public fields, a platform WebMessagePort and a support-library
 * boundary interface, and no logic of its own.
 */
package unnamed;

import android.webkit.WebMessagePort;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public final class WebMessagePortHolder extends MessagePortBase {

	public WebMessagePort port;

	public WebMessagePortBoundaryInterface boundary;
}
