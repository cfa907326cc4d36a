/*
 * Badge text view for bonus amounts. Each constructor applies a fixed style: background, 12 sp
 * sans serif text, colour and padding scaled by the shared screen density. setBonusesText builds
 * the text through TextUtils and sets the first word in medium weight. setTextOnly sets any text
 * entirely in medium weight.
 */
package dratalia.ru.auto3n.modules.app.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

public class BonusesTextView extends AppCompatTextView {
    public BonusesTextView(Context context) {
        super(context);
        sharedConstructor();
    }

    public BonusesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedConstructor();
    }

    public BonusesTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedConstructor();
    }

    /**
     * Runs after each super constructor, so this fixed style replaces any matching attributes from
     * XML.
     */
    private void sharedConstructor() {
        this.setBackgroundResource(R.drawable.drawable__background__bonuses);
        this.setTextSize(12);
        this.setTypeface(Typeface.SANS_SERIF);
        this.setTextColor(ContextCompat.getColor(getContext(), R.color.color__text_color_7));

        // Converts dp to pixels with the shared density and truncates; at density 1.5, 6 dp
        // becomes 9 px and 4 dp becomes 6 px.
        int sixDp = (int) (6.0 * StateUtil.density);
        int fourDp = (int) (4.0 * StateUtil.density);
        this.setPadding(sixDp, fourDp, sixDp, fourDp);
    }

    /**
     * Text such as "120 bonuses" shows "120" in medium weight.
     */
    public void setBonusesText(int bonusesAmount, boolean isOrder){
        String bonusesText = TextUtils.getBonusesText(this.getContext(),bonusesAmount, isOrder);

        // A null text from TextUtils leaves the current text unchanged.
        if (bonusesText == null) {
            return;
        }

        // Text with a single word is never set, so whatever the view showed before stays.
        String[] words = bonusesText.split(" ");
        if (words.length > 1) {
            String firstWord = words[0];
            TypefaceSpan typefaceSpan = new TypefaceSpan("sans-serif-medium");
            Spannable spannable = new SpannableString(bonusesText);
            // The search finds the first word's first occurrence, which is at index 0 unless the
            // text starts with a space.
            int firstWordStartIndex = bonusesText.indexOf(firstWord);
            spannable.setSpan(typefaceSpan, firstWordStartIndex, firstWordStartIndex + firstWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.setText(spannable);
        }
    }

    /**
     * Sets the whole text, from index 0 to its length, in medium weight; a null text fails here.
     */
    public void setTextOnly(String text) {
        TypefaceSpan typefaceSpan = new TypefaceSpan("sans-serif-medium");
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(typefaceSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.setText(spannable);
    }
}
