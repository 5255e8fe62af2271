/*
 * Packs two untyped arguments and a selector byte into one object that can be handed to any of the
 * callback interfaces it implements. Each entry point casts first and second to the types it
 * needs, so the object must be built with arguments that match the method that will be invoked.
 * Only onComplete, execute and perform branch on kind. The jobs it covers are: clearing
 * pending-request entries, fanning a channel out to two listeners, saving a topic subscription,
 * opening URL connections, checking the app's signing certificate, building traced components or
 * platform values, picking crypto primitives, storing an inset height, deleting or marking event
 * rows, and pumping reads from a response channel.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.in.hdwallpapersapp.activities.SearchActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Shared callback object; {@code kind} selects what the multi-purpose entry points do. */
public final class SwitchedTask implements IoCallable, ResultRequest, PrimitiveFactory, ComponentCreator, ChannelHandleListener, StoreOperation, CompletionListener, TaskContinuation {
    /**
     * Read only by onComplete, execute and perform; every other entry point behaves the same for
     * any kind value.
     */
    public final byte kind;
    /**
     * Each method casts this field and the next one without checking, so an object of the wrong
     * type fails with ClassCastException when that method runs.
     */
    public final Object first;
    public final Object second;

    public SwitchedTask(Object a, Object b, byte kind) {
        this.kind = kind;
        this.first = a;
        this.second = b;
    }

    /**
     * Drops the entry keyed by the subtype from the cache's pending map and returns the task
     * unchanged, so its result passes on to whatever runs next.
     */
    @Override
    public final Object onActivityResult(TaskResult task) {
        TokenRequestCache lock = (TokenRequestCache) first;
        String subtype = (String) second;
        // The removal runs inside the cache's own monitor, so it is serialized with any other
        // block that synchronizes on the same cache object.
        synchronized (lock) {
            ((KeyedMap) lock.pending).remove(subtype);
        }
        return task;
    }

    @Override
    public final void accept(ChannelHandle channel) {
        ChannelHandleListener firstListener = (ChannelHandleListener) first;
        ChannelHandleListener secondListener = (ChannelHandleListener) second;
        // Listeners run in a fixed order, first then second; if the first one throws, the second
        // never receives the channel.
        firstListener.accept(channel);
        secondListener.accept(channel);
    }

    @Override
    public final void onComplete(TaskResult task) {
        switch (kind) {
            case 8: {
                SharedPreferences prefs = (SharedPreferences) first;
                String topic = (String) second;
                // Only a successful task stores the topic, so a failed subscribe keeps whatever
                // subscribed_topic value was saved before and only logs a warning.
                if (task.isSuccessful()) {
                    prefs.edit().putString("subscribed_topic", topic).apply();
                } else {
                    Log.w("Push", TextUtil.builderOf("subscribe ", topic, ": ").append(task.getException()).toString());
                }
                break;
            }
            case 3: {
                FirebaseMessagingService service = (FirebaseMessagingService) first;
                Intent intent = (Intent) second;
                service.a(intent);
                break;
            }
            // Every kind other than 8 and 3 ends up here and removes the tracked request inside a
            // block synchronized on the helper's f field.
            default: {
                dramerex.k33 helper = (dramerex.k33) first;
                TrackedRequest semaphore = (TrackedRequest) second;
                synchronized (helper.f) {
                    helper.e.remove(semaphore);
                }
                break;
            }
        }
    }

    @Override
    public final Object onContinue() throws IOException {
        ConnectionOpener connector = (ConnectionOpener) first;
        URL url = (URL) second;
        return connector.handler.openConnection(url);
    }

