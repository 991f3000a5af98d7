/*
 * Supplies carousel image views from an array of drawable resource ids, decoding and scaling each
 * image to one fixed size worked out once from the screen width.
 */
package com.ixreno.android.salalahtourismfestival;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;
import at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter;

public class FlowCoverAdapter extends FancyCoverFlowAdapter {
	Context context;
	int images[];
	int width, height;

	public FlowCoverAdapter(Context context, int images[]) {
		this.context = context;
		this.images = images;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Width is 70% of the display and height three quarters of that; a 1080-pixel-wide screen
		// gives 756 by 567.
		width = (int) (display.getWidth() * 0.7);
		height = (int) (width * 0.75);

	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Integer getItem(int i) {
		return images[i];
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {
		ImageView imageView;

		// A recycled view already carries the layout params, so only new views get them.
		if (reuseableView != null) {
			imageView = (ImageView) reuseableView;
		} else {
			imageView = new ImageView(viewGroup.getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageView.setLayoutParams(new FancyCoverFlow.LayoutParams(width,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		imageView.setImageBitmap(ResizingImages(getItem(i)));
		return imageView;
	}

	public Bitmap ResizingImages(int ID) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), ID);
		// The bitmap is decoded anew on each call and scaled to exactly width by height, whatever
		// its own proportions.
		bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		return bitmap;
	}

}
