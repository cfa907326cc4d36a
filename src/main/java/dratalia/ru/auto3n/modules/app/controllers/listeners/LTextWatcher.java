/*
 * A base TextWatcher for an EditText. Before each change it records the cursor position and text
 * length, so that after the text is rewritten the cursor can be put back in the same place
 * relative to the edit. afterTextChanged only checks that an EditText was supplied and throws
 * UnsupportedOperationException if not. The protected helpers setSelection and getStringDigit are
 * there for subclasses.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageButton;

public class LTextWatcher implements TextWatcher {
    protected EditText editText;
    protected ImageButton icon;
    /**
     * -1 means beforeTextChanged has not yet run with an EditText set; setSelection then only logs
     * and leaves the cursor alone.
     */
    protected int prevTextLength = -1;
    protected int prevSelection = -1;

    public LTextWatcher() {

    }

    public LTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setIcon(ImageButton icon) {
        this.icon = icon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if(editText != null) {
            // Both values are captured only when an EditText is present, so they stay -1
            // otherwise.
            prevSelection = editText.getSelectionStart();
            prevTextLength = s.length();
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if(editText == null) {
            UnsupportedOperationException e =
                    new UnsupportedOperationException("Method setEditText(EditText editText) should be invoked for " + getClass().getSimpleName() + " to work correctly");
            throw e;
        }
    }

    /**
     * Shifts the old cursor by the change in length. Growing from 5 to 7 characters with the
     * cursor at 3 gives 3 + 2 = 5. Shrinking from 7 to 5 with the cursor at 6 gives 6 - 2 = 4. An
     * equal length keeps the cursor where it was.
     */
    protected void setSelection(CharSequence text) {
        try {
            if(prevSelection != -1 && prevTextLength != -1) {
                int move;

                if(text.length() > prevTextLength) {
                    move = text.length() - prevTextLength;
                    move += prevSelection;
                } else {
                    if(text.length() == prevTextLength) {
                        move = prevSelection;
                    } else {
                        move = prevTextLength - text.length();
                        move = prevSelection - move;
                    }
                }

                // Any result outside 0 to the text length puts the cursor at the end of the text.
                if(move <= text.length() && move >= 0) {
                    editText.setSelection(move);
                } else {
                    editText.setSelection(text.length());
                }
            } else {
                Log.e(getClass().getSimpleName(), "setSelection: prevSelection = " + prevSelection + ", prevTextLength = " + prevTextLength);
            }
        } catch (IndexOutOfBoundsException e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage());
            editText.setSelection(0);
        }
    }

    /**
     * Removes every whitespace character, so "1 200" becomes "1200", and turns an empty or
     * whitespace-only string into "0". Other characters are not checked.
     */
    protected String getStringDigit(String text) {
        text = text.replaceAll("\\s+", "");

        String dgt;

        if(TextUtils.isEmpty(text)) {
            text = "0";
        }

        dgt = text;
        return dgt;
    }
}
