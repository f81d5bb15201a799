/*
 * Only the two-argument constructor, the one layout inflation uses, is defined, so this view can't
 * be built in code from a Context alone.
 */
package customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView set in fonts/iran_sans.ttf. */
public class TextViewIranSans extends TextView {
    public TextViewIranSans(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/iran_sans.ttf"));
    }
}
