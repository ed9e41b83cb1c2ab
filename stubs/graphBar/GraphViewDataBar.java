// Stand-in for the bar graph library (graphBar): one point of a series.
package graphBar;

public class GraphViewDataBar {

	public double valueX;
	/** 0 is taken as "no value" by GraphViewBar's scale; such points are not drawn. */
	public double valueY;
	/** 1 marks the start of a period: a vertical line is drawn there. */
	public int NachManth;

	public GraphViewDataBar(double valueX, double valueY, int NachManth) {
		this.valueX = valueX;
		this.valueY = valueY;
		this.NachManth = NachManth;
	}
}
