/*
 * Checks small plugin classes under Robolectric: capture settings defaults, a credential DOM
 * exception, a removed-item wrapper, a flow that copies itself and maps upstream values into a
 * sink, a sign-in request sent over a Binder, and a telemetry service client. The binder tests put
 * a plain Binder where the remote service would be. They read the request Parcel in the order it
 * must be written, then answer through the callback binder that the request carries.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallClassesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void defaultSettingsBuildFreshConfig() {
        CaptureSettings c = new DefaultSettings().config;
        assertTrue(c.items.isEmpty() && c.extras.isEmpty() && c.options.options.isEmpty());
        assertEquals(-1, c.templateType);
        assertTrue(c.tags.tags.isEmpty());
        // The options map is unmodifiable, so put throws instead of storing the entry.
        assertThrows(UnsupportedOperationException.class, () -> c.options.options.put("k", 1));
    }

    @Test
    public void publicKeyDomExceptionJoinsTypeAndKeepsMessage() {
        PublicKeyDomException e = new PublicKeyDomException(new DomErrorType("NotAllowedError"), "denied");
        // The type is the fixed prefix, a slash and the DOM error name; the message is kept
        // exactly as given.
        assertEquals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/NotAllowedError", e.type);
        assertEquals("denied", e.getMessage());
        // A null DOM error name is refused at construction with NullPointerException.
        assertThrows(NullPointerException.class, () -> new PublicKeyDomException(new DomErrorType(null), "x"));
    }

    @Test
    public void removedItemPrintsItem() {
        assertEquals("Removed[cam]", new RemovedItem(new TrackedItem() {
            @Override
            public String toString() {
                return "cam";
            }
        }).toString());
    }

    @Test
    public void scopedFlowCopiesAndTransformsUpstreamIntoSink() {
        // This upstream emits 1, 2 and 3 into whatever sink it is given, then returns null.
        UpstreamFlow upstream = (sink, k) -> {
            for (int i = 1; i <= 3; i++) {
                sink.emit(i, k);
            }
            return null;
        };
        FlowTransformer times10 = (down, v, k) -> down.emit((Integer) v * 10, k);
        CoroutineContextRef ctx = new CoroutineContextRef() { };
        // copyWith keeps the transformer and upstream by identity and takes only the new context,
        // capacity and overflow strategy. The source object used a null context, capacity 0 and
        // SUSPEND.
        ScopedFlow copy = (ScopedFlow) new ScopedFlow(times10, upstream, null, 0, OverflowStrategy.SUSPEND)
                .copyWith(ctx, 8, OverflowStrategy.DROP_OLDEST);
        assertSame(times10, copy.transformer);
        assertSame(upstream, copy.flow);
        assertSame(ctx, copy.context);
        assertEquals(8, copy.capacity);
        assertEquals(OverflowStrategy.DROP_OLDEST, copy.onBufferOverflow);

        List<Object> got = new ArrayList<>();
        // A finished collect returns Unit, and each value reaches the sink in order after the
        // transform: 1, 2 and 3 become 10, 20 and 30.
        assertSame(kotlin.Unit.INSTANCE, copy.collectFlow((v, k) -> got.add(v), null));
        assertEquals(Arrays.asList(10, 20, 30), got);

        // When upstream returns Kotlin's COROUTINE_SUSPENDED marker, collectFlow passes that same
        // marker back instead of Unit.
        ScopedFlow suspending = new ScopedFlow(times10, (s, k) -> IntrinsicsKt.getCOROUTINE_SUSPENDED(),
                null, 0, OverflowStrategy.SUSPEND);
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), suspending.collectFlow((v, k) -> null, null));
    }

    @Test
    public void signInRequestGoesOverBinderAndStatusComesBack() {
        // Both apiType values are checked; the transaction code sent is 102 plus apiType.
        for (int apiType = 0; apiType < 2; apiType++) {
            Object[] seen = new Object[4];
            Binder service = new Binder() {
                @Override
                protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                    // The parcel is read as interface token, callback binder, an int, then a
                    // string array; reading in any other order would misread it.
                    data.enforceInterface(SignInServiceProxy.DESCRIPTOR);
                    IBinder callback = data.readStrongBinder();
                    seen[0] = code;
                    seen[1] = data.readInt();
                    seen[2] = data.createStringArray();
                    Parcel answer = Parcel.obtain();
                    // The fake service answers status 0 for code 102 and 7 for any other code,
                    // sending it back through the callback on the same code.
                    answer.writeInt(code == 102 ? 0 : 7);
                    try {
                        seen[3] = callback.transact(code, answer, null, 0);
                    } catch (Exception e) {
                        seen[3] = e;
                    }
                    answer.recycle();
                    reply.writeNoException();
                    return true;
                }
            };
            SignInServiceClient client = new SignInServiceClient(context, Looper.getMainLooper(),
                    new GoogleSignInOptions("email"));
            client.connect(service);
            SignInPendingResult pending = new SignInPendingResult(new ApiClient() { }, apiType);
            pending.sendRequest(client);
            assertEquals(102 + apiType, seen[0]);
            assertEquals(1, seen[1]);
            assertArrayEquals(new String[] {"email"}, (String[]) seen[2]);
            assertEquals(true, seen[3]);
            // The status sent to the callback ends up as pending.result: 0 on the first pass and 7
            // on the second.
            assertEquals(apiType == 0 ? 0 : 7, ((Status) pending.result).statusCode);
        }
    }

    @Test
    public void signInRefusesNullClientAndSuccessAsFailure() {
        assertThrows(NullPointerException.class, () -> new SignInPendingResult(null, 0));
        SignInPendingResult pending = new SignInPendingResult(new ApiClient() { }, 0);
        // A status with code 0 is refused as a failure and leaves result null; a non-zero status
        // is stored as the very object given.
        assertThrows(IllegalArgumentException.class, () -> pending.setFailure(new Status(0)));
        assertNull(pending.result);
        Status failed = new Status(13);
        pending.setFailure(failed);
        assertSame(failed, pending.result);
    }

    @Test
    public void telemetryClientNamesServiceAndWrapsBinder() {
        TelemetryServiceClient client = new TelemetryServiceClient(context, Looper.getMainLooper(),
                new GmsClientSettings(), new TelemetryOptions(), null, null);
        String desc = "com.google.android.gms.common.internal.service.IClientTelemetryService";
        assertEquals(desc, client.getServiceDescriptor());
        assertEquals("com.google.android.gms.common.telemetry.service.START", client.getStartServiceAction());
        // The features array is the shared one from CommonUtils itself.
        assertSame(CommonUtils.telemetryFeatures, client.getApiFeatures());
        assertEquals(203400000, client.getMinApkVersion());
        assertTrue(client.getUseDynamicLookup() && client.getGetServiceRequestExtraArgs().isEmpty());

        Binder local = new Binder();
        // A binder holding a local interface under the descriptor hands that object back as the
        // service. The second binder has none, so it is wrapped in a new proxy around it.
        TelemetryServiceProxy own = new TelemetryServiceProxy(local, desc, 0);
        local.attachInterface(own, desc);
        client.connect(local);
        assertSame(own, client.getService());
        Binder remote = new Binder();
        client.connect(remote);
        assertTrue(client.getService() instanceof TelemetryServiceProxy);
        assertSame(remote, client.getService().asBinder());
        // A null binder gives a null service.
        assertNull(client.createServiceInterface(null));

        // Without settings the extra args cannot be built, and the call throws
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> new TelemetryServiceClient(context,
                Looper.getMainLooper(), null, null, null, null).getGetServiceRequestExtraArgs());
    }
}
