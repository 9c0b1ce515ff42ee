/*
 * Window insets from API 30 on.
 */
package unnamed;

import android.content.Context;

/**
 * A single shared instance whose computeInsets returns a new WindowInsetsSnapshot each call
 * without reading the context.
 */
public final class InsetsCompatApi30 {
    public static final InsetsCompatApi30 INSTANCE = new InsetsCompatApi30();

    private InsetsCompatApi30() {
    }

    public WindowInsetsSnapshot computeInsets(Context context) {
        return new WindowInsetsSnapshot();
    }
}
