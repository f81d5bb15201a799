package com.e.a.e;

/** Part of the photo-service stand-in (see com.e.a.a_2): only declared by StaticsActivity. */
public class a_2 {
}
