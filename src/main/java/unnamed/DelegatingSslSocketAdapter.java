/*
 * Forwards TLS socket calls to an adapter that the factory builds lazily for the first socket it
 * matches. Before any match, getSelectedProtocol returns null and configureTlsExtensions does
 * nothing. isSupported checks the factory directly, and protocol negotiation is always reported as
 * supported.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

public final class DelegatingSslSocketAdapter implements TlsSocketAdapter {
    public final SocketAdapterFactory provider;

    public TlsSocketAdapter delegate;

    public DelegatingSslSocketAdapter(SocketAdapterFactory provider) {
        this.provider = provider;
    }

    @Override
    public final boolean isSupported(SSLSocket socket) {
        return provider.matchesSocket(socket);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException {
        TlsSocketAdapter socketAdapter = findDelegate(socket);
        if (socketAdapter != null) {
            return socketAdapter.getSelectedProtocol(socket);
        }
        return null;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String hostname, List protocols, TlsState cachedState) throws NoSuchMethodException {
        TlsSocketAdapter socketAdapter = findDelegate(socket);
        if (socketAdapter != null) {
            socketAdapter.configureTlsExtensions(socket, hostname, protocols, cachedState);
        }
    }

    @Override
    public final boolean supportsProtocolNegotiation() {
        return true;
    }

    /**
     * Synchronized, so the delegate is created at most once. After creation the same delegate is
     * returned for every later socket, whether or not that socket matches.
     */
    public final synchronized TlsSocketAdapter findDelegate(SSLSocket sslSocket) throws NoSuchMethodException {
        if (delegate == null && provider.matchesSocket(sslSocket)) {
            delegate = provider.create(sslSocket);
        }

        return delegate;
    }
}
