/*
 * Binds each row of a video cursor to a list item. It looks up a stored thumbnail for the row's
 * video in the MediaStore thumbnails table and shows it with corners rounded by roundBitmap; when
 * none is stored, it builds one from the video file. Each bound view and its two delete controls
 * carry the cursor position as a tag, and their click handlers move the shared cursor back to that
 * position to read the video's file path. Tapping the row opens EditVideoActivity with that path,
 * and confirming either delete dialog removes the file and asks the media scanner to rescan it.
 */
package melvovia.edotor.allin.one.VideoCutter.list;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.besthdvideo.editor.cutter.converter.pstr.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import melvovia.edotor.allin.one.VideoCutter.EditVideoActivity;

import java.io.File;

/**
 * As a ResourceCursorAdapter it inflates the layout id given to the constructor for each new row,
 * and bindView only fills that view in.
 */
@SuppressWarnings("deprecation")
public final class VideoThumbnailAdapter extends ResourceCursorAdapter {
	/**
	 * Context given to the constructor, used for the thumbnail query, the dialogs, the media scan
	 * and starting the editor.
	 */
	Context appContext;
	/**
	 * Loader supplied by the caller, used only when a stored thumbnail row exists.
	 */
	ImageLoader imageLoader;

	public VideoThumbnailAdapter(Context context, int layout, Cursor c,
			ImageLoader imageLoader) {
		super(context, layout, c);
		appContext = context;
		this.imageLoader = imageLoader;
	}

	/**
	 * Returns a new square bitmap with rounded corners of the given radius, for example a 320x180
	 * frame with pixels 10 becomes 180x180 with 10 px corners.
	 */
	public static Bitmap roundBitmap(Bitmap bitmap, int pixels) {
		// The side is the shorter edge, so 320x180 gives 180.
		int squareBitmapWidth = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap dstBitmap = Bitmap.createBitmap(squareBitmapWidth,
				squareBitmapWidth, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(dstBitmap);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, squareBitmapWidth, squareBitmapWidth);

		RectF rectF = new RectF(rect);
		float roundPx = pixels;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		// SRC_IN keeps the bitmap's pixels only where the rounded rect was painted, which cuts the
		// corners away.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// The same rect is source and destination, so the top-left square is copied unscaled: for
		// 320x180 the right 140 columns are dropped.
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return dstBitmap;
	}

	/**
	 * getColumnIndexOrThrow throws IllegalArgumentException for a missing column, where
	 * getColumnIndex in bindView returns -1.
	 */
	private String getColumnString(Cursor cursor, String columnName) {
		return cursor
				.getString(cursor.getColumnIndexOrThrow(columnName));
	}

	@Override
	public void bindView(final View view, Context context,
			final Cursor cursor) {
		final ImageView imageView = view
				.findViewById(R.id.ivVideoThumb);
		TextView tvVideoTitle = view
				.findViewById(R.id.tvVideoTitle);

		Uri uri = MediaStore.Video.Thumbnails.getContentUri("external");

		String[] projection = { MediaStore.Video.Thumbnails.VIDEO_ID,
				MediaStore.Video.Thumbnails._ID,
				MediaStore.Video.Thumbnails.KIND,
				MediaStore.Video.Thumbnails.DATA };
		String selection = MediaStore.Video.Thumbnails.VIDEO_ID + " = ?";
		// Selection arguments are strings, so the row's _ID is concatenated onto an empty string:
		// id 42 matches thumbnails whose video_id is 42.
		String selectionArgs[] = {
				""
						+ cursor.getInt(cursor
								.getColumnIndex(android.provider.BaseColumns._ID)) };

		Cursor thumbnailcursor = appContext.getContentResolver().query(uri,
				projection, selection, selectionArgs, null);

		// When several thumbnails match, for example of different KINDs, only the first row is
		// used.
		if (thumbnailcursor.getCount() > 0) {
			thumbnailcursor.moveToFirst();
			String videothumbnailPath = thumbnailcursor
					.getString(thumbnailcursor
							.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
			imageLoader.displayImage("file://" + videothumbnailPath,
					imageView, new DisplayImageOptions.Builder()
							.showImageOnLoading(R.color.trans).showImageOnFail(R.color.trans)
							.cacheInMemory(true).cacheOnDisk(true)
							.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
							.bitmapConfig(Bitmap.Config.ARGB_8888)
							.delayBeforeLoading(100).displayer(new SimpleBitmapDisplayer())
							.build(),
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View targetView) {
						}

						@Override
						public void onLoadingComplete(String imageUri, View targetView,
								Bitmap loadedImage) {
							// Replaces the plain bitmap the displayer set with a copy rounded at
							// 10 px.
							if (loadedImage != null) {
								imageView.setImageBitmap(roundBitmap(
										loadedImage, 10));
							}
						}

						@Override
						public void onLoadingFailed(String imageUri, View targetView,
								FailReason failReason) {
						}

						@Override
						public void onLoadingCancelled(String imageUri, View targetView) {
						}
					});
		} else {
			// With no stored thumbnail, one is decoded from the video file itself at MINI_KIND
			// size, inside bindView; nothing is set when it returns null.
			String path = getColumnString(cursor, MediaStore.Video.Media.DATA);
			Bitmap bitmap;
			bitmap = ThumbnailUtils.createVideoThumbnail(path,
					MediaStore.Video.Thumbnails.MINI_KIND);
			if (bitmap != null)
				imageView.setImageBitmap(roundBitmap(bitmap, 10));
		}
		// Closed in both branches, because only the path string is handed to the loader.
		thumbnailcursor.close();

