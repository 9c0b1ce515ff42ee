/*
 * Copies an existing local file into shared storage and returns a map describing where it landed:
 * mode 0 targets Downloads, and any other mode targets a movies location as an .mp4. On API 29 and
 * above both paths insert a MediaStore row marked pending, stream the file into it and then clear
 * the flag, deleting the row if the copy fails. Below API 29 they need WRITE_EXTERNAL_STORAGE,
 * write to a .part file in the public directory, rename it into place and hand it to the media
 * scanner. Failures surface as ProcessingException codes, and checked exceptions escape undeclared
 * through sneakyThrow.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import kotlin.io.CloseableKt;

public final class MediaSaver2 implements IoTask {
    /**
     * The mode's store, downloadStore or galleryStore, must be assigned before execute runs; only
     * that store's context is read.
     */
    public final GbvMediaPlugin host;
    /**
     * The source file must be a regular file when execute runs, otherwise input_missing is thrown.
     */
    public final String filePath;
    /**
     * The requested name goes through FileNames.sanitize, falling back to download or video,
     * before it is used.
     */
    public final String fileName;
    /**
     * In mode 0 this is stored as the entry's MIME type. In the gallery path it only selects the
     * relative movie path and the legacy subfolder name, and the MIME type written is always
     * video/mp4.
     */
    public final String mimeType;
    /**
     * 0 saves to Downloads; every other value takes the gallery path.
     */
    public final int mode;

    public MediaSaver2(GbvMediaPlugin host, String filePath, String fileName, String mimeType, int mode) {
        this.mode = mode;
        this.host = host;
        this.filePath = filePath;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    @Override
    public final Object execute() {
        // Any Throwable, including a checked IOException from copying or closing, is rethrown
        // unchanged through sneakyThrow, so execute needs no throws clause.
        try {
            MediaSaver mediaSaver;
            switch (mode) {
                case 0: {
                    mediaSaver = this.host.downloadStore;
                    // A null downloadStore always ends in an exception here.
                    if (mediaSaver == null) {
                        Checks.throwUninitializedProperty("downloads");
                        throw null;
                    }
                    File file = new File(this.filePath);
                    // isFile is false both for a missing path and for a directory.
                    if (!file.isFile()) {
                        throw new ProcessingException("input_missing", "The file to save is missing.");
                    }
                    String displayName = FileNames.sanitize(120, this.fileName, "download");
                    Context context = mediaSaver.context;
                    SavedDownload savedDownload;
                    // From API 29 the file goes through the MediaStore Downloads collection; only
                    // the older branch checks the storage permission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ContentResolver contentResolver = context.getContentResolver();
                        Uri collectionUri = ApiHelpers.downloadsUri();
                        collectionUri.getClass();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_display_name", displayName);
                        contentValues.put("mime_type", this.mimeType);
                        contentValues.put("relative_path", "Download/");
                        // is_pending 1 keeps the new entry hidden from other apps while its bytes
                        // are being written.
                        contentValues.put("is_pending", 1);
                        Uri entryUri = contentResolver.insert(collectionUri, contentValues);
                        // A null insert means no row was created, so there is nothing to delete
                        // before failing.
                        if (entryUri == null) {
                            throw new ProcessingException("gallery_failed", "The file could not be saved to Downloads.");
                        }
                        // Both catch handlers delete the inserted row, so a failed copy leaves no
                        // half-written pending entry behind.
                        try {
                            OutputStream outputStream = contentResolver.openOutputStream(entryUri, "w");
                            if (outputStream == null) {
                                throw new ProcessingException("gallery_failed", "Downloads did not accept the file.");
                            }
                            // The input stream is closed before the output stream. On failure each
                            // stream is closed through closeFinally with the pending throwable,
                            // and then the error is rethrown.
                            try {
                                FileInputStream fileInputStream = new FileInputStream(file);
                                try {
                                    StreamUtils.copy(fileInputStream, outputStream);
                                } catch (Throwable th) {
                                    CloseableKt.closeFinally(fileInputStream, th);
                                    throw th;
                                }
                                fileInputStream.close();
                            } catch (Throwable th) {
                                CloseableKt.closeFinally(outputStream, th);
                                throw th;
                            }
                            outputStream.close();
                            ContentValues publishValues = new ContentValues();
                            // is_pending is cleared only after both streams have closed, so the
                            // entry is published with its full contents.
                            publishValues.put("is_pending", 0);
                            contentResolver.update(entryUri, publishValues, null, null);
                        } catch (IOException e) {
                            contentResolver.delete(entryUri, null, null);
                            throw ProcessingErrors.wrap(e, "gallery_failed", "The file could not be saved to Downloads.", null);
                        } catch (ProcessingException e) {
                            // A ProcessingException from inside, such as the null output stream
                            // case, is rethrown as it is after the row is removed, rather than
                            // being wrapped like an IOException.
                            contentResolver.delete(entryUri, null, null);
                            throw e;
                        }
                        // The provider may have renamed the entry, so read back the stored name.
                        Cursor cursor = contentResolver.query(entryUri, new String[]{"_display_name"}, null, null, null);
                        if (cursor != null) {
                            String storedName;
                            try {
                                // Only column 0 of the first row is read; an empty cursor leaves
                                // the sanitized name in place.
                                storedName = cursor.moveToFirst() ? cursor.getString(0) : null;
                            } catch (Throwable th) {
                                CloseableKt.closeFinally(cursor, th);
                                throw th;
                            }
                            cursor.close();
                            if (storedName != null) {
                                displayName = storedName;
                            }
                        }
                        // The returned uri is the content URI string of the inserted row.
                        savedDownload = new SavedDownload(Objects.requireNonNull(entryUri.toString()), displayName);
                    } else if (CompatUtils.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        // Before API 29, any checkSelfPermission result other than
                        // PERMISSION_GRANTED for WRITE_EXTERNAL_STORAGE is treated as denied.
                        throw new ProcessingException("gallery_permission_denied", "Storage permission is needed to save to Downloads.");
                    } else {
                        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        // The folder must already be a directory or be created now; a failed
                        // mkdirs is fatal.
                        if (!externalStoragePublicDirectory.isDirectory() && !externalStoragePublicDirectory.mkdirs()) {
                            throw new ProcessingException("gallery_failed", "The Downloads folder could not be opened.");
                        }
                        // On a name clash the name is split at its last '.' and numbered variants
                        // are tried. For example, with report.pdf and report (1).pdf present,
                        // report (2).pdf is chosen.
                        if (new File(externalStoragePublicDirectory, displayName).exists()) {
                            int dotIndex = displayName.lastIndexOf('.');
                            // A dot at index 0 does not count as an extension, so .profile becomes
                            // .profile (1); a name with no dot gets the number at its end.
                            String stem = dotIndex > 0 ? displayName.substring(0, dotIndex) : displayName;
                            String extension = dotIndex > 0 ? displayName.substring(dotIndex) : "";
                            int i = 1;
                            while (true) {
                                // After 999 numbered tries the current millisecond time is used
                                // instead, without checking whether that name is free.
                                if (i >= 1000) {
                                    displayName = stem + " (" + System.currentTimeMillis() + ")" + extension;
                                    break;
                                }
                                StringBuilder sb = new StringBuilder();
                                sb.append(stem);
                                sb.append(" (");
                                sb.append(i);
                                sb.append(')');
                                sb.append(extension);
                                displayName = sb.toString();
                                if (!new File(externalStoragePublicDirectory, displayName).exists()) {
                                    break;
                                }
                                i++;
                            }
                        }
                        File targetFile = new File(externalStoragePublicDirectory, displayName);
                        // The copy lands in a .part sibling and is renamed afterwards, so the
                        // final name only appears once the content is complete.
                        File partFile = new File(externalStoragePublicDirectory, displayName + ".part");
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(partFile);
                            try {
                                FileInputStream fileInputStream = new FileInputStream(file);
                                try {
                                    StreamUtils.copy(fileInputStream, fileOutputStream);
                                } catch (Throwable th) {
                                    CloseableKt.closeFinally(fileInputStream, th);
                                    throw th;
                                }
                                fileInputStream.close();
                            } catch (Throwable th) {
                                CloseableKt.closeFinally(fileOutputStream, th);
                                throw th;
                            }
                            fileOutputStream.close();
                            // A failed rename becomes an IOException, so the handler below deletes
                            // the .part file and reports gallery_failed.
                            if (!partFile.renameTo(targetFile)) {
                                throw new IOException("rename failed");
                            }
                        } catch (IOException e) {
                            partFile.delete();
                            throw ProcessingErrors.wrap(e, "gallery_failed", "The file could not be saved to Downloads.", null);
                        }
                        // The scan request has no callback, so it is not waited on before
                        // returning.
                        MediaScannerConnection.scanFile(context, new String[]{targetFile.getAbsolutePath()}, new String[]{this.mimeType}, null);
                        // Here uri is a file: URI built from the target path, unlike the content
                        // URI of the API 29 branch.
                        savedDownload = new SavedDownload(Objects.requireNonNull(targetFile.toURI().toString()), displayName);
                    }
                    // relativePath is always Download/ for this mode, whichever branch wrote the
                    // file.
                    return MapUtils.mapOf(new KeyValuePair("uri", savedDownload.uri), new KeyValuePair("displayName", savedDownload.displayName), new KeyValuePair("relativePath", "Download/"));
                }
                default: {
                    mediaSaver = this.host.galleryStore;
                    if (mediaSaver == null) {
                        Checks.throwUninitializedProperty("gallery");
                        throw null;
                    }
                    File file = new File(this.filePath);
                    if (!file.isFile()) {
                        throw new ProcessingException("input_missing", "The processed video is missing.");
                    }
                    String videoName = FileNames.sanitize(120, this.fileName, "video");
                    // regionMatches ignores case and returns false when the name is shorter than 4
                    // characters, because the offset is negative. So ab becomes ab.mp4, while
                    // clip.MP4 is kept without a second extension.
                    if (!videoName.regionMatches(true, videoName.length() - 4, ".mp4", 0, 4)) {
                        videoName = videoName.concat(".mp4");
                    }
                    // Normalize the extension to lower case.
                    int stemLength = videoName.length() - 4;
                    if (stemLength < 0) {
                        stemLength = 0;
                    }
                    if (stemLength < 0) {
                        Exceptions.throwIllegalArgument(Text.join(stemLength, "Requested character count ", " is less than zero."));
                        return null;
                    }
                    int length = videoName.length();
                    // For example, Party.MP4 keeps the stem Party and becomes Party.mp4, and a
                    // name that just had .mp4 appended comes out unchanged.
                    String displayName = videoName.substring(0, stemLength > length ? length : stemLength).concat(".mp4");
                    Context context = mediaSaver.context;
                    SavedVideo savedVideo = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ContentResolver contentResolver = context.getContentResolver();
                        // Lookups and inserts use the Video collection of the external_primary
                        // volume.
                        Uri contentUri = MediaStore.Video.Media.getContentUri("external_primary");
                        String relativePath = FileNames.relativeMoviePath(this.mimeType);
                        // Rows with the same display name and relative path are checked first, so
                        // an earlier save of this video is reused rather than duplicated.
                        Cursor cursor = contentResolver.query(contentUri, new String[]{"_id", "is_pending"}, "_display_name = ? AND relative_path = ?", new String[]{displayName, relativePath}, null);
                        if (cursor != null) {
                            try {
                                while (cursor.moveToNext()) {
                                    Uri rowUri = ContentUris.withAppendedId(contentUri, cursor.getLong(0));
                                    rowUri.getClass();
                                    // A row with is_pending 0 is a finished save. It is returned
                                    // with alreadySaved true and the scan stops there, leaving any
                                    // later rows untouched.
                                    if (cursor.getInt(1) == 0) {
                                        savedVideo = new SavedVideo(Objects.requireNonNull(rowUri.toString()), displayName, relativePath, true);
                                        break;
                                    }
                                    // Drop leftovers of interrupted saves.
                                    contentResolver.delete(rowUri, null, null);
                                }
                            } catch (Throwable th) {
                                CloseableKt.closeFinally(cursor, th);
                                throw th;
                            }
                            cursor.close();
                        }
                        // A new row is inserted only when no finished row matched; the pending
                        // rows seen above have already been deleted.
                        if (savedVideo == null) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("_display_name", displayName);
                            // The stored MIME type is fixed at video/mp4; the mimeType field only
                            // chooses the path.
                            contentValues.put("mime_type", "video/mp4");
                            contentValues.put("relative_path", relativePath);
                            contentValues.put("is_pending", 1);
                            Uri entryUri = contentResolver.insert(contentUri, contentValues);
                            if (entryUri == null) {
                                throw new ProcessingException("gallery_failed", "The video could not be added to the gallery.");
                            }
                            try {
                                OutputStream outputStream = contentResolver.openOutputStream(entryUri, "w");
                                if (outputStream == null) {
                                    throw new ProcessingException("gallery_failed", "The gallery did not accept the video.");
                                }
                                try {
                                    FileInputStream fileInputStream = new FileInputStream(file);
                                    try {
                                        StreamUtils.copy(fileInputStream, outputStream);
                                    } catch (Throwable th) {
                                        CloseableKt.closeFinally(fileInputStream, th);
                                        throw th;
                                    }
                                    fileInputStream.close();
                                } catch (Throwable th) {
                                    CloseableKt.closeFinally(outputStream, th);
                                    throw th;
                                }
                                outputStream.close();
                                ContentValues publishValues = new ContentValues();
                                publishValues.put("is_pending", 0);
                                contentResolver.update(entryUri, publishValues, null, null);
                            } catch (IOException e) {
                                // As in the Downloads branch, a failed write deletes the row
                                // before the error propagates.
                                contentResolver.delete(entryUri, null, null);
                                throw ProcessingErrors.wrap(e, "gallery_failed", "The video could not be written to the gallery.", null);
                            } catch (ProcessingException e) {
                                contentResolver.delete(entryUri, null, null);
                                throw e;
                            }
                            // alreadySaved is false because this call wrote the bytes.
                            savedVideo = new SavedVideo(Objects.requireNonNull(entryUri.toString()), displayName, relativePath, false);
                        }
                    } else if (CompatUtils.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        // As in the Downloads branch, a permission result other than
                        // PERMISSION_GRANTED aborts the legacy save.
                        throw new ProcessingException("gallery_permission_denied", "Storage permission is needed to save to the gallery.");
                    } else {
                        // The legacy folder is a fixed subfolder of the public Movies directory
                        // joined with the sanitized mimeType field, falling back to event, so
                        // different values land in different folders.
                        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "GuestbookVid/".concat(FileNames.sanitize(80, this.mimeType, "event")));
                        if (!folder.isDirectory() && !folder.mkdirs()) {
                            throw new ProcessingException("gallery_failed", "The gallery folder could not be created.");
                        }
                        File targetFile = new File(folder, displayName);
                        // The reported relativePath comes from FileNames.relativeMoviePath, not
                        // from the folder built above.
                        String relativePath = FileNames.relativeMoviePath(this.mimeType);
                        // An existing regular file with the same byte length counts as already
                        // saved and is not copied again. A 5000000-byte source beside a
                        // 5000000-byte target skips the copy, while a 4999000-byte target is
                        // rewritten through a .part file.
                        if (!targetFile.isFile() || targetFile.length() != file.length()) {
                            File partFile = new File(folder, displayName + ".part");
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(partFile);
                                try {
                                    FileInputStream fileInputStream = new FileInputStream(file);
                                    try {
                                        StreamUtils.copy(fileInputStream, fileOutputStream);
                                    } catch (Throwable th) {
                                        CloseableKt.closeFinally(fileInputStream, th);
                                        throw th;
                                    }
                                    fileInputStream.close();
                                } catch (Throwable th) {
                                    CloseableKt.closeFinally(fileOutputStream, th);
                                    throw th;
                                }
                                fileOutputStream.close();
                                // A failed rename is routed into the IOException handler, which
                                // removes the .part file.
                                if (!partFile.renameTo(targetFile)) {
                                    throw new IOException("rename failed");
                                }
                            } catch (IOException e) {
                                partFile.delete();
                                throw ProcessingErrors.wrap(e, "gallery_failed", "The video could not be written to the gallery.", null);
                            }
                            // The scanner is told the file is video/mp4, whatever the mimeType
                            // field holds.
                            MediaScannerConnection.scanFile(context, new String[]{targetFile.getAbsolutePath()}, new String[]{"video/mp4"}, null);
                            savedVideo = new SavedVideo(Objects.requireNonNull(targetFile.toURI().toString()), displayName, relativePath, false);
                        } else {
                            // When the copy is skipped, the file is not rescanned and alreadySaved
                            // is reported as true.
                            savedVideo = new SavedVideo(Objects.requireNonNull(targetFile.toURI().toString()), displayName, relativePath, true);
                        }
                    }
                    // Every path that reaches this line has assigned savedVideo or thrown, so it
                    // is non-null here.
                    // The keys match the Downloads result, plus alreadySaved.
                    return MapUtils.mapOf(new KeyValuePair("uri", savedVideo.uri), new KeyValuePair("displayName", savedVideo.displayName), new KeyValuePair("relativePath", savedVideo.relativePath), new KeyValuePair("alreadySaved", savedVideo.alreadySaved));
                }
            }
        } catch (Throwable undeclared) {
            // sneakyThrow always throws; the throw keyword here only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast checks nothing and the original throwable object is
        // thrown unchanged.
        throw (T) thrown;
    }
}
