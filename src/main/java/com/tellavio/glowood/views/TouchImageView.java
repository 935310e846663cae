package com.tellavio.glowood.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that zooms with a pinch, from its fitted size up to the cap set by setMaxZoom.
 */
public class TouchImageView extends ImageView {

	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector detector;
	private float maxZoom = 3f;
	// Scale relative to the fitted image.
	private float zoom = 1f;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector d) {
						float next = Math.max(1f, Math.min(maxZoom, zoom * d.getScaleFactor()));
						matrix.postScale(next / zoom, next / zoom, d.getFocusX(), d.getFocusY());
						zoom = next;
						setImageMatrix(matrix);
						return true;
					}
				});
	}

	public void setMaxZoom(float maxZoom) {
		this.maxZoom = maxZoom;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The first touch takes over the fitted matrix, so zoom starts from what is shown.
		if (getScaleType() != ScaleType.MATRIX) {
			matrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
			setImageMatrix(matrix);
		}
		detector.onTouchEvent(event);
		return true;
	}
}
