package com.f.a.a;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;

/** Stand-in for a small file-store library: writes a text file to the app's private files. */
public class j {
    public void a(Context context, String name, String text) {
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
