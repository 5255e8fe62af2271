package unnamed;

import java.util.Objects;

public final class StatusError extends m34 {

    @h52("Code") private final int code;
    @h52("Domain") private final String domain;
    @h52("Message") private final String message;

    public StatusError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public final Integer getCode() {
        return this.code;
    }

    public final String getDomain() {
        return this.domain;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof StatusError && this.code == ((StatusError) other).code && fy0.j(this.message, ((StatusError) other).message) && fy0.j(this.domain, ((StatusError) other).domain);
    }

    @Override
    public final int hashCode() {
        return this.domain.hashCode() + gx0.b(Integer.hashCode(this.code) * 31, this.message);
    }

    @Override
    public final String toString() {
        kr0 builder = new kr0();
        om0 policy = om0.e;
        Objects.requireNonNull(policy);
        builder.f = policy;
        builder.e = true;
        return new p80(builder).m(this);
    }
}
