package unnamed;

public final class ProtobufTagAnnotation implements ir1 {
    public final byte tag;

    public ProtobufTagAnnotation(int tag) {
        this.tag = (byte) tag;
    }

    @Override // java.lang.annotation.Annotation
    public Class annotationType() {
        return ir1.class;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ir1) {
                ir1 other = (ir1) object;
                if (this.tag == other.tag() && gr1.DEFAULT.equals(other.intEncoding())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (this.tag ^ 0xde0d66) + (gr1.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override
    public gr1 intEncoding() {
        return gr1.DEFAULT;
    }

    @Override
    public int tag() {
        return this.tag;
    }

    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + gr1.DEFAULT + ')';
    }
}
