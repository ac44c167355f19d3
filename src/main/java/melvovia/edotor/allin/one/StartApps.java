/*
 * Launcher screen with three buttons and a grid of promoted apps. onCreate goes fullscreen, sends
 * the start button to MainActivity and closes this screen, sends the videos button to
 * MyFileActivity, and sends the privacy button to a browser view. It then fills the static apps
 * list and gives it to AppGridAdapter in a two-row grid. Tapping a cell opens that app's page only
 * while a network is connected. On every resume it asks PermissionHelper for storage and camera
 * permissions.
 */
package melvovia.edotor.allin.one;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.besthdvideo.editor.cutter.converter.pstr.R;

import melvovia.edotor.allin.one.common.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

public class StartApps extends AppCompatActivity {

    ImageView startButton, myVideoButton, privacyButton;
    /**
     * Static because AppGridAdapter reads icons from it directly. It is replaced each time
     * loadApps runs, so it holds whatever the most recently created screen built.
     */
    public static List<AppItem> apps;
    GridView gridView;
    AppGridAdapter adapter;

    /**
     * Fetches the active network info up to three times; a null result returns false before the
     * other checks run.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Builds a new list of 25 items in a fixed order, stores it in the static field and returns
     * it. Grid positions map to these indexes, so reordering changes which icon opens which link.
     */
    public List<AppItem> loadApps() {
        apps = new ArrayList<>();
        apps.add(new AppItem(R.drawable.app1, "https://play.google.com/store/apps/details?id=com.magic.my.name.ringtone.music.pstr"));
        apps.add(new AppItem(R.drawable.app2, "https://play.google.com/store/apps/details?id=com.besthdvideo.editor.cutter.converter.pstr"));
        apps.add(new AppItem(R.drawable.app3, "https://play.google.com/store/apps/details?id=com.allvideo.converterapp"));
        apps.add(new AppItem(R.drawable.app4, "https://play.google.com/store/apps/details?id=com.magic.photo.filter.sketch.effects.pstr"));
        apps.add(new AppItem(R.drawable.app5, "https://play.google.com/store/apps/details?id=com.myname.hd.wallpaper.pstr"));
        apps.add(new AppItem(R.drawable.app6, "https://play.google.com/store/apps/details?id=com.magic.reverse.hd.video.editor.pstr"));
        apps.add(new AppItem(R.drawable.app7, "https://play.google.com/store/apps/details?id=com.magic.cool.my.photo.mixing.pstr"));
        apps.add(new AppItem(R.drawable.app8, "https://play.google.com/store/apps/details?id=com.magic.my.collage.photo.mixer.pstr"));
        apps.add(new AppItem(R.drawable.app9, "https://play.google.com/store/apps/details?id=com.my.insta.magic.photo.editor.pstr"));
        apps.add(new AppItem(R.drawable.app10, "https://play.google.com/store/apps/details?id=com.magic.my.personal.data.hide.pstr"));
        apps.add(new AppItem(R.drawable.app11, "https://play.google.com/store/apps/details?id=com.magic.blur.selfi.photo.maker.pstr"));
        apps.add(new AppItem(R.drawable.app12, "https://play.google.com/store/apps/details?id=com.magic.live.photo.filter.effects.pstr"));
        apps.add(new AppItem(R.drawable.app13, "https://play.google.com/store/apps/details?id=com.magic.mirror.effects.photo.maker.pstr"));
        apps.add(new AppItem(R.drawable.app14, "https://play.google.com/store/apps/details?id=com.magic.converter.all.hd.video.pstr"));
        apps.add(new AppItem(R.drawable.app15, "https://play.google.com/store/apps/details?id=com.pamper.gallery.player.newreleased"));
        apps.add(new AppItem(R.drawable.app16, "https://play.google.com/store/apps/details?id=com.magic.prisma.effect.in.photo.pstr"));
        apps.add(new AppItem(R.drawable.app17, "https://play.google.com/store/apps/details?id=com.magic.drawing.tool.in.photo.pstr"));
        apps.add(new AppItem(R.drawable.app18, "https://play.google.com/store/apps/details?id=com.magic.prisma.art.in.photo.pstr"));
        apps.add(new AppItem(R.drawable.app19, "https://play.google.com/store/apps/details?id=com.fastvideo.audio.converter.pstr"));
        apps.add(new AppItem(R.drawable.app20, "https://play.google.com/store/apps/details?id=com.myname.selfi.pics.pstr"));
        apps.add(new AppItem(R.drawable.app21, "https://play.google.com/store/apps/details?id=com.freemobile.recharge.pstr"));
        apps.add(new AppItem(R.drawable.app22, "https://play.google.com/store/apps/details?id=com.magic.my.cartoon.photo.effects.pstr"));
        apps.add(new AppItem(R.drawable.app23, "https://play.google.com/store/apps/details?id=com.bsaver.pstr"));
        apps.add(new AppItem(R.drawable.app24, "https://play.google.com/store/apps/details?id=com.data.backup.restore.pstr"));
        apps.add(new AppItem(R.drawable.app25, "https://play.google.com/store/apps/details?id=com.human.health.best.yoga.collection.pstr"));
        return apps;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so both window settings come
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startapp);
        startButton = findViewById(R.id.iv_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
                // finish removes this screen from the back stack, so Back from MainActivity does
                // not return here; the other two buttons leave it in place.
                finish();
            }
        });

        myVideoButton = findViewById(R.id.iv_myvideo);
        myVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartApps.this, MyFileActivity.class);
                startActivity(intent);
            }
        });

        privacyButton = findViewById(R.id.iv_privacy);
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openIntent = new Intent(Intent.ACTION_VIEW);
                openIntent.setData(Uri.parse("https://policy.example/privacy-policy/"));
                startActivity(openIntent);
            }
        });

        apps = loadApps();
        gridView = findViewById(R.id.startappgrid);
        adapter = new AppGridAdapter(this, apps);
        gridView.setAdapter(adapter);
        // The column count is half the item count rounded up, so the grid fills exactly two rows.
        // For example, 25 items give ceil(12.5) = 13 columns, with 13 cells in the first row and
        // 12 in the second.
        int cols = (int) Math.ceil(apps.size() / 2.0);
        gridView.setNumColumns(cols);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Connectivity is checked at tap time rather than once in onCreate, so the result
                // follows network changes while the screen is open.
                if (isNetworkAvailable()) {
                    Intent openIntent = new Intent(Intent.ACTION_VIEW);
                    // i is the tapped cell's index. It matches the apps index because the adapter
                    // shows items in list order.
                    openIntent.setData(Uri.parse(apps.get(i).getUrl()));
                    startActivity(openIntent);
                } else {
                    Toast.makeText(StartApps.this, "No Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the screens this one opens. Each request
        // has its own try, so if the storage request throws, the camera request still runs;
        // exceptions are only printed.
        try {
            PermissionHelper.requestStoragePermission(this, getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PermissionHelper.requestCameraPermission(this, getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
