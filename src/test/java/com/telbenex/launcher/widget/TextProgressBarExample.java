/*
 * Draws one horizontal TextProgressBar at 480 by 48 under Robolectric's native graphics onto a
 * dark gray bitmap. It saves the bitmap as a PNG and prints that file's absolute path.
 */
package com.telbenex.launcher.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Example caller: draws a horizontal TextProgressBar into target/text-progress-bar.png and prints
 * that path. Takes the system properties progress (default 25), caption and color (e.g. #FF3366).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextProgressBarExample {

	@Test
	public void drawBar() throws IOException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TextProgressBar bar = new TextProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
		bar.setMax(100);
		// Integer.getInteger falls back to 25 when the property is absent or not a parsable int.
		bar.setProgress(Integer.getInteger("progress", 25));
		String caption = System.getProperty("caption");
		// Without a caption property the bar keeps the caption it was constructed with.
		if (caption != null) {
			bar.setText(caption);
		}
		String color = System.getProperty("color");
		if (color != null) {
			// Color.parseColor throws IllegalArgumentException for a string it cannot read.
			bar.setTextColor(Color.parseColor(color));
		}
		// Measure and layout must come before draw, or the bar has zero size and paints nothing.
		bar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
		bar.layout(0, 0, 480, 48);

		Bitmap bitmap = Bitmap.createBitmap(480, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.DKGRAY);
		bar.draw(new Canvas(bitmap));
		// The path is relative to the working directory; FileOutputStream throws if target does
		// not exist.
		File file = new File("target/text-progress-bar.png").getAbsoluteFile();
		try (OutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(file);
	}
}