    public final void checkSignature(ResultCallback callback) {
        Context context = (Context) first;
        dramerex.j7 signatureHelper = (dramerex.j7) second;
        // Below API 31 the check is skipped and the callback receives an empty string at once.
        if (Build.VERSION.SDK_INT < 31) {
            callback.onResult("");
            return;
        }
        try {
            String packageName = context.getPackageName();
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            // If the helper returns a non-empty value, it takes precedence over the built-in hex
            // certificate that follows.
            String apkRelease = signatureHelper.K();
            String chosenRelease = "";
            // Use the first non-empty candidate.
            for (String matchRelease : new String[]{apkRelease, "308204433082032ba003020102020900c2e08746644a308d300d06092a864886f70d01010405003074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964301e170d3038303832313233313333345a170d3336303130373233313333345a3074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f696430820120300d06092a864886f70d01010105000382010d00308201080282010100ab562e00d83ba208ae0a966f124e29da11f2ab56d08f58e2cca91303e9b754d372f640a71b1dcb130967624e4656a7776a92193db2e5bfb724a91e77188b0e6a47a43b33d9609b77183145ccdf7b2e586674c9e1565b1f4c6a5955bff251a63dabf9c55c27222252e875e4f8154a645f897168c0b1bfc612eabf785769bb34aa7984dc7e2ea2764cae8307d8c17154d7ee5f64a51a44a602c249054157dc02cd5f5c0e55fbef8519fbe327f0b1511692c5a06f19d18385f5c4dbc2d6b93f68cc2979c70e18ab93866b3bd5db8999552a0e3b4c99df58fb918bedc182ba35e003c1b4b10dd244a8ee24fffd333872ab5221985edab0fc0d0b145b6aa192858e79020103a381d93081d6301d0603551d0e04160414c77d8cc2211756259a7fd382df6be398e4d786a53081a60603551d2304819e30819b8014c77d8cc2211756259a7fd382df6be398e4d786a5a178a4763074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964820900c2e08746644a308d300c0603551d13040530030101ff300d06092a864886f70d010104050003820101006dd252ceef85302c360aaace939bcff2cca904bb5d7a1661f8ae46b2994204d0ff4a68c7ed1a531ec4595a623ce60763b167297a7ae35712c407f208f0cb109429124d7b106219c084ca3eb3f9ad5fb871ef92269a8be28bf16d44c8d9a08e6cb2f005bb3fe2cb96447e868e731076ad45b33f6009ea19c161e62641aa99271dfd5228c5c587875ddb7f452758d661f6cc0cccb7352e424cc4365c523532f7325137593c4ae341f4db41edda0d0b1071a7c440f0fe9ea01cb627ca674369d084bd2fd911ff06cdbf2cfa10dc0f893ae35762919048c7efc64c7144178342f70581c9de573af55b390dd7fdb9418631895d5f759f30112687ff621410c069308a"}) {
                if (!TextUtils.isEmpty(matchRelease)) {
                    chosenRelease = matchRelease;
                    break;
                }
            }
            // The chosen string is decoded as lowercase hex and parsed as an X.509 certificate;
            // bad data raises CertificateException, which the catch below turns into an empty
            // result.
            byte[] decodedBytes = ByteEncoding.HEX.lowerCase().decode(chosenRelease);
            ArrayList validVendorKeys = new ArrayList<>();
            validVendorKeys.add(certFactory.generateCertificate(new ByteArrayInputStream(decodedBytes)));
            // On any build whose type is not "user", a second accepted certificate is added,
            // chosen the same way from the helper's other value or the second built-in string.
            if (!Build.TYPE.equals("user")) {
                String apkHash = signatureHelper.u();
                String chosenHash = "";
                for (String matchHash : new String[]{apkHash, "308204a830820390a003020102020900d585b86c7dd34ef5300d06092a864886f70d0101040500308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d301e170d3038303431353233333635365a170d3335303930313233333635365a308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d30820120300d06092a864886f70d01010105000382010d00308201080282010100d6ce2e080abfe2314dd18db3cfd3185cb43d33fa0c74e1bdb6d1db8913f62c5c39df56f846813d65bec0f3ca426b07c5a8ed5a3990c167e76bc999b927894b8f0b22001994a92915e572c56d2a301ba36fc5fc113ad6cb9e7435a16d23ab7dfaeee165e4df1f0a8dbda70a869d516c4e9d051196ca7c0c557f175bc375f948c56aae86089ba44f8aa6a4dd9a7dbf2c0a352282ad06b8cc185eb15579eef86d080b1d6189c0f9af98b1c2ebd107ea45abdb68a3c7838a5e5488c76c53d40b121de7bbd30e620c188ae1aa61dbbc87dd3c645f2f55f3d4c375ec4070a93f7151d83670c16a971abe5ef2d11890e1b8aef3298cf066bf9e6ce144ac9ae86d1c1b0f020103a381fc3081f9301d0603551d0e041604148d1cc5be954c433c61863a15b04cbc03f24fe0b23081c90603551d230481c13081be80148d1cc5be954c433c61863a15b04cbc03f24fe0b2a1819aa48197308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d820900d585b86c7dd34ef5300c0603551d13040530030101ff300d06092a864886f70d0101040500038201010019d30cf105fb78923f4c0d7dd223233d40967acfce00081d5bd7c6e9d6ed206b0e11209506416ca244939913d26b4aa0e0f524cad2bb5c6e4ca1016a15916ea1ec5dc95a5e3a010036f49248d5109bbf2e1e618186673a3be56daf0b77b1c229e3c255e3e84c905d2387efba09cbf13b202b4e5a22c93263484a23d2fc29fa9f1939759733afd8aa160f4296c2d0163e8182859c6643e9c1962fa0c18333335bc090ff9a6b22ded1ad444229a539a94eefadabd065ced24b3e51e5dd7b66787bef12fe97fba484c423fb4ff8cc494c02f0f5051612ff6529393e8e46eac5bb21f277c151aa5f2aa627d1e89da70ab6033569de3b9897bfff7ca9da3e1243f60b"}) {
                    if (!TextUtils.isEmpty(matchHash)) {
                        chosenHash = matchHash;
                        break;
                    }
                }
                byte[] decodedHashBytes = ByteEncoding.HEX.lowerCase().decode(chosenHash);
                validVendorKeys.add(certFactory.generateCertificate(new ByteArrayInputStream(decodedHashBytes)));
            }
            // The outcome reaches the caller only through VerificationCallback, which wraps the
            // given callback; nothing is returned from here.
            SignatureVerifier.verify(context.getPackageManager(), packageName, validVendorKeys, new VerificationCallback(callback));
        } catch (PackageManager.NameNotFoundException | CertificateException | NoClassDefFoundError e) {
            callback.onResult("");
        }
    }

