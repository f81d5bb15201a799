package com.f.a.a;

/** Stand-in for a small file-store library (see j): gives the store. */
public class f {
    public static j a() {
        return new j();
    }
}
