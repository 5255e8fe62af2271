/*
 * Resolves a host name with InetAddress.getAllByName and returns every address as a list. A
 * NullPointerException from the resolver becomes an UnknownHostException naming the host, with the
 * original as its cause. All throwables, checked ones included, leave through sneakyThrow without
 * being declared.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public final class SystemDnsLookup implements DnsResolver {
    public static final SystemDnsLookup INSTANCE = new SystemDnsLookup();

    public final List lookup(String str) {
        InetAddress[] inetAddressArr;
        try {
            // A null host name throws NullPointerException here. Because this is outside the inner
            // try, the outer catch rethrows it unchanged rather than wrapping it.
            str.getClass();
            try {
                inetAddressArr = InetAddress.getAllByName(str);
                inetAddressArr.getClass();
                return ArrayConversions.asList(inetAddressArr);
            } catch (NullPointerException e) {
                Throwable unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(str));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
