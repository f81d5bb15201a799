package com.afollestad.materialdialogs;

/** Shim under the shrunk name the app's code uses: material-dialogs' MaterialDialog. */
public class h extends MaterialDialog {
    h(MaterialDialog.Builder builder) {
        super(builder);
    }
}
