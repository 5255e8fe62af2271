package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public final class SystemDns implements qa0 {
    @Override
    public final List a(String str) {
        try {
            try {
                InetAddress[] allByName = InetAddress.getAllByName(str);
                return ee.k0(allByName);
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + str);
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final y81 b(pa0 request) {
        qw0 value = qw0.b;
        return new y81(ve2.l, value, request);
    }

    @Override
    public final String toString() {
        return "Dns.SYSTEM";
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
