// Stand-in for the support library's GridLayoutManager, which only Google's own repository serves:
// it holds the number of columns that the RecyclerView stand-in lays its items out in.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {

    final int spanCount;

    /**
     * Orientation and reverseLayout are ignored; rows always fill top to bottom.
     */
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        this.spanCount = spanCount;
    }
}
