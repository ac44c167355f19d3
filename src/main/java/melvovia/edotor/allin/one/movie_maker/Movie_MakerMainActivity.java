/*
 * Turns a picked set of photos into a silent slideshow. onActivityResult gathers the paths that
 * resolve into photoPaths, then the shared naming flow calls command. command builds one looped
 * input and one scale chain per photo and joins them all. The result handler overrides the base
 * one without calling super, so videoPath is never used here.
 */
package melvovia.edotor.allin.one.movie_maker;

import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.besthdvideo.editor.cutter.converter.pstr.R;

import melvovia.edotor.allin.one.VideoEditorApp;
import melvovia.edotor.allin.one.common.FfmpegToolActivity;
import melvovia.edotor.allin.one.common.UriPathResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that picks photos and makes a movie that shows each of them, in the picked order, for
 * PHOTO_SECONDS at one size.
 */
public class Movie_MakerMainActivity extends FfmpegToolActivity {

    /**
     * Three photos give a 6-second movie.
     */
    static final int PHOTO_SECONDS = 2;
    /**
     * Written by onActivityResult and read by command. It is cleared on each pick, so a new pick
     * replaces the last one.
     */
    final List<String> photoPaths = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((VideoEditorApp) getApplication()).getMovieMaker().inject(this);
        // Runs after inject, because setUp loads ffmpeg through the injected field. The true lets
        // the picker return several images.
        setUp("image/*", true);
    }

    @Override
    protected int folderNameRes() {
        return R.string.MM_my_video_folder_name;
    }

    /**
     * Several photos come as the result's ClipData, a single one as its data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == RESULT_OK) {
            photoPaths.clear();
            ClipData clip = data.getClipData();
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                addPhoto(UriPathResolver.getPath(getApplicationContext(), clip.getItemAt(i).getUri()));
            }
            if (clip == null) {
                addPhoto(UriPathResolver.getPath(getApplicationContext(), data.getData()));
            }
            // If three photos are picked and one does not resolve, the run still goes ahead with
            // two; if none resolve, only a toast shows.
            if (photoPaths.isEmpty()) {
                Toast.makeText(this, "Please Select Photos..", Toast.LENGTH_SHORT).show();
            } else {
                askNameAndRun();
            }
        }
    }

    private void addPhoto(String path) {
        if (path.length() != 0) {
            photoPaths.add(path);
        }
    }

    /**
     * Each photo is looped for PHOTO_SECONDS, fitted into 640x480 with black bars, and the parts
     * are joined in order.
     */
    @Override
    protected String[] command(String outputPath) {
        List<String> cmd = new ArrayList<String>();
        StringBuilder filter = new StringBuilder();
        StringBuilder parts = new StringBuilder();
        cmd.add("-y");
        for (int i = 0; i < photoPaths.size(); i++) {
            cmd.add("-loop");
            cmd.add("1");
            cmd.add("-t");
            cmd.add("" + PHOTO_SECONDS);
            cmd.add("-i");
            cmd.add(photoPaths.get(i));
            // For i = 0 this adds "[0:v]...[v0];". The chain fits the photo inside 640x480, pads
            // it centred to exactly 640x480, then sets square pixels, 25 fps and yuv420p, so every
            // part matches as concat requires.
            filter.append("[").append(i).append(":v]scale=640:480:force_original_aspect_ratio=decrease,pad=640:480:(ow-iw)/2:(oh-ih)/2,setsar=1,fps=25,format=yuv420p[v").append(i).append("];");
            parts.append("[v").append(i).append("]");
        }
        // With two photos the graph ends in "[v0][v1]concat=n=2:v=1:a=0[out]", which joins video
        // only.
        filter.append(parts).append("concat=n=").append(photoPaths.size()).append(":v=1:a=0[out]");
        cmd.add("-filter_complex");
        cmd.add(filter.toString());
        cmd.add("-map");
        cmd.add("[out]");
        // Kept last, because the base class scans the final argument.
        cmd.add(outputPath);
        return cmd.toArray(new String[0]);
    }
}
