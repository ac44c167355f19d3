/*
 * Queries the video table once in onCreate and hands the open cursor and a shared image loader to
 * the row adapter, which draws each entry.
 */
package melvovia.edotor.allin.one.VideoCutter;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.besthdvideo.editor.cutter.converter.pstr.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import melvovia.edotor.allin.one.VideoCutter.list.VideoThumbnailAdapter;

/**
 * Lists the device's videos from MediaStore. Tapping a row opens EditVideoActivity with its path.
 */
public class VideoListActivity extends AppCompatActivity {

    ListView videoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // Rows come newest first by DATE_ADDED, and _ID, DATA and TITLE are the only columns the
        // adapter can read.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE},
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        videoList = findViewById(R.id.lvVideos);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The loader is a process-wide singleton, so only the first visit configures it and later
        // visits reuse that setup.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        // The adapter keeps reading this cursor for as long as the list shows, so it is not closed
        // here.
        videoList.setAdapter(new VideoThumbnailAdapter(this, R.layout.video_list_row, cursor, imageLoader));
    }
}
