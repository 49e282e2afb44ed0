package com.ixvevel.bombaytimes.ui;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws grid lines for a RecyclerView grid laid out in spanCount columns. Each onDraw pass draws a
 * strip the drawable's intrinsic width to the right of every visible child, and then a full-width
 * strip the drawable's intrinsic height under every child that is not in the last visible row. One
 * Drawable is reused for all strips by resetting its bounds before each draw.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int spanCount;

    /**
     * spanCount must not be zero, because drawVerticalDividers takes the child count modulo it.
     */
    public GridDividerDecoration(Drawable divider, int spanCount) {
        this.divider = divider;
        this.spanCount = spanCount;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        // Dividers to the right of each item
        drawHorizontalDividers(canvas, parent);

        // Dividers below each item except the last row
        drawVerticalDividers(canvas, parent);
    }

    /**
     * Each strip starts at the child's right edge plus its right margin and runs from the parent's
     * top padding down to the child's bottom.
     */
    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            int right = left + divider.getIntrinsicWidth();
            int bottom = child.getBottom();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * The strip spans the parent's padded width, so it crosses every column of a row.
     */
    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        int paddingLeft = parent.getPaddingLeft();
        int paddingRight = parent.getWidth() - parent.getPaddingRight();
        int spanCount = this.spanCount;

        // A partial last row shrinks the number of children skipped. With 3 columns and 7
        // children, 7 % 3 = 1, so only child 6 is skipped and children 0 to 5 get strips; with 6
        // children, the remainder is 0, so 3 are skipped.
        if (parent.getChildCount() % this.spanCount != 0)
            spanCount = parent.getChildCount() % this.spanCount;

        int lastCollumnIndex = parent.getChildCount() - spanCount;


        for (int i = 0; i < lastCollumnIndex; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(paddingLeft, top, paddingRight, bottom);
            divider.draw(canvas);
        }
    }
}
