/*
 * probeVideo's task: the input's width, height and stored rotation as a map.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Probes the input path with VideoFiles.probe and returns a LinkedHashMap holding width, height
 * and rotation in that order. A ProcessingException from the probe goes through
 * IoRunnable.sneakyThrow, since execute declares no checked exceptions.
 */
public class ProbeTask implements IoTask {
    public final String input;

    public ProbeTask(String input) {
        this.input = input;
    }

    @Override
    public Object execute() {
        VideoInfo info;
        try {
            info = VideoFiles.probe(input);
        } catch (ProcessingException e) {
            throw IoRunnable.sneakyThrow(e);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("width", info.width);
        map.put("height", info.height);
        map.put("rotation", info.rotation);
        return map;
    }
}
