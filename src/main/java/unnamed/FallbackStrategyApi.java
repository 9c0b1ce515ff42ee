/*
 * The platform side of Pigeon's FallbackStrategy: each operation makes the strategy for a
 * video quality, which the registrar keeps under the message's identifier.
 */
package unnamed;

public abstract class FallbackStrategyApi {
    public final PigeonRegistrar registrar;

    public FallbackStrategyApi(PigeonRegistrar registrar) {
        this.registrar = registrar;
    }

    public abstract Object higherQualityOrLowerThan(Object quality);

    public abstract Object higherQualityThan(Object quality);

    public abstract Object lowerQualityOrHigherThan(Object quality);

    public abstract Object lowerQualityThan(Object quality);
}
