/*
 * Serves one FallbackStrategy channel (which: 0 higherQualityOrLowerThan, 1 higherQualityThan,
 * 2 lowerQualityOrHigherThan, 3 lowerQualityThan) from the message [identifier, quality]. It
 * replies [null], or [error class, message, null] when the api throws.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class FallbackStrategyHandler implements PigeonChannel.MessageHandler {
    private final FallbackStrategyApi api;
    private final int which;

    public FallbackStrategyHandler(FallbackStrategyApi api, int which) {
        this.api = api;
        this.which = which;
    }

    @Override
    public void onMessage(Object message, Consumer<Object> reply) {
        List<?> args = (List<?>) message;
        try {
            Object quality = args.get(1);
            Object strategy = which == 0 ? api.higherQualityOrLowerThan(quality)
                    : which == 1 ? api.higherQualityThan(quality)
                    : which == 2 ? api.lowerQualityOrHigherThan(quality)
                    : api.lowerQualityThan(quality);
            api.registrar.instances.put(args.get(0), strategy);
            reply.accept(Collections.singletonList(null));
        } catch (RuntimeException e) {
            reply.accept(Arrays.asList(e.getClass().getSimpleName(), e.getMessage(), null));
        }
    }
}
