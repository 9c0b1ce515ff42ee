/*
 * Lays out a request as RTSP/1.0 lines: the request line, one "Name: value" line per header
 * value, an empty line, then the body when there is one.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class MessageWriter {
    /** Method names by method number. */
    private static final String[] METHODS = {"", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY",
            "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

    private MessageWriter() {
    }

    public static LineList toLines(Request request) {
        LineList lines = new LineList();
        lines.add(METHODS[request.method] + " " + request.uri + " RTSP/1.0");
        for (Map.Entry<String, List<String>> entry : request.headers.values.map.entrySet()) {
            for (String value : entry.getValue()) {
                lines.add(entry.getKey() + ": " + value);
            }
        }
        lines.add("");
        if (!request.body.isEmpty()) {
            lines.add(request.body);
        }
        return lines;
    }
}
