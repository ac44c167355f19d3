/*
 * Supplies image-only grid cells for the promoted-app list, each thumbnail fading between 30% and
 * full opacity over two seconds, back and forth forever. The cell count comes from the list passed
 * in, but icons come from StartApps.apps, so both must be the same list, as StartApps sets them.
 */
package melvovia.edotor.allin.one;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.besthdvideo.editor.cutter.converter.pstr.R;

import java.util.Collections;
import java.util.List;

public class AppGridAdapter extends BaseAdapter {

    private Context context;
    List<AppItem> apps = Collections.emptyList();


    public AppGridAdapter(Context context, List<AppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    static class ThumbnailHolder {
        ImageView thumbnail;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ThumbnailHolder holder;
        // The fade starts only when a new view is inflated; a recycled view keeps the animation
        // already running on its thumbnail.
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.row_grid, null);

            holder = new ThumbnailHolder();
            holder.thumbnail = view.findViewById(R.id.more_app_thumbnail);

            Animation animation = new AlphaAnimation(0.3f, 1.0f);
            animation.setDuration(2000);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            holder.thumbnail.startAnimation(animation);

        } else {
            holder = (ThumbnailHolder) view.getTag();
        }
        holder.thumbnail.setImageResource(StartApps.apps.get(position).iconRes);
        // The tag is set after both branches, so the holder can be read back whenever this view is
        // recycled.
        view.setTag(holder);
        return view;
    }
}
