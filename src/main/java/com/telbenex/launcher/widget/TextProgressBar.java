/*
 * Draws a progress bar with one line of text centered over it, painted after the bar itself. Every
 * constructor calls initialize, so the paint and the default downloading text exist before the
 * first draw.
 */
package com.telbenex.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.telbenex.launcher.theme.base.R;

public class TextProgressBar extends ProgressBar {

    /**
     * Size in sp; initialize converts it to pixels for the current display.
     */
    private static int defaultTextSize = 17;

	private Paint paint;
	private String text;

	public TextProgressBar(Context context) {
		super(context);
        initialize();

	}
	
	private void initialize() {
		// applyDimension applies display density and the user's font scale, and the cast truncates
		// the result.
		final int textSizeInPixels = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, defaultTextSize,
				getResources().getDisplayMetrics());

		text = getResources().getString(R.string.launcher_guide_downloading);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(textSizeInPixels);
		paint.setTypeface(Typeface.SANS_SERIF);
		paint.setColor(Color.WHITE);
	}

	public TextProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
        initialize();
	}

	public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        initialize();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final Rect textBounds = new Rect();
		// Bounds are measured from the baseline origin, so glyph tops are negative.
		paint.getTextBounds(text, 0, text.length(), textBounds);

		// Center the text in the middle of the bar
		final int x = (getWidth() / 2) - textBounds.centerX();
		// Subtracting the bounds' center places the glyphs' visual center at the view's center;
		// height 40 with bounds top -12 and bottom 0 gives centerY -6, so y is 26.
		final int y = (getHeight() / 2) - textBounds.centerY();

		canvas.drawText(text, x, y, paint);
	}

	public synchronized void setText(String text) {
		this.text = text;
		drawableStateChanged();
		// Schedules onDraw so the new text appears.
		invalidate();
	}

	public void setTextColor(int color) {
		// Changes only the text paint, not the bar drawable.
		paint.setColor(color);
		drawableStateChanged();
		invalidate();
	}
}