		// One cursor serves all rows and is moved for every bind, so the position tag is how the
		// click handler finds this row again.
		view.setTag(cursor.getPosition());

		final LinearLayout llDelete = view
				.findViewById(R.id.llDelete);
		llDelete.setTag(cursor.getPosition());
		// The delete strip is hidden on each bind.
		llDelete.setVisibility(View.GONE);
		llDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							// Puts the cursor back on the tagged row before reading DATA; the tag
							// is a boxed int, so toString then parseInt recovers the position.
							cursor.moveToPosition(Integer.parseInt(v
									.getTag().toString()));
							File file = new File(getColumnString(cursor,
									MediaStore.Video.Media.DATA));
							if (file.exists()) {
								// The result of delete is not checked, and the scan runs
								// afterwards so MediaStore can drop the file's entry.
								file.delete();
								MediaScannerConnection.scanFile(
										VideoThumbnailAdapter.this.appContext,
										new String[] { file.getAbsolutePath() },
										null, null);
							}
							break;
						}

					}
				};

				// Only Yes acts, because No reaches the listener as BUTTON_NEGATIVE, which the
				// switch ignores.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						VideoThumbnailAdapter.this.appContext);
				builder.setMessage("Are you sure?")
						.setPositiveButton("Yes", dialogClickListener)
						.setNegativeButton("No", dialogClickListener).show();

			}
		});

		// Same confirm-and-delete flow as the strip above, with a toast added when the file
		// existed.
		Button button = view.findViewById(R.id.btnDelete);
		button.setTag(cursor.getPosition());
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							cursor.moveToPosition(Integer.parseInt(v
									.getTag().toString()));
							File file = new File(getColumnString(cursor,
									MediaStore.Video.Media.DATA));
							if (file.exists()) {
								file.delete();
								MediaScannerConnection.scanFile(
										VideoThumbnailAdapter.this.appContext,
										new String[] { file.getAbsolutePath() },
										null, null);
								Toast.makeText(
										VideoThumbnailAdapter.this.appContext,
										"Video Deleted Successfully",
										Toast.LENGTH_SHORT).show();
							}
							break;

						}

					}
				};

				AlertDialog.Builder builder = new AlertDialog.Builder(
						VideoThumbnailAdapter.this.appContext);
				builder.setMessage("Are you sure?")
						.setPositiveButton("Yes", dialogClickListener)
						.setNegativeButton("No", dialogClickListener).show();

			}
		});

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the tapped row's path, not the path of whichever row the cursor was last
				// moved to.
				cursor.moveToPosition(Integer.parseInt(v.getTag().toString()));
				String path = getColumnString(cursor, MediaStore.Video.Media.DATA);
				Intent mIntent = new Intent(
						VideoThumbnailAdapter.this.appContext,
						EditVideoActivity.class);
				// The editor receives the file path under videopath, with fromList set to true.
				mIntent.putExtra("videopath", path);
				mIntent.putExtra("fromList", true);
				VideoThumbnailAdapter.this.appContext
						.startActivity(mIntent);
			}

		});
	}
}
