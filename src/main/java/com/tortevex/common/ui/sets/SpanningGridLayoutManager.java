/*
 * Vertical-only grid layout manager that stretches rows to fill the available height when they fit
 * and otherwise gives each row the minimum height and lets the list scroll. Every layout-params
 * factory passes through spanLayoutSize, so item height is set whenever the RecyclerView creates
 * or converts params. The row count is items divided by columns, rounded up. The available height
 * removes padding and one spacing gap above, between and below the rows.
 */
package com.tortevex.common.ui.sets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpanningGridLayoutManager extends GridLayoutManager {

    /**
     * Pixels per gap; getVerticalSpace subtracts rows + 1 of them.
     */
    private int mSpacing = 0;
    private int mMinItemHeight;

    public SpanningGridLayoutManager(Context context, int columns, int spacing, int minItemHeight) {
        super(context, columns);
        mSpacing = spacing;
        mMinItemHeight = minItemHeight;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return spanLayoutSize(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return spanLayoutSize(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return spanLayoutSize(super.generateLayoutParams(lp));
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return super.checkLayoutParams(lp);
    }

    @Override public boolean canScrollHorizontally() {
        return false;
    }

    @Override public boolean canScrollVertically() {
        // Uses the same threshold as spanLayoutSize, so scrolling is enabled exactly when rows
        // fall back to the minimum height.
        return mMinItemHeight * getRowsCount() >= getVerticalSpace();
    }

    /**
     * Example: height 1000, no padding, spacing 10, 5 items in 2 columns give 3 rows and 1000 -
     * 4*10 = 960 space; a minimum of 200 needs 600 < 960, so each item gets 320, while a minimum
     * of 400 needs 1200 and items stay at 400.
     */
    private RecyclerView.LayoutParams spanLayoutSize(RecyclerView.LayoutParams layoutParams) {
        final int rowsCount = getRowsCount();
        layoutParams.height = (mMinItemHeight * rowsCount < getVerticalSpace())
                ? getVerticalSpace() / rowsCount
                : mMinItemHeight;
        return layoutParams;
    }

    private int getVerticalSpace() {
        return getHeight() - getPaddingBottom() - getPaddingTop() - (getRowsCount() + 1) * mSpacing;
    }

    private int getRowsCount() {
        // The float division keeps the fraction so ceil rounds up, e.g. 5 items over 2 columns is
        // 2.5, giving 3 rows.
        return (int) Math.ceil((float) getItemCount() / getSpanCount());
    }
}
