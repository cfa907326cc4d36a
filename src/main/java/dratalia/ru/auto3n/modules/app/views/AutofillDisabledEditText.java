/*
 * Text field that reports AUTOFILL_TYPE_NONE, so the autofill framework sees no value type to fill
 * or save; all other behaviour comes from AppCompatEditText.
 */
package dratalia.ru.auto3n.modules.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/*
* Edit text that is excluded from autofill.
*/
public class AutofillDisabledEditText extends AppCompatEditText {

    public AutofillDisabledEditText(Context context) {
        super(context);
    }

    public AutofillDisabledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutofillDisabledEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overrides the type the base text field would report, which keeps it out of autofill.
     */
    @Override
    public int getAutofillType() {
        return View.AUTOFILL_TYPE_NONE;
    }
}
