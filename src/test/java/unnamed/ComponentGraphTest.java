/*
 * Robolectric tests that build the camera dependency graphs and check that each scoped object is
 * created once and that the same instance reaches every consumer. The graph helper wires a
 * PipeComponent to a fresh CameraPipeState and returns a GraphComponent whose providers the tests
 * pull from. The useCase helper builds the use-case side from an AppComponent that knows only
 * camera "0", with chosen camera quirks. The props, threads and streams fields are shared by all
 * graph builds, while pipeState is replaced on every graph call. restore runs after each test and
 * puts SDK_INT and DeviceQuirks.quirks back, since two tests change them.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.QuirkVariants.*;

import android.os.Build;
import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk;
import androidx.camera.camera2.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ComponentGraphTest {
    /**
     * Empty property map and empty quirk set; the first test expects this exact instance as the
     * graph's properties.
     */
    private final CachedCameraProperties props = new CachedCameraProperties(new HashMap<>(), new QuirkSet());
    /**
     * The dispatcher runs each task directly on the calling thread.
     */
    private final PipeThreads threads = new PipeThreads(new ExecutorDispatcher(Runnable::run));
    private final StreamGraph streams = new StreamGraph();
    private CameraPipeState pipeState;

    @After
    public void restore() {
        // Resets SDK_INT to 35 so a level left by sessionFactoryFollowsSessionModeAndSdk does not
        // carry into the next test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        DeviceQuirks.quirks = new QuirkSet();
    }

    private GraphComponent graph(int mode, GraphListener... extras) {
        // The one-element holder lets the CameraBackends supplier refer to the pipe state, which
        // can only be built after the PipeComponent; the supplier reads state[0] when it is
        // called, after the next assignment has filled it.
        CameraPipeState[] state = new CameraPipeState[1];
        PipeJob job = new PipeJob();
        PipeComponent pipe = new PipeComponent(() -> threads, RetryPolicy::new, () -> streams, CameraBackend::new,
                TimeSource::new, ImageSourceMap::new, ErrorReporter::new, () -> job, Object::new,
                SessionCallbackFactory::new, AudioRestrictions::new, () -> new CameraBackends(state[0]), BackendLifecycle::new);
        state[0] = pipeState = new CameraPipeState(new ComponentRegistry(pipe), new CameraMetadataSource(Map.of("0", props)));
        // mode becomes the session mode of the graph config, and extras are appended after the
        // built-in listeners.
        return new GraphComponent(pipe, new PairBinding(0, new GraphConfig("0", mode, Arrays.asList(extras)), new GraphMetadata()));
    }

    @Test
    public void graphBuildsOneStateAndListenersAndRegistersItsControllerOnce() {
        // A listener with no overrides, used only to check where extras land in the listener list.
        GraphListener extra = new GraphListener() { };
        GraphComponent component = graph(0, extra);
        CameraGraphImpl graph = (CameraGraphImpl) component.graph.get();
        CameraController controller = graph.controller;
        assertSame(graph, component.graph.get());
        assertSame(props, graph.properties);
        assertSame(graph.listeners, graph.sameListeners);
        assertSame(graph.listeners, controller.listeners);
        assertSame(graph.graphState, controller.graphState);
        assertSame(graph.graphState, graph.surfaceTracker.graphState);
        assertSame(graph.graphState.frameState, graph.surfaceTracker.frameState);
        assertSame(graph.surfaceTracker, controller.surfaceTracker);
        assertSame(controller, graph.graphState.controller.get());
        assertSame(graph.graphLock, graph.requestProcessor.graphLock);
        assertSame(graph.statusMonitor, graph.parameterProcessor.statusMonitor);
        // Exactly one controller is registered with the pipe state for this graph.
        assertEquals(List.of(controller), pipeState.controllers);
        assertSame(pipeState, controller.pipeState);
        assertSame(streams, controller.streamGraph);
        assertEquals("0", controller.opener.cameraId);
        FrameListener frames = graph.listeners.frameListener;
        assertSame(frames, graph.lifecycle.frameListener);
        // The built-in frame and timestamp listeners come first, in that order, then the extras.
        assertEquals(List.of(frames, graph.timestampListener, extra), graph.listeners.listenerList);
        assertTrue(controller.sessionFactory instanceof OutputConfigSessionFactory);
        assertEquals("CXCP-Graph", scopeName((ScopeHandle) graph.statusMonitor));
        assertEquals("CXCP-Camera2Controller", scopeName((ScopeHandle) controller.statusMonitor));
    }

    private static String scopeName(ScopeHandle scope) {
        // The scope's context is a Contexts pair whose second part is another pair; the name sits
        // in that inner pair's second part.
        return ((ContextName) ((Contexts) ((Contexts) scope.context).second).second).name;
    }

    @Test
    public void sessionFactoryFollowsSessionModeAndSdk() {
        // Each row is {SDK_INT, session mode, expected factory class}; for example SDK 27 with
        // mode 1 gives LegacySessionFactory, while mode 0 at the same level gives
        // StandardSessionFactory.
        Object[][] cases = {{35, 2, ExtensionSessionFactory.class}, {30, 1, OutputConfigSessionFactory.class},
                {27, 1, LegacySessionFactory.class}, {27, 0, StandardSessionFactory.class}};
        for (Object[] c : cases) {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", c[0]);
            SessionFactory factory = ((CameraController) graph((Integer) c[1]).controller.get()).sessionFactory;
            assertEquals(Arrays.toString(c), c[2], factory.getClass());
        }
        // Mode 2 at level 30 builds the component but fails when the controller is requested.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        GraphComponent extension = graph(2);
        IllegalStateException e = assertThrows(IllegalStateException.class, extension.controller::get);
        assertEquals("Cannot use Extension sessions below Android S", e.getMessage());
        // The failed build leaves no controller registered in the pipe state made for that graph.
        assertTrue(pipeState.controllers.isEmpty());
    }

    /**
     * Only camera "0" is known, and its properties carry the given quirks; the slots supply the
     * application, an inline executor, the camera map, a binding and the factory module.
     */
    private UseCaseComponent useCase(Object... cameraQuirks) {
        CachedCameraProperties camera = new CachedCameraProperties(new HashMap<>(), new QuirkSet(cameraQuirks));
        ObjectSlots slots = new ObjectSlots();
        slots.first = RuntimeEnvironment.getApplication();
        slots.second = new ExecutorHolder(Runnable::run);
        slots.third = new CameraDevices(Map.of("0", camera));
        slots.fourth = new PairBinding(0, null, null);
        slots.fifth = new CameraFactoryModule();
        AppComponent app = new AppComponent(slots, new CameraMetadataSource(Map.of()));
        return new UseCaseComponent(app, new CameraConfig("0"), new CameraSelectorInfo(), CameraStateAdapter::new,
                new ZoomCompat(), new SurfaceRegistry());
    }

    @Test
    public void useCaseSideBuildsEveryIndexOnceAndSharesIt() throws Exception {
        UseCaseComponent component = useCase();
        CameraAdapter adapter = (CameraAdapter) component.adapter.get();
        int providers = 0;
        // Walks every public Provider field by reflection and calls each one, so every binding in
        // the component gets built at least once; streamConfigMap is the only one allowed to yield
        // null.
        for (Field field : UseCaseComponent.class.getFields()) {
            if (Provider.class.isAssignableFrom(field.getType())) {
                Object built = ((Provider) field.get(component)).get();
                assertTrue(field.getName(), built != null || field.getName().equals("streamConfigMap"));
                providers++;
            }
        }
        assertEquals(33, providers);
        UseCaseManager manager = adapter.manager;
        CameraControlAdapter controls = (CameraControlAdapter) adapter.callbackMap;
        assertSame(manager, controls.manager);
        assertSame(adapter.threads, controls.threads);
        assertSame(manager.sessionState, controls.sessionState);
        // Nine controls are registered with the manager, and the metering control is one of them.
        assertEquals(9, manager.controls.size());
        assertTrue(manager.controls.contains(controls.metering));
        UseCaseCamera camera = (UseCaseCamera) manager.useCaseCamera.get();
        assertSame(component.useCaseCamera, manager.useCaseCamera);
        assertSame(controls.focusControl, camera.focusControl);
        assertSame(controls.metering, camera.controlSet.metering);
        assertSame(manager.flashState, camera.flashState);
        assertEquals("0", ((QuirkReport) camera.flashState).cameraId);
        assertSame(manager.pipeline.sessionLock, camera.sessionLock);
        assertSame(RuntimeEnvironment.getApplication(), manager.context);
        Contexts scope = (Contexts) adapter.threads.scope.context;
        // The use-case scope name carries the camera id, here "0".
        assertEquals("CXCP-UseCase-0", ((ContextName) scope.second).name);
    }

    /**
     * Order: flash controller, flash control, focus metering control; each picks its variant from
     * the quirks when it is built.
     */
    private static List<QuirkVariants> variants(UseCaseComponent component) {
        return List.of(((FlashController) component.flashController.get()).variant,
                ((FlashControl) component.flashControl.get()).variant,
                ((FocusMeteringControl) component.focusControl.get()).variant);
    }

    @Test
    public void quirkVariantsFollowCameraAndDeviceQuirks() {
        assertEquals(List.of(WITHOUT_FLASH_QUIRK, WITHOUT_TORCH_QUIRK, WITHOUT_AF_FLIP_QUIRK), variants(useCase()));
        // Each camera quirk switches exactly one of the three variants.
        assertEquals(List.of(WITH_FLASH_QUIRK, WITH_TORCH_QUIRK, WITH_AF_FLIP_QUIRK), variants(useCase(
                new ImageCaptureFailWithAutoFlashQuirk(), new TorchFlashRequiredFor3aUpdateQuirk(), new AfRegionFlipHorizontallyQuirk())));
        // A device-wide quirk switches only the flash controller variant; restore clears it
        // afterwards.
        DeviceQuirks.quirks = new QuirkSet(new CrashWhenTakingPhotoWithAutoFlashAEModeQuirk());
        assertEquals(List.of(WITH_FLASH_QUIRK, WITHOUT_TORCH_QUIRK, WITHOUT_AF_FLIP_QUIRK), variants(useCase()));
    }
}
