/*
 * A text view that, after each measure pass, takes its top and bottom padding from two dimension
 * resources and keeps its left and right padding unchanged.
 */
package dratalia.ru.auto3n.modules.app.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import dratalia.ru.auto3n.R;

/**
 * Для корректного рендеринга высоты и центровки текста внутри TextView, который
 * состоит из 2+ строк.
 */
public class MultilineTitleTextView extends AppCompatTextView {
	private static final String TAG = "MultilineTitleTextView";

	public MultilineTitleTextView(Context context) {
		super(context);
	}

	public MultilineTitleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MultilineTitleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The padding is applied after super.onMeasure, so the size just measured still used the
		// old padding; changing padding requests another layout, and that pass measures with the
		// new values.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// getDimension returns pixels as a float, and the int cast drops any fraction.
		setPadding(getPaddingLeft(),
				(int) getResources().getDimension(R.dimen.dimen__multiline_header__title_margin_top),
				getPaddingRight(),
				(int) getResources().getDimension(R.dimen.dimen__multiline_header__title_margin_bottom));
	}
}
