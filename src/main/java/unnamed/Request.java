/*
 * One RTSP-style request: target, method number, headers and body.
 */
package unnamed;

import android.net.Uri;

public class Request {
    public final Uri uri;
    public final int method;
    public final RequestHeaders headers;
    public final String body;

    public Request(Uri uri, int method, RequestHeaders headers, String body) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }
}
