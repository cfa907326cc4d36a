/*
 * A Toolbar that reports every touch reaching its own onTouchEvent as unhandled, so the touch goes
 * on to the parent instead of stopping at the toolbar.
 */
package dratalia.ru.auto3n.modules.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;

public class LToolbarNonClickable extends Toolbar {
	public LToolbarNonClickable(Context context) {
		super(context);
	}

	public LToolbarNonClickable(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LToolbarNonClickable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		// Returning false on ACTION_DOWN also means the toolbar gets no later events of that
		// gesture.
		return false;
	}
}
