/*
 * A ViewPager that refuses every swipe, so pages change only when code calls it, and whose page
 * changes animate over a fixed 350 ms with a decelerating curve.
 */
package com.galbetor.waterdiary.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class NonSwipeableViewPager extends ViewPager
{
	public NonSwipeableViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		try
		{
			// Replace the pager's internal scroller so page changes use a fixed duration
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			mScroller.set(this, new FixedDurationScroller(getContext()));
		} catch (Exception e)
		{
			// If the field lookup or assignment fails, the stock scroller stays and page changes
			// keep ViewPager's own durations.
			e.printStackTrace();
		}
	}

	public class FixedDurationScroller extends Scroller
	{
		public FixedDurationScroller(Context context)
		{
			super(context, new DecelerateInterpolator());
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration)
		{
			// The duration the pager asks for is dropped, so every smooth page change takes 350
			// ms.
			super.startScroll(startX, startY, dx, dy, 350);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Returning false here and in onTouchEvent means a drag never starts or continues, though
		// child views still get their touches.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		return false;
	}
}
