/*
 * Checks a signature by trying registered verifier primitives until one accepts. Candidates come
 * from two places: entries keyed by a 5-byte prefix taken from the start of the first argument,
 * and entries registered without a prefix. The first primitive that returns normally ends the
 * check. If none do, or there are no candidates, it fails with "invalid signature".
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SignatureVerifier implements Verifier {
    public final PrimitiveRegistry registry;

    public SignatureVerifier(PrimitiveRegistry registry) {
        this.registry = registry;
    }

    public final void verify(byte[] bArr, byte[] bArr2) {
        PrimitiveRegistry registry = this.registry;
        HashMap hashMap = registry.entries;
        List list = (List) hashMap.get(PrimitiveRegistry.NO_PREFIX);
        Iterable candidates = list;
        List prefixed = null;
        // Inputs shorter than 5 bytes use only unprefixed entries. Inside this branch the min
        // expression always yields 5.
        if (bArr.length >= 5) {
            prefixed = (List) hashMap.get(new PrefixKey(5 > bArr.length ? bArr.length : 5, bArr));
        }
        if (candidates == null && prefixed == null) {
            candidates = new ArrayList();
        } else if (candidates == null) {
            candidates = prefixed;
        } else if (prefixed != null) {
            // With both lists present, the prefixed list is passed first, ahead of the unprefixed
            // one.
            candidates = new ConcatenatedList(prefixed, list);
        }
        for (VerifierEntry entry : (Iterable<VerifierEntry>) candidates) {
            try {
                // A GeneralSecurityException from one candidate moves on to the next. Any other
                // exception propagates at once.
                entry.primitive.verify(bArr, bArr2);
                return;
            } catch (GeneralSecurityException e) {
                // Try the next candidate
            }
        }
        SecurityErrors.fail("invalid signature");
    }
}
