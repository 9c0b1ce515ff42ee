/*
 * A lookup run on a background thread for a caller that waits on the condition. Kind 1 stores
 * the audio service in CameraMediaUtils.audioManager. It writes the field itself: the waiting
 * caller holds getAudioManager's lock.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

public class DeferredTask implements Runnable {
    private final int kind;
    private final Context appContext;
    private final BlockingCondition condition;

    public DeferredTask(int kind, Context appContext, BlockingCondition condition) {
        this.kind = kind;
        this.appContext = appContext;
        this.condition = condition;
    }

    @Override
    public void run() {
        if (kind == 1) {
            CameraMediaUtils.audioManager = (AudioManager) appContext.getSystemService("audio");
        }
        condition.open();
    }
}
