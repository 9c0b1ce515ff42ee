/*
 * Checks the two methods that copy a local file into MediaStore: saveVideoToGallery under a Movies
 * folder and saveFileToDownloads under Download. source() writes four known bytes into the app
 * cache and attaches the plugin. save() sends a call, requires success and unwraps the result map.
 * read() opens the returned content URI through the test's resolver, so the copied bytes can be
 * compared with the originals. The gallery test also checks how the name and folder are cleaned,
 * that a leftover pending row is removed, and that a second save reuses the finished row.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import io.flutter.plugin.common.EngineMessenger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavesTest {
    private final EngineMessenger engine = new EngineMessenger();
    /**
     * read() and the leftover query both go through this resolver, so they only see rows the
     * plugin wrote to the same provider.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final byte[] bytes = {7, 1, 2, 3};

    private String source() throws IOException {
        // Attaching happens here, so every test that saves must build its arguments with source()
        // before its first call.
        Calls.attach(engine);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "take.bin");
        Files.write(file.toPath(), bytes);
        return file.getPath();
    }

    private Map<?, ?> save(String method, Map<String, Object> args) {
        EngineMessenger.Reply reply = Calls.call(engine, method, args);
        // The reply's message is the assertion message, so a failed save shows the plugin's own
        // error text.
        assertEquals(reply.message, true, reply.success);
        return (Map<?, ?>) reply.value;
    }

    private byte[] read(Object uri) throws IOException {
        try (InputStream in = resolver.openInputStream(Uri.parse((String) uri))) {
            return in.readAllBytes();
        }
    }

    @Test
    public void galleryCopiesTheVideoOnceAndReusesTheFinishedRow() throws IOException {
        // The expected values below show the cleaning. 'Party: 1.MP4' becomes 'Party 1.mp4', and
        // the folder 'Anna/Ben' becomes 'AnnaBen' under Movies/GuestbookVid/.
        Map<String, Object> args = Map.of("source", source(), "displayName", "Party: 1.MP4", "folder", "Anna/Ben");
        // A pending row with the same name and path is the leftover of an interrupted save.
        ContentValues leftover = new ContentValues();
        leftover.put("_display_name", "Party 1.mp4");
        leftover.put("mime_type", "video/mp4");
        leftover.put("relative_path", "Movies/GuestbookVid/AnnaBen/");
        leftover.put("is_pending", 1);
        Uri leftoverUri = resolver.insert(MediaStore.Video.Media.getContentUri("external_primary"), leftover);

        Map<?, ?> first = save("saveVideoToGallery", args);
        assertEquals("Party 1.mp4", first.get("displayName"));
        assertEquals("Movies/GuestbookVid/AnnaBen/", first.get("relativePath"));
        // False because the only row with this name and path was still pending, so a fresh copy
        // was made.
        assertEquals(false, first.get("alreadySaved"));
        assertArrayEquals(bytes, read(first.get("uri")));
        // No row left at the leftover URI shows that the pending row was deleted rather than
        // reused.
        try (Cursor gone = resolver.query(leftoverUri, null, null, null, null)) {
            assertEquals(0, gone.getCount());
        }

        // The second save finds the finished row. It answers that row's URI with alreadySaved true
        // instead of copying again.
        Map<?, ?> second = save("saveVideoToGallery", args);
        assertEquals(true, second.get("alreadySaved"));
        assertEquals(first.get("uri"), second.get("uri"));
    }

    @Test
    public void downloadsCopiesTheFile() throws IOException {
        Map<?, ?> saved = save("saveFileToDownloads",
                Map.of("source", source(), "displayName", "report.pdf", "mimeType", "application/pdf"));
        assertEquals("report.pdf", saved.get("displayName"));
        assertEquals("Download/", saved.get("relativePath"));
        assertArrayEquals(bytes, read(saved.get("uri")));
    }

    @Test
    public void missingSourceIsInputMissing() {
        Calls.attach(engine);
        EngineMessenger.Reply video = Calls.call(engine, "saveVideoToGallery",
                Map.of("source", "/nowhere/take.mp4", "displayName", "a", "folder", "b"));
        assertEquals("input_missing", video.code);
        assertEquals("The processed video is missing.", video.message);
        EngineMessenger.Reply file = Calls.call(engine, "saveFileToDownloads",
                Map.of("source", "/nowhere/report.pdf", "displayName", "a", "mimeType", "b"));
        assertEquals("input_missing", file.code);
        assertEquals("The file to save is missing.", file.message);
    }
}
