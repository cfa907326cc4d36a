/*
 * Formats a phone number with a fixed "+7" prefix as the user types. onTextChanged strips the text
 * down to its digits, fills them into the mask's '#' slots and keeps the result in mRes.
 * afterTextChanged then writes mRes back into the field and puts the cursor at the end. mRes
 * starts as "+7" and returns to it when only the prefix is left.
 */
package dratalia.ru.auto3n.modules.app.controllers.filters;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Pattern;

public class MaskedWatcher implements TextWatcher {

    private String mMask;
    /**
     * Last formatted value. Input that is not all digits or has the wrong length leaves it
     * unchanged, so afterTextChanged writes the previous text back.
     */
    private String mRes = "+7";
    private AppCompatEditText mEditText;

    public MaskedWatcher(String mask, AppCompatEditText editText) {
        mMask = mask;
        mEditText = editText;

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phone = s.toString();
        // "+7+7" is stripped before "+7" so a doubled country prefix goes as a whole. For example,
        // "+7 (912) 345-67-89" becomes "9123456789".
        phone = phone.replace("(", "").replace(")", "")
                .replace("-", "").replace(" ", "")
                .replace("+7+7", "")
                .replace("+7", "")
                .replace("+", "");

        // Up to ten digits are taken as the number without its prefix. An 11-digit entry starting
        // with 7, such as a pasted "79123456789", has that 7 dropped and is then formatted the
        // same way. An empty result or any other length keeps the old mRes.
        if (phone.length() <= 10 && phone.length() > 0) {

            if (Pattern.matches("\\d+", phone)) {
                StringBuilder b = new StringBuilder(mMask);
                int index = 0;
                // Each '#' takes the next digit, and '#' slots left unfilled are deleted
                // afterwards. With a mask such as "(###) ###" and digits "91", the builder becomes
                // "(91#) ###", then "(91) ", then "(91)" after the trim, giving "+7 (91)".
                for (int i = 0; i < b.length(); i++) {
                    if (b.charAt(i) == '#' && index < phone.length()) {
                        b.setCharAt(i, phone.charAt(index));
                        index++;
                    }
                }
                mRes = b.toString().replace("#", "").trim();
                mRes = "+7 " + mRes;
            }
        } else {
            if (phone.length() == 11 && phone.indexOf('7') == 0) {
                phone = phone.substring(1);
                if (Pattern.matches("\\d+", phone)) {
                    StringBuilder b = new StringBuilder(mMask);
                    int index = 0;
                    for (int i = 0; i < b.length(); i++) {
                        if (b.charAt(i) == '#' && index < phone.length()) {
                            b.setCharAt(i, phone.charAt(index));
                            index++;
                        }
                    }
                    mRes = b.toString().replace("#", "").trim();
                    mRes = "+7 " + mRes;

                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // setText makes this watcher run again. On that pass the text already equals mRes, so no
        // branch fires and the re-entry ends. A field reduced to "+7 " is reset to the bare "+7".
        if (!mRes.equals(editable.toString()) && !(editable.toString().replace("+7 ", "").length() == 0)) {
            mEditText.setText(mRes);
            mEditText.setSelection(mRes.length());
        } else if ((editable.toString().replace("+7 ", "").length() == 0)) {
            mRes = "+7";
            mEditText.setText(mRes);
            mEditText.setSelection(mRes.length());
        } else if (mRes.equals(editable.toString()) && !editable.toString().equals(mEditText.getText().toString()) && !(editable.toString().replace("+7 ", "").length() == 0)) {
            mEditText.setText(mRes);
            mEditText.setSelection(mRes.length());
        }

    }
}