    @Override
    public final Object execute(ComponentLookup container) {
        byte b = kind;
        Object p = second;
        String tag = (String) first;
        switch (b) {
            case 2: {
                ComponentEntry payload = (ComponentEntry) p;
                try {
                    // The finally block ends the trace section even if the creator throws, which
                    // keeps beginSection and endSection balanced.
                    Trace.beginSection(tag);
                    return payload.creator.execute(container);
                } finally {
                    Trace.endSection();
                }
            }
            default: {
                // The strategy byte picks which value to read; the value stays "" when nothing
                // applies, so a phone that reports none of the four hardware features gets an
                // empty value under strategy 26.
                PlatformValueKind valueKind = (PlatformValueKind) p;
                Context context = (Context) container.get(Context.class);
                byte strategy = valueKind.kind;
                String value = "";
                switch (strategy) {
                    case 26: {
                        PackageManager pm = context.getPackageManager();
                        // Features are tested in the order tv, watch, auto, embedded, so a device
                        // that reports several of them gets the first match.
                        if (pm.hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                        } else if (pm.hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                        } else if (pm.hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                        } else if (pm.hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                        }
                        break;
                    }
                    case 24: {
                        ApplicationInfo appInfo = context.getApplicationInfo();
                        if (appInfo != null) {
                            value = String.valueOf(appInfo.targetSdkVersion);
                        }
                        break;
                    }
                    case 25: {
                        ApplicationInfo appInfo = context.getApplicationInfo();
                        if (appInfo != null) {
                            value = String.valueOf(appInfo.minSdkVersion);
                        }
                        break;
                    }
                    // Any strategy other than 24, 25 or 26 reports the installer package through
                    // FirebaseCommonRegistrar.a; a null installer leaves the value empty.
                    default: {
                        PackageManager pm = context.getPackageManager();
                        String installer = pm.getInstallerPackageName(context.getPackageName());
                        if (installer != null) {
                            value = FirebaseCommonRegistrar.a(installer);
                        }
                        break;
                    }
                }
                return new VersionEntry(tag, value);
            }
        }
    }

