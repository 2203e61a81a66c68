/*
 * Tests that TextProgressBar draws its caption over the bar, using a canvas that records the last
 * drawText call. Every bar is drawn through draw(), which sets progress 40 of 100 and lays the bar
 * out at 480 by 48. The tests check the default caption, its colour and centring, and the effect
 * of setText and setTextColor.
 */
package com.telbenex.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.telbenex.launcher.theme.base.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextProgressBarTest {

	private static final int WIDTH = 480;
	private static final int HEIGHT = 48;

	/** A canvas that keeps the last caption drawn on it, where and with what paint. */
	private static final class CaptionCanvas extends Canvas {
		/**
		 * Only the last drawText call is kept; any earlier text drawn in the same pass is
		 * overwritten here.
		 */
		String text;
		float x;
		float y;
		Paint paint;

		CaptionCanvas() {
			// A real bitmap backs the canvas so the forwarded super.drawText has pixels to paint.
			super(Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			this.text = text;
			this.x = x;
			this.y = y;
			this.paint = paint;
			super.drawText(text, x, y, paint);
		}
	}

	private Activity activity;

	@Before
	public void startActivity() {
		// Each test gets a fresh activity, which supplies the theme and the string resources.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Fixed max, progress and exact measure specs make every drawing comparable; a fresh canvas
	 * per call means text holds only this pass's caption.
	 */
	private CaptionCanvas draw(TextProgressBar bar) {
		bar.setMax(100);
		bar.setProgress(40);
		bar.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
		bar.layout(0, 0, WIDTH, HEIGHT);
		CaptionCanvas canvas = new CaptionCanvas();
		bar.draw(canvas);
		return canvas;
	}

	@Test
	public void eachConstructorDrawsTheDefaultCaptionWhiteAndCentred() {
		// One bar per constructor: context only, context with an empty attribute set, and context
		// with a horizontal style attribute.
		TextProgressBar[] bars = {
				new TextProgressBar(activity),
				new TextProgressBar(activity, Robolectric.buildAttributeSet().build()),
				new TextProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal),
		};
		for (TextProgressBar bar : bars) {
			CaptionCanvas canvas = draw(bar);
			assertEquals(activity.getString(R.string.launcher_guide_downloading), canvas.text);
			assertEquals(Color.WHITE, canvas.paint.getColor());
			Rect bounds = new Rect();
			canvas.paint.getTextBounds(canvas.text, 0, canvas.text.length(), bounds);
			// bounds are measured from the text origin, so x plus bounds.centerX() is the drawn
			// centre, expected within 1 pixel of 240; the same holds vertically around 24.
			assertEquals(WIDTH / 2f, canvas.x + bounds.centerX(), 1f);
			assertEquals(HEIGHT / 2f, canvas.y + bounds.centerY(), 1f);
		}
	}

	@Test
	public void setTextReplacesTheDrawnCaptionAndAsksForARedraw() {
		TextProgressBar bar = new TextProgressBar(activity);
		draw(bar);
		bar.setText("Installing theme");
		// isDirty reports true only if setText invalidated the bar after the earlier draw cleared
		// it.
		assertTrue(bar.isDirty());
		assertEquals("Installing theme", draw(bar).text);
	}

	@Test
	public void setTextColorDrawsTheCaptionInThatColour() {
		TextProgressBar bar = new TextProgressBar(activity);
		bar.setTextColor(0xFFFF3366);
		// The colour is read from the paint handed to drawText, not from the pixels drawn.
		assertEquals(0xFFFF3366, draw(bar).paint.getColor());
	}
}
