/*
 * Resolves picker Uris in order: file Uris by their path, document Uris by their provider, then
 * plain content Uris through the media DATA column. Anything else yields "". getDataColumn runs
 * the query for both content routes.
 */
package melvovia.edotor.allin.one.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns a picked Uri into a file path. Every caller tests the result's length, so "" stands for
 * "nothing resolved".
 */
public class UriPathResolver {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids read "type:rest", e.g. "primary:Movies/a.mp4" or "video:42".
            String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
            // "primary:Movies/a.mp4" gives the external storage root plus "/Movies/a.mp4"; an id
            // that names another volume gives "".
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                return "primary".equalsIgnoreCase(split[0]) && split.length == 2
                        ? Environment.getExternalStorageDirectory() + "/" + split[1] : "";
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length == 2) {
                // Types other than video and audio fall to the image table, so "image:7" looks up
                // row 7 there.
                Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            // Document Uris from any other provider are not resolved.
            return "";
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Content Uris outside the document framework are queried directly, with no selection.
            return getDataColumn(context, uri, null, null);
        }
        return "";
    }

    /**
     * Reads the DATA column of the first row, or "" when there is no provider, no row or no value.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the provider has no DATA column. The catch
                // below turns that, and any other provider error, into "".
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                return path == null ? "" : path;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor on every exit, including the early return.
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    public static void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }
}
