/*
 * Lets the user browse the output folder of each tool. A spinner lists ten tool labels. Choosing
 * one maps it to a folder under external storage plus a MIME type, refills fileNames with that
 * folder's entries, and shows them in a RecyclerView through a new VideoListAdapter. fileNames is
 * a single list reused for every selection, so loadFiles must clear it before each new adapter is
 * built. The labels added in onCreate and the if-else chain in onItemSelected must stay in step.
 */
package melvovia.edotor.allin.one;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.besthdvideo.editor.cutter.converter.pstr.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyFileActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    Spinner folderSpinner;
    RecyclerView foldersRecyclerView;
    FrameLayout adBar;

    /**
     * Final, so one list instance is refilled and handed to each new adapter rather than replaced.
     */
    final ArrayList<String> fileNames = new ArrayList<String>();
    /**
     * Refills fileNames with the entry names found in directoryPath. The list is cleared first so
     * names from the previously selected folder never linger. A missing path, a plain file or a
     * folder that cannot be listed leaves the list empty and shows a toast.
     */
    public void loadFiles(String directoryPath) {
        File directory;
        directory = new File(directoryPath);
        fileNames.clear();
        // A missing path or a plain file fails isDirectory, which leaves the list empty.
        if(directory.isDirectory())
        {
            String[] children = directory.list();
            // list() returns null when the folder cannot be read. The null check in the loop guard
            // turns that into an empty result instead of an exception.
            for(int i=0;children!=null && i<children.length;i++){
                //adding file name
                fileNames.add(children[i]);
            }
        }
        // The toast also appears for a folder that exists but holds nothing.
        if(fileNames.size()==0){
            Toast.makeText(this, "There is no file", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_file);
        folderSpinner =findViewById(R.id.folderSpinner);
		adBar=findViewById(R.id.adBar);
		if(AdManager.isNetworkConnected(getApplicationContext())){
	            AdManager.showBanner(adBar,getApplicationContext());
		}
        foldersRecyclerView = findViewById(R.id.foldersVideoRecyclerView);
        // Spinner reports its initial selection, the first item, once laid out. So the Video
        // Cutter folder loads without a tap.
        folderSpinner.setOnItemSelectedListener(this);
        // Creating adapter for spinner
        List<String> categories = new ArrayList<String>();
        // The order here sets the dropdown order. The exact text is what onItemSelected compares
        // against.
        categories.add("Video Cutter");
        categories.add("Movie maker");
        categories.add("Mute Video");
        categories.add("Video Mimicry Maker");
        categories.add("Reverse Video");
        categories.add("Ringtone Mixer");
        categories.add("Slow Motion");
        categories.add("Fast Motion");
        categories.add("Video To Audio");
        categories.add("Video Converter");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        folderSpinner.setAdapter(dataAdapter);
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Matching is on the label text. A label renamed in onCreate but not here falls through to
        // the final else and shows the converter folder.
        String selectedFolder = parent.getItemAtPosition(position).toString();
        String selectedPath="";
        String selectedType="";

        if (selectedFolder.equals("Video Cutter"))
        {
            // Every path is the external storage root, a slash, and a per-tool folder name from
            // string resources.
            selectedPath =Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+view.getContext().getString(R.string.my_video_folder_name);
            selectedType= "video/mp4";
        }
        else if (selectedFolder.equals("Movie maker"))
        {
            selectedPath =Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+view.getContext().getString(R.string.MM_my_video_folder_name);
            selectedType="video/mp4";
        }
        else if(selectedFolder.equals("Mute Video"))
        {
            selectedPath =Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+view.getContext().getString(R.string.video_mute_folder_name);
            selectedType="video/mp4";
        }
        else if(selectedFolder.equals("Video Mimicry Maker"))
        {
            selectedPath =Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+view.getContext().getString(R.string.video_mimicry_folder_name);
            selectedType="video/mp4";
        }
        else if(selectedFolder.equals("Reverse Video"))
        {
            selectedPath =Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+view.getContext().getString(R.string.video_reverse_folder_name);
            selectedType="video/mp4";
        }
        else if(selectedFolder.equals("Ringtone Mixer"))
        {
            selectedPath =Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+view.getContext().getString(R.string.my_audio_folder_name);
            selectedType="audio/*";
        }
        else if(selectedFolder.equals("Slow Motion"))
        {
            selectedPath =Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+view.getContext().getString(R.string.video_slow_folder_name);
            selectedType="video/mp4";
        }
        else if(selectedFolder.equals("Fast Motion"))
        {
            selectedPath =Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+view.getContext().getString(R.string.video_fast_folder_name);
            selectedType="video/mp4";
        }
        else if(selectedFolder.equals("Video To Audio"))
        {
            selectedPath =Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+view.getContext().getString(R.string.video_to_audio_folder_name);
            selectedType="audio/*";
        }
        else
        {
            selectedPath =Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+view.getContext().getString(R.string.video_converter_folder_name);
            selectedType="video/mp4";
        }

        // Runs before the adapter is built, so the adapter gets this folder's names and none from
        // the previous selection.
        loadFiles(selectedPath);


        if(fileNames!=null){
            // A new layout manager and adapter replace the previous ones on each selection. An
            // empty folder yields an empty list after loadFiles' toast.
            foldersRecyclerView.setHasFixedSize(true);
            // use a linear layout manager
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            foldersRecyclerView.setLayoutManager(mLayoutManager);
            // Create adapter for the files of the selected folder
            VideoListAdapter adapter = new VideoListAdapter(fileNames,selectedPath,selectedType);
            // Attach the adapter to the recyclerview to populate items
            foldersRecyclerView.setAdapter(adapter);

        }
        else{
            Toast.makeText(this, "File Not Exist", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Called when the spinner reports no selected item.
        Toast.makeText(parent.getContext(), "Nothing Selected", Toast.LENGTH_LONG).show();
    }
}
