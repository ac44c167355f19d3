/*
 * Lists files from one folder in a RecyclerView, each row showing a name, an optional video
 * thumbnail, and play, share and delete buttons. The adapter holds the file names, the folder path
 * they are joined to, and one MIME type used for thumbnails, view intents and share intents. Each
 * ViewHolder forwards clicks and long clicks on its buttons to a listener that the adapter sets at
 * bind time, passing the holder's current adapter position. The listener then opens, shares or
 * deletes the file at that position.
 */
package melvovia.edotor.allin.one;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.besthdvideo.editor.cutter.converter.pstr.R;

import melvovia.edotor.allin.one.common.UriPathResolver;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter for RecyclerView.
 * Each row contains a delete, play and share button to perform the corresponding action.
 */

public class VideoListAdapter extends RecyclerView.Adapter {

    /**
     * Both are overwritten by the constructor; full paths are built as folderPath + "/" + name.
     */
    String mimeType = "";
    String folderPath = "";
    /**
     * The caller's list is stored, not copied, so removals here also change the caller's list. A
     * null list makes getItemCount report 0.
     */
    private ArrayList<String> files = new ArrayList<String>();

    public VideoListAdapter(ArrayList<String> files, String path, String mime) {
        this.files = files;
        this.folderPath = path;
        this.mimeType = mime;
    }

    @Override
    public int getItemCount() {

        return files == null ? 0 : files.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createViewHolder(parent, i);
    }

    /**
     * Recreates the folder if it is missing, then deletes the file through UriPathResolver,
     * removes the row, shows a toast and requests a media scan of the folder with an empty
     * callback.
     */
    public void deleteItem(int position, Context context) {
        File direct = new File(folderPath + "/");
        if (!direct.exists()) {
            direct.mkdirs();
        }

        File file = new File(direct, files.get(position));
        UriPathResolver.deleteFile(file);

        // Must be read before removeAt, because after removal this index holds the next file.
        String removedName = files.get(position);
        removeAt(position);
        Toast.makeText(context, removedName + " Removed", Toast.LENGTH_SHORT).show();
        MediaScannerConnection.scanFile(context, new String[]{direct.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {

            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void bindItem(final ViewHolder holder, final int position) {

        // Only the last path segment is shown, so a stored name containing subfolders displays
        // just its file name.
        holder.nameText.setText(new File(files.get(position)).getName());

        // Exact string match, so other types keep the layout's image. The thumbnail is built on
        // the binding thread for each bind. When it is null, the row shows the layout's image.
        if (mimeType.equals("video/mp4")) {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(folderPath + "/" + files.get(position), MediaStore.Video.Thumbnails.MINI_KIND);
            if (bitmap != null) {
                holder.photoView.setImageBitmap(bitmap);
            } else {
                holder.photoView.setImageResource(R.drawable.file_placeholder);
            }
        }
        // The listener is replaced on every bind. Actions use pos, which ViewHolder passes at
        // click time from getAdapterPosition(), not the position captured at bind.
        holder.setListener(new VideoListAdapter.ViewHolder.OnItemActionListener() {
            @Override
            public void onItemAction(View v, int pos, boolean longClick) {
                // A row removed before the next layout has no position (-1); its taps do nothing.
                if (pos == -1) {
                    return;
                }
                // Click and long click run the same action here, since longClick is never checked.
                if (v.getId() == R.id.play_button) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Toast.makeText(holder.context, files.get(pos), Toast.LENGTH_SHORT).show();
                    String path = folderPath + "/" + files.get(pos);
                    intent.setDataAndType(Uri.fromFile(new File(path)), mimeType);
                    holder.context.startActivity(intent);

                } else if (v.getId() == R.id.share_ring_button) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType(mimeType);
                    String path = folderPath + "/" + files.get(pos);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                    holder.context.startActivity(shareIntent);
                } else if (v.getId() == R.id.delete_ring_button) {
                    // Passing pos rather than the bound position removes the right file even after
                    // earlier deletions have shifted the rows.
                    deleteItem(pos, holder.context);
                }
            }
        });
    }

    /**
     * Inflates with the parent but attachToRoot false, so the RecyclerView's layout params apply
     * while RecyclerView itself attaches the row.
     */
    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.my_video_recycler_item, parent, false);

        return new ViewHolder(itemView);
    }

    /**
     * notifyItemRemoved animates only this row out. Rows below keep their old bound positions
     * until rebound, which is why click handling uses getAdapterPosition.
     */
    public void removeAt(int position) {
        files.remove(position);
        notifyItemRemoved(position);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        /**
         * Taken from the row view, so it is the context the RecyclerView was inflated with; it is
         * used for toasts and to start activities.
         */
        Context context;

        TextView nameText;
        ImageView playButton, shareButton, photoView, deleteButton;
        public OnItemActionListener listener;


        ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.ringtone_name);
            playButton = itemView.findViewById(R.id.play_button);
            shareButton = itemView.findViewById(R.id.share_ring_button);
            photoView = itemView.findViewById(R.id.ringtone_photo);
            deleteButton = itemView.findViewById(R.id.delete_ring_button);

            context = itemView.getContext();

            // The holder listens on the three buttons only; the name text and photo get no
            // listener.
            playButton.setOnClickListener(this);
            playButton.setOnLongClickListener(this);
            shareButton.setOnClickListener(this);
            shareButton.setOnLongClickListener(this);
            deleteButton.setOnClickListener(this);
            deleteButton.setOnLongClickListener(this);
        }

        public void setListener(VideoListAdapter.ViewHolder.OnItemActionListener l) {
            listener = l;
        }

        @Override
        public void onClick(View view) {
            // Depends on bindItem having set listener. getAdapterPosition gives the row's current
            // index, or -1 while the row is being removed.
            listener.onItemAction(view, getAdapterPosition(), false);
        }

        @Override
        public boolean onLongClick(View view) {
            listener.onItemAction(view, getAdapterPosition(), true);
            // Returning true consumes the long click, so no ordinary click follows it.
            return true;
        }

        public static interface OnItemActionListener {
            public void onItemAction(View view, int position, boolean longClick);
        }
    }
}
