package unnamed;

public final class MessageSchema implements r22 {
    public final zj2 fieldSchema;
    public final kh0 encoder;
    public final aq0 messageInfo;

    public MessageSchema(zj2 fieldSchema, kh0 encoder, aq0 messageInfo) {
        this.fieldSchema = fieldSchema;
        encoder.getClass();
        this.encoder = encoder;
        this.messageInfo = messageInfo;
    }

    @Override
    public final void b(Object message) {
        this.fieldSchema.getClass();
        ((aq0) message).c.d = false;
        this.encoder.getClass();
        v33.l(message);
        throw null;
    }

    @Override
    public final boolean c(Object other) {
        this.encoder.getClass();
        v33.l(other);
        throw null;
    }

    @Override
    public final aq0 d() {
        aq0 info = this.messageInfo;
        if (info != null) {
            return info.f();
        }
        return ((up0) info.a(5)).a();
    }

    @Override
    public final int f(aq0 message) {
        this.fieldSchema.getClass();
        return message.c.hashCode();
    }

    @Override
    public final void a(Object message, Object other) {
        w22.b(this.fieldSchema, message, other);
    }

    @Override
    public final boolean e(aq0 message, aq0 other) {
        this.fieldSchema.getClass();
        return message.c.equals(other.c);
    }

    @Override
    public final void g(Object message, xt input, hh0 extensionRegistry) {
        this.fieldSchema.getClass();
        zj2.a(message);
        this.encoder.getClass();
        message.getClass();
        throw new ClassCastException();
    }
}
