// Stand-in for the material dialogs library under its shortened name, on the framework
// AlertDialog: title, icon, text, an optional input, and a positive button that hands the typed
// text to the input callback.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

public class f {

    /** Input callback. */
    public interface d {
        void a(f dialog, CharSequence input);
    }

    /** The builder. */
    public static class a_2 {
        private final Context context;
        private final AlertDialog.Builder builder;
        private int positiveText = android.R.string.ok;
        private CharSequence hint, prefill;
        private d callback;

        public a_2(Context context) {
            this.context = context;
            builder = new AlertDialog.Builder(context);
        }

        /** Title. */
        public a_2 a(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        /** Icon. */
        public a_2 a(Drawable icon) {
            builder.setIcon(icon);
            return this;
        }

        /** Text. */
        public a_2 b(CharSequence content) {
            builder.setMessage(content);
            return this;
        }

        /** Positive button text. */
        public a_2 a(int positiveTextRes) {
            positiveText = positiveTextRes;
            return this;
        }

        /** Input. */
        public a_2 a(CharSequence hint, CharSequence prefill, d callback) {
            this.hint = hint;
            this.prefill = prefill;
            this.callback = callback;
            return this;
        }

        public a_2 input(CharSequence hint, CharSequence prefill, final MaterialDialog.InputCallback callback) {
            return a(hint, prefill, new d() {
                @Override
                public void a(f dialog, CharSequence input) {
                    callback.onInput((MaterialDialog) dialog, input);
                }
            });
        }

        /** Shows the dialog. */
        public f c() {
            final f dialog = new MaterialDialog();
            final EditText input = new EditText(context);
            if (callback != null) {
                input.setId(android.R.id.input);
                input.setHint(hint);
                input.setText(prefill);
                builder.setView(input);
            }
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (callback != null) {
                        callback.a(dialog, input.getText());
                    }
                }
            });
            builder.show();
            return dialog;
        }
    }
}