    /**
     * Maps the kind's type code to the primitive interface requested from the registry: 0 gives
     * AEAD, 1 deterministic AEAD, 2 ZeroBytes, 3 sign, and any other code, such as 4 or -1, gives
     * verify. Registry failures propagate as GeneralSecurityException.
     */
    public final Object create(KeyHandle key) throws GeneralSecurityException {
        PrimitiveRegistry manager = (PrimitiveRegistry) first;
        PrimitiveKind primitiveKind = (PrimitiveKind) second;
        KeyData type = key.getKeyData();
        Class<?> cls;
        switch (primitiveKind.type) {
            case 0:
                cls = AeadPrimitive.class;
                break;
            case 1:
                cls = DeterministicAeadPrimitive.class;
                break;
            case 2:
                cls = ZeroBytes.class;
                break;
            case 3:
                cls = SignPrimitive.class;
                break;
            default:
                cls = VerifyPrimitive.class;
                break;
        }
        return manager.getPrimitive(type, cls);
    }

    @Override
    public final Codec onApplyWindowInsets(View view, Codec windowInsets) {
        int[] maxHeight = (int[]) first;
        ToolbarScrollSync helper = (ToolbarScrollSync) second;
        ByteTag defaultTag = SearchActivity.sDefaultTag;
        int newValue = windowInsets.impl.getInsets(8).bottom;
        maxHeight[0] = newValue;
        helper.run();
        return windowInsets;
    }

    @Override
    public final Object perform() {
        byte b = kind;
        Object target = second;
        EventStoreHolder riverManager = (EventStoreHolder) first;
        switch (b) {
            case 11: {
                ArrayList validIds = (ArrayList) target;
                EventStore store = (EventStore) riverManager.eventStore;
                // An empty id list returns before any SQL is built, so no DELETE with an empty IN
                // list is ever compiled.
                if (!validIds.iterator().hasNext()) return null;
                String selectArgs = EventStore.toInClause(validIds);
                String sql = "DELETE FROM events WHERE _id in ".concat(selectArgs);
                SQLiteStatement statement = store.getDatabase().compileStatement(sql);
                statement.execute();
                return null;
            }
            // For each entry, the Integer value is widened to long and passed first, and the key
            // is passed last; an empty map records nothing.
            default: {
                for (Map.Entry<String, Integer> mapping : ((HashMap<String, Integer>) target).entrySet()) {
                    EventStore backend = (EventStore) riverManager.metricsStore;
                    long rowId = mapping.getValue();
                    backend.recordDrop(rowId, DropReason.INVALID_PAYLOD, mapping.getKey());
                }
                return null;
            }
        }
    }

    @Override
    public final void run() throws IOException {
        ChannelUrlRequest uriConverter = (ChannelUrlRequest) first;
        ByteBuffer buffer = (ByteBuffer) second;
        // Starts at -1 so that a null channel follows the end-of-stream path without any read.
        int bytesRead = -1;
        ReadableByteChannel channel = uriConverter.responseChannel;
        if (channel != null) {
            // readCount counts read attempts, not bytes, and only goes up when a channel exists.
            uriConverter.readCount++;
            bytesRead = channel.read(buffer);
        }
        AsyncCallback taskRunner = uriConverter.callback;
        // Any result other than -1, including a read of 0 bytes, is posted as onReadCompleted with
        // the same buffer, and the channel stays open for later reads.
        if (bytesRead != -1) {
            ResponseInfo future = uriConverter.responseInfo;
            String timingName = "onReadCompleted";
            BufferCallbackTask listener = new BufferCallbackTask(taskRunner, future, buffer, (byte) 3);
            taskRunner.execute(listener, timingName);
            return;
        }
        ReadableByteChannel currentChannel = uriConverter.responseChannel;
        if (currentChannel != null) {
            currentChannel.close();
        }
        // The compare-and-set from 5 to 7 lets only one caller complete the request. If the state
        // is no longer 5, the channel is still closed, but neither the disconnect task nor
        // onSucceeded is posted.
        if (uriConverter.state.compareAndSet(5, 7)) {
            uriConverter.runTask(new RequestStateTask(uriConverter, (byte) 2), "fireDisconnect");
            ResponseInfo future = uriConverter.responseInfo;
            String timingName = "onSucceeded";
            InfoCallbackTask listener = new InfoCallbackTask(taskRunner, future, (byte) 1);
            // onSucceeded is sent through executeFinal, whereas each per-read callback goes
            // through execute.
            taskRunner.executeFinal(listener, timingName);
        }
    }
}
