package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public final class ObjectEncoderRegistry {
    public final HashMap encoders;
    public final HashMap primitiveWrappers;

    public ObjectEncoderRegistry(RegistryBuilder registryBuilder) {
        this.encoders = new HashMap(registryBuilder.encoders);
        this.primitiveWrappers = new HashMap(registryBuilder.primitiveWrappers);
    }

    public final void encode(Object obj, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        Object defaults = EncodeStream.defaults;
        EncodeStream encodeStream = new EncodeStream(byteArrayOutputStream, this.encoders, this.primitiveWrappers);
        ValueEncoder encoder = (EncoderEntry) this.encoders.get(obj.getClass());
        if (encoder == null) {
            String valueOf = String.valueOf(obj.getClass());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("No encoder for ");
            stringBuilder.append(valueOf);
            throw new EncodingException(stringBuilder.toString());
        }
        encoder.encode(obj, encodeStream);
    }

    public final void registerWrapper(PrimitiveWrapper primitiveWrapper) {
        Class cls;
        int i = primitiveWrapper.kind;
        if (i == 0) {
            cls = FirstWrappedPrimitive.class;
        } else if (i == 1) {
            cls = SecondWrappedPrimitive.class;
        } else {
            if (i == 2) {
                cls = ZeroBytes.class;
            } else if (i == 3) {
                cls = FourthWrappedPrimitive.class;
            } else {
                cls = FallbackWrappedPrimitive.class;
            }
        }
        HashMap hashMap = this.primitiveWrappers;
        if (hashMap.containsKey(cls)) {
            PrimitiveWrapper existing = (PrimitiveWrapper) hashMap.get(cls);
            if (existing.equals(primitiveWrapper) && primitiveWrapper.equals(existing)) {
                return;
            }
            RegistryErrors.duplicate(cls, "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type");
            return;
        }
        hashMap.put(cls, primitiveWrapper);
    }

    public ObjectEncoderRegistry(HashMap hashMap, HashMap hashMap2) {
        this.encoders = hashMap;
        this.primitiveWrappers = hashMap2;
    }

    public ObjectEncoderRegistry() {
        this.encoders = new HashMap();
        this.primitiveWrappers = new HashMap();
    }
}
