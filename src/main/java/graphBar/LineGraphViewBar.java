/*
 * Draws a line series onto a GraphViewBar canvas. Each data point is mapped from value space to
 * pixels using the minimum and range passed in. A visible point is joined to the previous visible
 * one by a gradient-filled band down to the baseline and a line, then marked with a dot and later
 * a value label. An optional first pass, switched on through setDrawBackground, paints vertical
 * strokes with paintBackground under the series before any lines are drawn.
 */
package graphBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.calririo.diary.page_graph;

/**
 * Graphique en lignes dessiné sur un GraphViewBar.
 * 
 */
public class LineGraphViewBar extends GraphViewBar {

	/**
	 * graphics element for painting the background under the series
	 */
	private final Paint paintBackground;

	/**
	 * variable qui indique que appliquent l'arrière pleins la couleur sous la
	 * series
	 */
	private boolean drawBackground;

	/**
	 * 
	 * @param context
	 *            Contexte
	 * @param title
	 *            Titre du bar Graph
	 */
	public LineGraphViewBar(Context context, String title) {
		super(context, title);
		paintBackground = new Paint();
		paintBackground.setARGB(255, 20, 40, 60);
		paintBackground.setStrokeWidth(4);
	}

	/**
	 * Maps each value as offset from the minimum divided by the range, times the pixel size. With
	 * minY 0, diffY 10, graphheight 200, border 20 and valueY 5, ratY is 0.5, y is 100 and endY is
	 * 20 - 100 + 200 = 120. With minX 0, diffX 10, graphwidth 300 and valueX 2, x is 60 and endX
	 * is 61 + horstart.
	 */
	@Override
	public void drawSeries(Canvas canvas, GraphViewDataBar[] values,
			float graphwidth, float graphheight, float border, double minX,
			double minY, double diffX, double diffY, float horstart) {

		double valY = 0;
		double ratY;
		double y;
		double valX; 
		double ratX;
		double x; 
		double lastEndY = 0;
		double lastEndX = 0;
		float lastX = 0; 
		float lastY = 0; 
		float lastValue = 0; 

		// Between consecutive points, vertical strokes run from the baseline startY up to the
		// interpolated line, one about every 3 pixels. A 30-pixel gap gives numSpace 11, with xi
		// from 0 to 10. Here endY sits 2 pixels lower than in the main pass, and strokes within 1
		// pixel of horstart are skipped.
		if (drawBackground) {
			final float startY = graphheight + border;
			for (int i = 0; i < values.length; i++) {
				valY = values[i].valueY - minY;
				ratY = valY / diffY;
				y = graphheight * ratY;

				valX = values[i].valueX - minX;
				ratX = valX / diffX;
				x = graphwidth * ratX;

				final float endX = (float) x + (1 + horstart);
				final float endY = (float) (border - y) + graphheight + 2;
				if (i > 0) {
					// fill space between last and current point

					int numSpace = (int) ((endX - lastEndX) / 3) + 1;

					for (int xi = 0; xi < numSpace; xi++) {
						float spaceX = (float) (((endX - lastEndX) * xi)
								/ (numSpace - 1) + lastEndX);
						float spaceY = (float) (((endY - lastEndY) * xi)
								/ (numSpace - 1) + lastEndY);
						if (spaceX - horstart > 1)
							canvas.drawLine(spaceX, startY, spaceX, spaceY,
									paintBackground);
					}
				}

				lastEndY = endY;
				lastEndX = endX;
			}
		}

		// The main pass starts with no previous point, because lastX and lastY at 0 mean that
		// nothing visible has been drawn yet.
		lastEndY = 0;
		lastEndX = 0;
		lastX = 0;
		lastY = 0;
		lastValue = 0;

		for (int i = 0; i < values.length; i++) {

			valY = values[i].valueY - minY;
			ratY = valY / diffY;
			y = graphheight * ratY;

			valX = values[i].valueX - minX;
			ratX = valX / diffX;
			x = graphwidth * ratX;

			// Every point, the first one too.
			{
				// Screen coordinates of the current point; y grows downward, so a value at minY
				// lands on the baseline border + graphheight.
				final float endX = (float) x + (1 + horstart);
				final float endY = (float) (border - y) + graphheight;
				// Only points strictly above the baseline are drawn and remembered. A value equal
				// to minY lands exactly on the baseline and is skipped, so the next segment links
				// back to the last visible point.
				if (endY < border + graphheight) {
					if (lastX > 0 && lastY > 0) {
						// The path is a quadrilateral from the previous point and the current
						// point down to the baseline. It is filled with a vertical gradient that
						// runs from the theme colour at the top of the view to transparent at
						// getHeight().
						Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
						Path pth = new Path();
						pth.moveTo(lastX, graphheight + border);
						pth.lineTo(lastX, lastY);
						pth.lineTo(endX, endY);
						pth.lineTo(endX, graphheight + border);

						p.setColor(0xff800000);
						if (page_graph.Them == 6)
							p.setShader(new LinearGradient(0, 0, 0,
									this.getHeight(), 0xff338c01, 0,
									Shader.TileMode.CLAMP));
						else if (page_graph.Them == 9)
							p.setShader(new LinearGradient(0, 0, 0,
									this.getHeight(), 0xffe40a0a, 0,
									Shader.TileMode.CLAMP));
						else
							p.setShader(new LinearGradient(0, 0, 0,
									this.getHeight(), 0xff000000, 0,
									Shader.TileMode.CLAMP));
						canvas.drawPath(pth, p);

						canvas.drawLine(lastX, lastY, endX, endY, paint);
					}

					canvas.drawCircle(endX, endY, 5f, paint);

					// A point's label is drawn only once the next visible point arrives, and only
					// when there are fewer than 50 values. The text is drawn twice at the same
					// spot, first as a black 2-pixel outline and then as a white fill.
					if (lastX > 0 && lastY > 0 && values.length < 50) {
						Paint p1 = new Paint();
						p1.setARGB(255, 0, 0, 0);
						p1.setTextAlign(Paint.Align.CENTER);
						p1.setTextSize(16);
						p1.setTypeface(Typeface.DEFAULT_BOLD);
						p1.setStyle(Paint.Style.STROKE);
						p1.setStrokeWidth(2);
						Paint p = new Paint();
						p.setARGB(255, 255, 255, 255);
						p.setTextAlign(Paint.Align.CENTER);
						p.setTextSize(16);
						p.setTypeface(Typeface.DEFAULT_BOLD);
						canvas.drawText("" + lastValue, lastX - 4f, lastY - 4f,
								p1);
						canvas.drawText("" + lastValue, lastX - 4f, lastY - 4f,
								p);
						// From here on, lines and dots use this blue, whatever colour the paint
						// had before.
						paint.setColor(0xff0077cc);
					}

					lastX = endX;
					lastY = endY;
					// The raw valueY is kept unscaled, so the label shows the data value rather
					// than pixels.
					lastValue = (float) (values[i].valueY);
				}

				// a period start: a line through the point's day
				if (values[i].NachManth == 1) {
					// This white line spans the full graph height and is drawn whether or not the
					// point passed the baseline check.
					Paint paint2 = new Paint();
					paint2.setColor(0xffffffff);
					canvas.drawLine(endX, border - 0f, endX, border
							+ graphheight, paint2);
				}
			}
			lastEndY = y;
			lastEndX = x;
		}
		// Labels the final visible point, which the loop never reaches, shifted 7 pixels left
		// instead of 4.
		if (lastX > 0 && lastY > 0 && values.length < 50) {
			Paint p1 = new Paint();
			p1.setARGB(255, 0, 0, 0);
			p1.setTextAlign(Paint.Align.CENTER);
			p1.setTextSize(16);
			p1.setTypeface(Typeface.DEFAULT_BOLD);
			p1.setStyle(Paint.Style.STROKE);
			p1.setStrokeWidth(2);
			Paint p = new Paint();
			p.setARGB(255, 255, 255, 255);
			p.setTextAlign(Paint.Align.CENTER);
			p.setTextSize(16);
			p.setTypeface(Typeface.DEFAULT_BOLD);
			canvas.drawText("" + lastValue, lastX - 7f, lastY - 4f, p1);
			canvas.drawText("" + lastValue, lastX - 7f, lastY - 4f, p);
			paint.setColor(0xff0077cc);
		}

	}

	/**
	 * @return variable qui indique que appliquent l'arrière pleins la couleur
	 *         sous la series
	 */
	public boolean getDrawBackground() {
		return drawBackground;
	}

	/**
	 * @param drawBackground
	 *            appliquent l'arrière pleins la couleur sous la series
	 */
	public void setDrawBackground(boolean drawBackground) {
		// Read on the next drawSeries call, so it takes effect on the next redraw.
		this.drawBackground = drawBackground;
	}

}
