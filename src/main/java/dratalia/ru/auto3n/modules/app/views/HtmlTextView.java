/*
 * Text view that, when inflated from XML, can show an HTML string from its attributes as styled
 * text through Html.fromHtml; the constructor that takes only a Context does no parsing.
 */
package dratalia.ru.auto3n.modules.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import dratalia.ru.auto3n.R;

public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HtmlTextView, 0, 0);

        try {
            // Index 1 is a boolean gate and index 0 holds the HTML; without the gate set to true,
            // the attribute text is ignored.
            if (a.getBoolean(1, false)) {
                String html = a.getString(0);
                if (html != null) {
                    this.setText(Html.fromHtml(html));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            a.recycle();
        }
    }
}
