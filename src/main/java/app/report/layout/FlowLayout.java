/*
 * Arranges children from left to right and starts a new row when the next child, counted with its
 * horizontal margins, would pass the width inside the padding. onMeasure measures every child and
 * adds up the row heights to size the view, using an EXACTLY spec unchanged. onLayout splits the
 * children into rows again against the width actually assigned, stores the rows in rows and
 * rowHeights, then places each child row by row. Both passes cast every child's params to
 * MarginLayoutParams, which the layout-param overrides provide for each child.
 */
package app.report.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * rows and rowHeights are parallel lists: index i in each describes the same row. Both are
     * cleared and rebuilt on every onLayout, so they only hold meaningful data after a layout
     * pass.
     */
    public List<List<View>> rows = new ArrayList<>();
    public List<Integer> rowHeights = new ArrayList<>();

    /**
     * This constructor is for code only: it passes no attribute set and no default style.
     */
    public FlowLayout(Context context) {
        super(context, null, 0);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get their layout margin attributes read into these params.
        return new MarginLayoutParams(getContext(), attrs);
    }

    // Children added in code without params, or with plain ones, get MarginLayoutParams too.
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        // Converting plain params keeps their width and height, and the margins start at zero.
        return new MarginLayoutParams(p);
    }

    /**
     * Returning false for other param types makes ViewGroup convert them through
     * generateLayoutParams(p). The MarginLayoutParams casts in onMeasure and onLayout depend on
     * that conversion.
     */
    @Override
    public boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();
        // Wrapping uses the width from layout, so rows follow the final size even if it differs
        // from the measured content. Example: width 300 with 10 padding on each side leaves 280.
        // Children 100 wide with 5 margins take 110 each, so two fit (220), and the third needs
        // 100 + 220 + 10 = 330 > 280 and starts a new row.
        int width = getWidth();
        List<View> rowViews = new ArrayList<>();
        int lineHeight = 0;
        int lineWidth = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                rowHeights.add(lineHeight);
                rows.add(rowViews);
                // A new row starts with this child's height plus its vertical margins; the max
                // taken below then leaves that value as it is.
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineWidth = 0;
                rowViews = new ArrayList<>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            rowViews.add(child);
        }
        // The last row is only closed after the loop. With no children this records one empty row
        // of height 0.
        rowHeights.add(lineHeight);
        rows.add(rowViews);

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowCount = rows.size();
        for (int i = 0; i < rowCount; i++) {
            List<View> rowChildren = rows.get(i);
            int rowHeight = rowHeights.get(i);
            for (int j = 0; j < rowChildren.size(); j++) {
                View child = rowChildren.get(j);
                // GONE children get no new bounds and do not move the horizontal cursor.
                if (child.getVisibility() != GONE) {
                    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                    int childLeft = left + lp.leftMargin;
                    int childTop = top + lp.topMargin;
                    int childRight = childLeft + child.getMeasuredWidth();
                    int childBottom = childTop + child.getMeasuredHeight();
                    child.layout(childLeft, childTop, childRight, childBottom);
                    left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                }
            }
            // Each row restarts at the left padding, and the next row moves down by this row's
            // tallest child height including margins.
            left = getPaddingLeft();
            top += rowHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int measuredWidth = 0;
        int measuredHeight = 0;
        int lineHeight = 0;
        int lineWidth = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Each child is measured against this view's own specs before its size is read below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // This is the same wrap test as in onLayout, but it uses the spec size instead of the
            // final width.
            if ((lineWidth + childWidth) > widthSize - getPaddingLeft() - getPaddingRight()) {
                measuredWidth = Math.max(measuredWidth, lineWidth);
                measuredHeight += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 如果是最后一行，则将当前记录的最大宽度和高度添加到总宽度和总高度中
            if (i == count - 1) {
                measuredHeight += lineHeight;
                measuredWidth = Math.max(lineWidth, measuredWidth);
            }
        }

        // Example: rows 40 and 50 high with 8 padding at top and bottom give a height of 106 when
        // the spec is not EXACTLY. With no children the content is 0, so only the padding counts.
        int w = widthMode == MeasureSpec.EXACTLY ? widthSize : measuredWidth + getPaddingLeft() + getPaddingRight();
        int h = heightMode == MeasureSpec.EXACTLY ? heightSize : measuredHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(w, h);
    }
}
