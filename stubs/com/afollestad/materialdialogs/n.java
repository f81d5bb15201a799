package com.afollestad.materialdialogs;

/** Shim under the shrunk name the app's code uses: material-dialogs' ButtonCallback, b() positive, c() negative. */
public abstract class n extends MaterialDialog.ButtonCallback {
    public void b(h dialog) {
    }

    public void c(h dialog) {
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        b((h) dialog);
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        c((h) dialog);
    }
}
