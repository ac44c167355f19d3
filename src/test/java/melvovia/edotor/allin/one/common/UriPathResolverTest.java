/*
 * Robolectric tests of UriPathResolver.getPath. File URIs, MediaStore video rows and document URIs
 * from the media and external-storage document providers must give a file path, and anything it
 * cannot place must give an empty string. Rows come from VideoCutterTest.Media, registered as the
 * MediaStore provider, and document URIs are built by document().
 */
package melvovia.edotor.allin.one.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import melvovia.edotor.allin.one.VideoCutterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UriPathResolverTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Registers a provider for this authority under the documents-provider intent in the shadow
     * package manager, so a lookup of installed document providers finds it, and then builds the
     * URI.
     */
    private Uri document(String authority, String id) {
        ProviderInfo provider = new ProviderInfo();
        provider.authority = authority;
        ResolveInfo info = new ResolveInfo();
        info.providerInfo = provider;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), info);
        return DocumentsContract.buildDocumentUri(authority, id);
    }

    @Test
    public void resolvesFilesContentRowsAndDocumentIds() {
        File video = new File("/sdcard/Movies/a.mp4");
        // This field is static and shared with other tests that use VideoCutterTest.Media; the
        // checks below expect row id 0 and document id video:0 to name this file.
        VideoCutterTest.Media.videos = new File[]{video};
        Robolectric.setupContentProvider(VideoCutterTest.Media.class, MediaStore.AUTHORITY);

        assertEquals(video.getPath(), UriPathResolver.getPath(context, Uri.fromFile(video)));
        assertEquals(video.getPath(), UriPathResolver.getPath(context, Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "0")));
        assertEquals(video.getPath(), UriPathResolver.getPath(context, document("com.android.providers.media.documents", "video:0")));
        // The primary volume maps to the external storage directory, so Movies/b.mp4 becomes that
        // directory plus /Movies/b.mp4; the file need not exist.
        assertEquals(Environment.getExternalStorageDirectory() + "/Movies/b.mp4",
                UriPathResolver.getPath(context, document("com.android.externalstorage.documents", "primary:Movies/b.mp4")));
    }

    @Test
    public void givesEmptyWhenNothingResolves() {
        // The cases are an unknown authority, a media row expected to be absent, a document id on
        // a volume other than primary, and an https URI.
        assertEquals("", UriPathResolver.getPath(context, Uri.parse("content://nobody/1")));
        assertEquals("", UriPathResolver.getPath(context, Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "5")));
        assertEquals("", UriPathResolver.getPath(context, document("com.android.externalstorage.documents", "home:b.mp4")));
        assertEquals("", UriPathResolver.getPath(context, Uri.parse("https://example.org/a.mp4")));
    }
}
