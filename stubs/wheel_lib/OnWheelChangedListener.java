// Stand-in for the wheel picker library (wheel_lib): told when a wheel's item changes.
package wheel_lib;

public interface OnWheelChangedListener {
	/** The wheel's current item went from oldValue to newValue. */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
