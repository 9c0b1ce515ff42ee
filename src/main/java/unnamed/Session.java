/*
 * The RTSP-style session that kind 10 request senders work for: user agent, session id, an
 * optional authenticator with its credentials, the requests waiting for an answer by sequence
 * number, the sender that writes lines to the server, and the failure that ended it, if any.
 */
package unnamed;

import android.net.Uri;
import android.util.SparseArray;

public class Session {
    public String userAgent;
    public String sessionId;
    public Authenticator authenticator;
    public Object credentials;
    public final SparseArray pendingRequests = new SparseArray<>();
    public Sender sender;
    public Failure failure;

    public static void fail(Session session, Failure failure) {
        session.failure = failure;
    }

    /** Makes the Authorization header value for a request. */
    public interface Authenticator {
        String authorize(Object credentials, Uri uri, int method) throws AuthorizationException;
    }

    /** Writes a request's lines to the server. */
    public interface Sender {
        void send(LineList lines);
    }
}
