/*
 * Exposes sticker drawable ids as public static int fields. StickerPagerAdapter finds them by
 * reflection through their st_<group>_ prefix, so renaming a field moves or hides its sticker.
 */
package com.galsatia.cafeinstagram;

import com.castle.happyinsta.R;

/** The stickers, st_<group>_<n>: each field holds a drawable id. */
public class StickerResources {
    public static final int st_1_1 = R.drawable.st_1_1;
    public static final int st_1_2 = R.drawable.st_1_2;
    public static final int st_1_3 = R.drawable.st_1_3;
    public static final int st_2_1 = R.drawable.st_2_1;
    public static final int st_2_2 = R.drawable.st_2_2;
    public static final int st_2_3 = R.drawable.st_2_3;
}
