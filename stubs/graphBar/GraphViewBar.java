// Stand-in for the bar graph library (graphBar): a View that draws a title, value labels and a series.
package graphBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws the title in the top border, five value labels in a column on the left and hands the
 * series to drawSeries. The plot is the rectangle from (horstart, border) to
 * (horstart + graphwidth, border + graphheight).
 *
 * The y scale: minY is taken from the values other than 0 and lowered by a tenth of their
 * range, not below 0 for values above 0 (maxY raised likewise), so every measured value sits
 * above the baseline while a 0 (a day with no value) falls on or below it, where drawSeries
 * skips it. With no value other than 0 the scale starts at 0.
 */
public abstract class GraphViewBar extends View {

	/** Space around the plot, in pixels. */
	private static final float BORDER = 20;
	private static final int LABELS = 5;

	/** The series' lines and dots are drawn with it; reset before each drawSeries. */
	protected final Paint paint;
	private final Paint textPaint;
	private final String title;
	private GraphViewDataBar[] values = new GraphViewDataBar[0];

	public GraphViewBar(Context context, String title) {
		super(context);
		this.title = title;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(14);
		textPaint.setColor(0xff808080);
	}

	/** The points to draw, in order of valueX; null draws none. */
	public void setValues(GraphViewDataBar[] values) {
		this.values = values != null ? values : new GraphViewDataBar[0];
		invalidate();
	}

	/** Draws the series into the plot rectangle described in the class comment. */
	public abstract void drawSeries(Canvas canvas, GraphViewDataBar[] values,
			float graphwidth, float graphheight, float border, double minX,
			double minY, double diffX, double diffY, float horstart);

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float border = BORDER;
		float graphheight = getHeight() - 2 * border;
		if (values.length == 0 || graphheight <= 0) {
			drawTitle(canvas, getWidth() / 2f);
			return;
		}

		double minX = values[0].valueX, maxX = minX;
		double minY = 0, maxY = 0;
		boolean any = false;
		for (GraphViewDataBar v : values) {
			minX = Math.min(minX, v.valueX);
			maxX = Math.max(maxX, v.valueX);
			if (v.valueY != 0) {
				minY = any ? Math.min(minY, v.valueY) : v.valueY;
				maxY = any ? Math.max(maxY, v.valueY) : v.valueY;
				any = true;
			}
		}
		double margin = (maxY - minY) / 10;
		if (margin == 0)
			margin = Math.max(Math.abs(maxY) / 10, 1);
		if (any)
			minY = minY > 0 ? Math.max(minY - margin, 0) : minY - margin;
		maxY += margin;
		double diffX = Math.max(maxX - minX, 1e-6);
		double diffY = maxY - minY;

		// Labels from the top (maxY) down to the bottom (minY); more decimals for small ranges.
		String[] labels = new String[LABELS];
		float horstart = 0;
		for (int i = 0; i < LABELS; i++) {
			double value = maxY - diffY * i / (LABELS - 1);
			labels[i] = String.format(diffY < 1 ? "%.2f" : diffY < 10 ? "%.1f" : "%.0f", value);
			horstart = Math.max(horstart, textPaint.measureText(labels[i]));
		}
		horstart += 8;
		// A border on the right too, so the last point's label fits.
		float graphwidth = getWidth() - horstart - border;

		textPaint.setTextAlign(Paint.Align.RIGHT);
		for (int i = 0; i < LABELS; i++) {
			float y = border + graphheight * i / (LABELS - 1);
			canvas.drawText(labels[i], horstart - 4, y + textPaint.getTextSize() / 3, textPaint);
			canvas.drawLine(horstart, y, horstart + graphwidth, y, textPaint);
		}
		drawTitle(canvas, horstart + graphwidth / 2);

		paint.setColor(0xff0077cc);
		paint.setStrokeWidth(3);
		drawSeries(canvas, values, graphwidth, graphheight, border, minX, minY, diffX, diffY, horstart);
	}

	private void drawTitle(Canvas canvas, float centerX) {
		if (title == null)
			return;
		textPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(title, centerX, BORDER - 4, textPaint);
	}
}
