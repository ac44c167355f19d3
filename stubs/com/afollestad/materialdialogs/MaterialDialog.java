// Stand-in for the material dialogs library's MaterialDialog, on the framework AlertDialog: title,
// icon, content, an optional input, and a positive button that hands the typed text to the input
// callback.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

public class MaterialDialog {

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public static class Builder {
        private final Context context;
        private final AlertDialog.Builder builder;
        private int positiveText = android.R.string.ok;
        private CharSequence hint, prefill;
        private InputCallback callback;

        public Builder(Context context) {
            this.context = context;
            builder = new AlertDialog.Builder(context);
        }

        public Builder title(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder icon(Drawable icon) {
            builder.setIcon(icon);
            return this;
        }

        public Builder content(CharSequence content) {
            builder.setMessage(content);
            return this;
        }

        public Builder positiveText(int positiveTextRes) {
            positiveText = positiveTextRes;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            this.hint = hint;
            this.prefill = prefill;
            this.callback = callback;
            return this;
        }

        public MaterialDialog show() {
            // The returned object is not tied to the shown window and lacks the library's methods,
            // such as dismiss and getInputEditText.
            final MaterialDialog dialog = new MaterialDialog();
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
                        callback.onInput(dialog, input.getText());
                    }
                }
            });
            builder.show();
            return dialog;
        }
    }
}
