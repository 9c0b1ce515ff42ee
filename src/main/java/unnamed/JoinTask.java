/*
 * joinClips's task: joins the clips into output through CameraMediaUtils.joinClips and answers
 * the clip count, the total duration and each clip's start offset, in microseconds. A refused
 * join leaves as a ClipJoinException with its own code.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JoinTask implements IoTask {
    public final List<String> inputs;
    public final String output;

    public JoinTask(List<String> inputs, String output) {
        this.inputs = inputs;
        this.output = output;
    }

    @Override
    public Object execute() {
        JoinResult joined = CameraMediaUtils.joinClips(output, new ArrayList<>(inputs));
        List<Long> offsets = new ArrayList<>();
        for (long offset : joined.clipOffsetsUs) {
            offsets.add(offset);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("clipCount", joined.clipCount);
        map.put("durationUs", joined.durationUs);
        map.put("clipOffsetsUs", offsets);
        return map;
    }
}
