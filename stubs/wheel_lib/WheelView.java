// Stand-in for the wheel picker library (wheel_lib): a plain picker that steps by taps, no scrolling.
package wheel_lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

import wheel_lib.adapters.NumericWheelAdapter;

/**
 * Shows the adapter's current item in the middle, the previous and next ones dimmed above and
 * below. A tap on the upper half steps back one item, on the lower half forward one (wrapping
 * when cyclic, clamped otherwise); each tap tells the scrolling listeners (started, then
 * finished) around the change, and the changing listeners of the change.
 */
public class WheelView extends View {

	private NumericWheelAdapter adapter;
	private int currentItem = 0;
	private boolean cyclic = false;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint framePaint = new Paint();

	public WheelView(Context context) {
		super(context);
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		textPaint.setTextSize(24 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		framePaint.setStrokeWidth(density);
	}

	public void setViewAdapter(NumericWheelAdapter viewAdapter) {
		adapter = viewAdapter;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Moves to index (wrapped when cyclic, clamped otherwise) and tells the changing listeners. */
	public void setCurrentItem(int index) {
		int count = adapter != null ? adapter.getItemsCount() : 0;
		if (count <= 0)
			return;
		if (cyclic)
			index = ((index % count) + count) % count;
		else
			index = Math.max(0, Math.min(count - 1, index));
		if (index == currentItem)
			return;
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners))
			l.onChanged(this, old, currentItem);
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		cyclic = isCyclic;
		invalidate();
	}

	/** Kept for the callers; there is no scroll animation. */
	public void setInterpolator(Interpolator interpolator) {
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	/** Text of the item step places from the current one, or null if there is none. */
	private CharSequence textAt(int step) {
		if (adapter == null)
			return null;
		int count = adapter.getItemsCount();
		int index = currentItem + step;
		if (cyclic && count > 0)
			index = ((index % count) + count) % count;
		return adapter.getItemText(index);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Wrap content: the widest item plus margins, three lines high.
		float w = textPaint.measureText("00");
		if (adapter != null)
			for (int i = 0; i < adapter.getItemsCount(); i++)
				w = Math.max(w, textPaint.measureText(adapter.getItemText(i).toString()));
		int width = (int) (w + textPaint.getTextSize()) + getPaddingLeft() + getPaddingRight();
		int height = (int) (textPaint.getTextSize() * 4.5f) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth(), h = getHeight();
		framePaint.setStyle(Paint.Style.FILL);
		framePaint.setColor(0xffeeeeee);
		canvas.drawRect(0, 0, w, h, framePaint);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setColor(Color.GRAY);
		canvas.drawRect(0, 0, w - 1, h - 1, framePaint);
		// Baseline so the text's middle sits on the given y.
		float mid = (textPaint.descent() + textPaint.ascent()) / 2;
		float line = textPaint.getTextSize() * 1.4f;
		CharSequence prev = textAt(-1), cur = textAt(0), next = textAt(1);
		textPaint.setColor(Color.GRAY);
		if (prev != null)
			canvas.drawText(prev.toString(), w / 2f, h / 2f - line - mid, textPaint);
		if (next != null)
			canvas.drawText(next.toString(), w / 2f, h / 2f + line - mid, textPaint);
		textPaint.setColor(Color.BLACK);
		if (cur != null)
			canvas.drawText(cur.toString(), w / 2f, h / 2f - mid, textPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null)
			return false;
		if (event.getAction() == MotionEvent.ACTION_UP) {
			for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners))
				l.onScrollingStarted(this);
			setCurrentItem(currentItem + (event.getY() < getHeight() / 2f ? -1 : 1));
			for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners))
				l.onScrollingFinished(this);
			performClick();
		}
		return true;
	}
}
