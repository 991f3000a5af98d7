// Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib), written for this project
// from how the app calls it: a FrameLayout holding the menu (behind) and the activity's content (above).
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int SLIDING_CONTENT = 1;

	FrameLayout behind, above;
	int mode = LEFT, touchMode, shadowWidth, shadowDrawable, offset;
	float fadeDegree;
	boolean open;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind);
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		place();
	}

	public void setMode(int mode) {
		this.mode = mode;
		place();
	}

	/**
	 * Stored only: there is no dragging, shadow or fade, unlike the library.
	 */
	public void setTouchModeAbove(int touchMode) {
		this.touchMode = touchMode;
	}

	public void setShadowWidthRes(int res) {
		shadowWidth = getResources().getDimensionPixelSize(res);
	}

	public void setShadowDrawable(int res) {
		shadowDrawable = res;
	}

	public void setBehindOffsetRes(int res) {
		offset = getResources().getDimensionPixelSize(res);
		place();
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setMenu(int layoutRes) {
		behind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutRes, behind, true);
	}

	/** Moves the activity's current content into this view and puts this view in its place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		// slideStyle is ignored: the content is always moved, which the library does only for
		// SLIDING_CONTENT.
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			above.addView(child);
		}
		if (getParent() != null)
			((ViewGroup) getParent()).removeView(this);
		content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void showMenu() {
		// Switches at once without animation, unlike the library's scrolling.
		open = true;
		slide();
	}

	public void showContent() {
		open = false;
		slide();
	}

	// The menu takes the whole width but the behind offset, on the side given by the mode.
	void place() {
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
				mode == LEFT ? Gravity.LEFT : Gravity.RIGHT);
		if (mode == LEFT)
			lp.rightMargin = offset;
		else
			lp.leftMargin = offset;
		behind.setLayoutParams(lp);
		slide();
	}

	// Shows or hides the menu and moves the content aside so that only the offset stays visible.
	void slide() {
		behind.setVisibility(open ? VISIBLE : GONE);
		int shift = open ? Math.max(0, getWidth() - offset) : 0;
		above.setTranslationX(mode == LEFT ? shift : -shift);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		slide();
	}
}
