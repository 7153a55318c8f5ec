/*
 * Reserves space after each qualifying RecyclerView item and paints the drawable into that space.
 * getItemOffsets and onDraw both ask hasDivider, so the gap and the painting always cover the same
 * items. With no drawable set, neither method does anything.
 */
package app.vod.core.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the drawable after each item: on its right for HORIZONTAL, below it otherwise.
 * The last item gets one only when drawLast is true.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final boolean drawLast;
    /**
     * Set later through setDrawable; until then no item gets a divider.
     */
    private Drawable drawable;

    public DividerDecoration(Context context, int orientation, boolean drawLast) {
        this.orientation = orientation;
        this.drawLast = drawLast;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Example: with five items and drawLast false, positions 0 through 3 get a divider and
     * position 4 does not. The parent must have an adapter.
     */
    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        return drawable != null && (drawLast || position < parent.getAdapter().getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent)) return;
        // Only the side facing the next item grows, by the drawable's intrinsic size.
        if (orientation == RecyclerView.HORIZONTAL) outRect.right = drawable.getIntrinsicWidth();
        else outRect.bottom = drawable.getIntrinsicHeight();
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Covers only the children attached right now, painting into the gaps that getItemOffsets
        // reserved.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) continue;
            if (orientation == RecyclerView.HORIZONTAL) {
                drawable.setBounds(child.getRight(), child.getTop(), child.getRight() + drawable.getIntrinsicWidth(), child.getBottom());
            } else {
                drawable.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + drawable.getIntrinsicHeight());
            }
            drawable.draw(c);
        }
    }
}
