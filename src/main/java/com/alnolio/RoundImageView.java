/*
 * Clips everything the image view draws to a rounded rectangle the size of the view. It draws a
 * rounded mask into an offscreen layer, then draws the image in a second layer blended with
 * SRC_IN. Bounds are refreshed on every layout, and the corner radius is fixed in pixels at
 * construction.
 */
package com.alnolio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
	private final RectF bounds = new RectF();
	/**
	 * Given in density-independent units and scaled to pixels in the constructor: at density 2
	 * this becomes 10 px.
	 */
	private float radius = 5;

	private final Paint imagePaint = new Paint();
	private final Paint maskPaint = new Paint();

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		imagePaint.setAntiAlias(true);
		imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		maskPaint.setAntiAlias(true);
		// Only the mask's opaque alpha matters, because SRC_IN keeps image pixels where the mask
		// is opaque; the green itself never shows.
		maskPaint.setColor(Color.GREEN);

		final float density = getResources().getDisplayMetrics().density;
		radius *= density;
	}

	@Override
	public void draw(final Canvas canvas) {
		// Draw the rounded mask first, then the image composited onto it with SRC_IN
		canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
		canvas.drawRoundRect(bounds, radius, radius, maskPaint);
		canvas.saveLayer(bounds, imagePaint, Canvas.ALL_SAVE_FLAG);
		super.draw(canvas);
		// The inner restore blends the image layer onto the mask with SRC_IN. The outer restore
		// then puts the clipped result onto the real canvas, so the order matters.
		canvas.restore();
		canvas.restore();
	}

	@Override
	protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		final int width = getWidth();
		final int height = getHeight();
		bounds.set(0, 0, width, height);
	}
}
