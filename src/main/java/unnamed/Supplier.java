/*
 * An encoder factory that ComponentHolder's kind 15 is; it adds nothing to EncoderFactory.
 */
package unnamed;

public interface Supplier extends EncoderFactory {
}
