package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;

/** Shim under the shrunk name the app's code uses: hands on to material-dialogs' MaterialDialog.Builder. */
public class m {
    final MaterialDialog.Builder builder;

    public m(Context context) {
        builder = new MaterialDialog.Builder(context);
    }

    public m a(int title) {
        builder.title(title);
        return this;
    }

    public m b(int content) {
        builder.content(content);
        return this;
    }

    public m b(String content) {
        builder.content(content);
        return this;
    }

    public m c(int positiveText) {
        builder.positiveText(positiveText);
        return this;
    }

    public m d(int negativeText) {
        builder.negativeText(negativeText);
        return this;
    }

    public m a(String titleFont, String contentFont) {
        builder.typeface(titleFont, contentFont);
        return this;
    }

    public m a(n callback) {
        builder.callback(callback);
        return this;
    }

    public m a(DialogInterface.OnCancelListener listener) {
        builder.cancelListener(listener);
        return this;
    }

    /** Builds and shows the dialog. */
    public h c() {
        h dialog = new h(builder);
        dialog.show();
        return dialog;
    }
}
