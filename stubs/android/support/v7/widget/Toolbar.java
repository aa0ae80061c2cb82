// Stand-in for the support library's Toolbar, which only Google's own repository serves: a plain
// horizontal layout of the views it holds.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The library Toolbar's title, navigation icon and menu are missing here.
 */
public class Toolbar extends LinearLayout {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
