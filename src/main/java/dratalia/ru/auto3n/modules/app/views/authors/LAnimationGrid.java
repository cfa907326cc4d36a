/*
 * Builds a 3x3 grid of LAnimationBox squares and checks the order in which the user hides them.
 * Each box reports its hide to onBoxHidden, which appends the box's index to a running string and
 * tells the grid listeners whether that string now passes verify. The boxes sit in three vertical
 * columns, so indices run down each column. showGrid and hideGrid fade the whole grid, and
 * hideGrid disables every box once its fade ends.
 */
package dratalia.ru.auto3n.modules.app.views.authors;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.authors.listeners.LAnimationBoxListener;
import dratalia.ru.auto3n.modules.app.views.authors.listeners.LAnimationGridListener;

/**
 * Поле 3х3 (9 квадратов) для ввода проверочного кода последовательностью нажатий.
 */
public class LAnimationGrid extends FrameLayout implements LAnimationBoxListener {

	private ArrayList<LAnimationGridListener> listeners = new ArrayList<>();

	private ArrayList<LAnimationBox> boxes = new ArrayList<>();

	private final int BOXES_COUNT = 9;
	private final int LINE_SIZE = 3;
	/**
	 * The run of box indices that verify looks for inside the entered string.
	 */
	private final String PATTERN = "034725";

	private int boxColor;

	private int boxMargin;

	/**
	 * Every hidden box's index is appended here; the builder is replaced only after an approval.
	 */
	private StringBuilder current = new StringBuilder();

	public LAnimationGrid(@NonNull Context context) {
		super(context);
		init();
	}

	/**
	 * attrs runs before init so the colour and margin exist before the boxes are built; the
	 * one-argument constructor skips it, which leaves boxColor at 0 (fully transparent) and the
	 * margin at 0.
	 */
	public LAnimationGrid(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		attrs(context, attrs);
		init();
	}

	public LAnimationGrid(@NonNull Context context,
                          @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		attrs(context, attrs);
		init();
	}

	private void attrs(@NonNull Context context, @Nullable AttributeSet attributeSet) {
		TypedArray arr = context.getTheme().obtainStyledAttributes(attributeSet,
				R.styleable.LAnimationGrid, 0, 0);
		try {
			// Attributes are read by styleable index; the default colour has the same components
			// that LAnimationBox uses.
			boxColor
					= arr.getColor(0, Color.argb(255, 255, 113, 33));
			boxMargin = (int) arr.getDimension(1, 0);
		} finally {
			// Recycling in finally returns the TypedArray even if a read throws.
			arr.recycle();
		}
	}

	private void init() {
		LAnimationBox currentBox;
		for (int i = 0; i < BOXES_COUNT; i++) {
			currentBox = new LAnimationBox(getContext());
			currentBox.setNumber(i);
			// With a weight of 1 on each box, a column's height is split equally among its three
			// boxes.
			LinearLayout.LayoutParams params
					= new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, 1));
			params.setMargins(boxMargin, boxMargin, boxMargin, boxMargin);
			currentBox.setLayoutParams(params);
			currentBox.setBackgroundColor(boxColor);
			// The grid registers itself so each box reports its hide and show events to it.
			currentBox.addLAnimationBoxListener(this);
			boxes.add(currentBox);
		}

		LinearLayout mainLayout = new LinearLayout(getContext());
		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)));
		mainLayout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout childLayout;

		for (int i = 0; i < LINE_SIZE; i++) {
			childLayout = new LinearLayout(getContext());
			childLayout.setLayoutParams(
					new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1)));
			childLayout.setOrientation(LinearLayout.VERTICAL);
			// i * 9 / 3 equals 3 * i, so column i holds boxes 3i, 3i+1 and 3i+2 from top to
			// bottom; for example, column 1 holds boxes 3, 4 and 5.
			childLayout.addView(boxes.get(i * BOXES_COUNT / LINE_SIZE + 0));
			childLayout.addView(boxes.get(i * BOXES_COUNT / LINE_SIZE + 1));
			childLayout.addView(boxes.get(i * BOXES_COUNT / LINE_SIZE + 2));
			mainLayout.addView(childLayout);
		}

		addView(mainLayout);
	}

	@Override
	public void onBoxHidden(@NonNull LAnimationBox source) {
		current.append(source.getNumber());

		// For example, taps on boxes 1, 0, 3, 4, 7, 2 and 5 give "1034725", which contains PATTERN
		// and is 7 characters long, so listeners get an approval and the string starts over.
		if (verify(current.toString())
				&& listeners != null) {
			current = new StringBuilder();
			for (LAnimationGridListener listener : this.listeners) {
				listener.onVerificationEvent(LAnimationGridListener.Status.VERIFICATION_APPROVE);
			}
		} else if (listeners != null) {
			for (LAnimationGridListener listener : this.listeners) {
				listener.onVerificationEvent(LAnimationGridListener.Status.VERIFICATION_DISAPPROVE);
			}
		}
	}

	@Override
	public void onBoxShown(@NonNull LAnimationBox source) {}

	private boolean verify(@NonNull String pattern) {
		// The match may sit anywhere in the string, so taps made before the correct sequence do
		// not block it.
		if (!pattern.contains(PATTERN)) return false;
        // PATTERN.length() * 10 is 60, and current is only reset on an approval, so once it grows
        // past 60 characters no later tap can be approved.
        return pattern.length() <= PATTERN.length() * 10;
    }

	public void addLAnimationGridListener(@NonNull LAnimationGridListener listener) {
		if (listeners == null) {
			listeners = new ArrayList<>();
		}
		listeners.add(listener);
	}

	/**
	 * Only the grid listeners are dropped; each box still keeps the grid as its own listener.
	 */
	public void clear() {
		if (listeners != null) {
			listeners.clear();
			listeners = null;
		}
	}

	public void showGrid() {
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
		animation.setFillAfter(true);
		// This duration replaces the one given in the fade-in resource.
		animation.setDuration(1000);
		startAnimation(animation);
	}

	public void hideGrid() {
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fadeout);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// After the fade-out, the grid is made invisible and every box is disabled, so
				// taps on the hidden grid do nothing and pending box restores are cancelled.
				LAnimationGrid.this.setVisibility(INVISIBLE);
				disable();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		animation.setFillAfter(true);
		animation.setDuration(500);
		startAnimation(animation);
	}

	public void disable() {
		if (boxes == null) return;
		for (LAnimationBox currentBox : boxes) {
			currentBox.disable();
		}
		setClickable(false);
		setEnabled(false);
	}

	public void enable() {
		if (boxes == null) return;
		for (LAnimationBox currentBox : boxes) {
			currentBox.enable();
		}
		setClickable(true);
		setEnabled(true);
	}
}
