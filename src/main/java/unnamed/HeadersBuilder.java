/*
 * Collects a request's headers: CSeq, User-Agent and, when there is one, Session first, then
 * whatever is added.
 */
package unnamed;

public class HeadersBuilder {
    public final HeaderMultimap values = new HeaderMultimap();

    public HeadersBuilder(int cseq, String userAgent, String sessionId) {
        add("CSeq", String.valueOf(cseq));
        add("User-Agent", userAgent);
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    public void add(String name, String value) {
        values.put(name, value);
    }
}
