/*
 * Each instance decodes the app's launcher icon from resources in its constructor and exposes the
 * bitmap through the public icon field.
 */
package melvovia.edotor.allin.one.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.besthdvideo.editor.cutter.converter.pstr.R;

public class LauncherIcon {
    public Bitmap icon;
    private Context context;

    public LauncherIcon(Context context) {
        this.context = context;
        icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
    }
}
