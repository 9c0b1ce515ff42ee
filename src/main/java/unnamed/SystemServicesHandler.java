/*
 * Serves one SystemServicesManager channel (which: 0 pigeon_defaultConstructor,
 * 1 requestCameraPermissions, 2 getTempFilePath) from the argument list in the message. It replies
 * [result], or [error class, message, null] when the api throws.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Decodes one Pigeon message for the SystemServicesManager operation chosen by which, and replies
 * through the given callback. Objects travel as identifiers: the constructor stores its new object
 * in the registrar's map under args[0], and the other operations look the object up there by that
 * identifier. Any which other than 0 or 1 is served as getTempFilePath.
 */
public class SystemServicesHandler implements PigeonChannel.MessageHandler {
    private final SystemServicesApi api;
    private final int which;

    public SystemServicesHandler(SystemServicesApi api, int which) {
        this.api = api;
        this.which = which;
    }

    @Override
    public void onMessage(Object message, Consumer<Object> reply) {
        // The message must be a List; a non-list throws ClassCastException here, before the try,
        // so no error reply is sent.
        List<?> args = (List<?>) message;
        Map<Object, Object> instances = api.registrar.instances;
        try {
            if (which == 0) {
                instances.put(args.get(0), api.pigeon_defaultConstructor());
                reply.accept(Collections.singletonList(null));
            } else if (which == 1) {
                // The reply is deferred until the api calls back, with the error or null when
                // granted, so it may come after onMessage returns.
                api.requestCameraPermissions(instances.get(args.get(0)), (Boolean) args.get(1),
                        error -> reply.accept(Collections.singletonList(error)));
            } else {
                reply.accept(Collections.singletonList(
                        api.getTempFilePath(instances.get(args.get(0)), (String) args.get(1), (String) args.get(2))));
            }
        } catch (RuntimeException e) {
            // Only RuntimeExceptions are caught, which includes a ClassCastException from a
            // wrongly typed argument.
            reply.accept(Arrays.asList(e.getClass().getSimpleName(), e.getMessage(), null));
        }
    }
}
