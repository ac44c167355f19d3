// Stand-in: the material dialogs library's MaterialDialog under its full name.
package com.afollestad.materialdialogs;

import android.content.Context;

public class MaterialDialog extends f {

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public static class Builder extends f.a_2 {
        public Builder(Context context) {
            super(context);
        }
    }
}
