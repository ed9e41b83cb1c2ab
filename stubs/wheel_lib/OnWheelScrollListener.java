// Stand-in for the wheel picker library (wheel_lib): told when a wheel starts and stops moving.
package wheel_lib;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);
	void onScrollingFinished(WheelView wheel);
}
