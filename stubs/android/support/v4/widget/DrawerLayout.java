// Stand-in for the support library's DrawerLayout, which only Google's own repository serves. The
// child with layout_gravity start is the drawer: it starts hidden, openDrawer shows it over the
// content and closeDrawer hides it.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only an exact start counts here; the library also accepts end, left and right.
            if (((LayoutParams) child.getLayoutParams()).gravity == Gravity.START) {
                child.setVisibility(View.GONE);
            }
        }
    }

    public void openDrawer(View drawerView) {
        drawerView.setVisibility(View.VISIBLE);
        drawerView.bringToFront();
    }

    public void closeDrawer(View drawerView) {
        drawerView.setVisibility(View.GONE);
    }
}
