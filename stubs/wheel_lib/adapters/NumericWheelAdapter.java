// Stand-in for the wheel picker library (wheel_lib): the items of a wheel, the numbers min..max.
package wheel_lib.adapters;

import android.content.Context;

public class NumericWheelAdapter {

	private final int minValue;
	private final int maxValue;
	/** String.format pattern of an item, or null for the plain number. */
	private final String format;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	/** The text of item index (0 is minValue), or null outside the items. */
	public CharSequence getItemText(int index) {
		if (index < 0 || index >= getItemsCount())
			return null;
		int value = minValue + index;
		return format != null ? String.format(format, value) : Integer.toString(value);
	}
}
