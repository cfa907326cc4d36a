// Stand-in for egslava's MaskedEditText (not served by any registry here): an EditText that shows
// what is typed through a mask read from its app:mask attribute (each app:char_representation
// character, '#' unless given, takes one typed character; the others are shown as they stand).
// getRawText() is the typed characters without the mask. Without a mask it is a plain EditText.
package br.com.sapereaude.maskedEditText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {
    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";

    private final String mask;
    private final char placeholder;
    private final int slots;
    private final StringBuilder raw = new StringBuilder();
    private boolean formatting;
    private int cursorRawIndex;

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        String maskValue = attrs == null ? null : attrs.getAttributeValue(APP_NAMESPACE, "mask");
        String placeholderValue = attrs == null ? null : attrs.getAttributeValue(APP_NAMESPACE, "char_representation");
        mask = maskValue == null ? "" : maskValue;
        placeholder = placeholderValue == null || placeholderValue.isEmpty() ? '#' : placeholderValue.charAt(0);
        int count = 0;
        for (int i = 0; i < mask.length(); i++) if (mask.charAt(i) == placeholder) count++;
        slots = count;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!formatting && !mask.isEmpty()) edit(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting || mask.isEmpty()) return;
                String formatted = format();
                if (!formatted.contentEquals(s)) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
                setSelection(Math.min(cursorPosition(cursorRawIndex), s.length()));
            }
        });
        // Text given in the layout is taken as typed characters.
        CharSequence initial = getText();
        if (!mask.isEmpty() && initial != null && initial.length() > 0) setText(initial.toString());
    }

    public String getRawText() {
        return mask.isEmpty() ? String.valueOf(getText()) : raw.toString();
    }

    // The shown text was format() before this edit, so positions map to typed characters through
    // the mask. Deleting only mask characters deletes the typed character before them.
    private void edit(CharSequence s, int start, int before, int count) {
        int rawStart = typedBefore(start);
        int rawEnd = typedBefore(start + before);
        if (count == 0 && before > 0 && rawStart == rawEnd && rawStart > 0) rawStart--;
        CharSequence inserted = s.subSequence(start, start + count);
        raw.replace(rawStart, rawEnd, inserted.toString());
        if (raw.length() > slots) raw.setLength(slots);
        cursorRawIndex = Math.min(rawStart + inserted.length(), raw.length());
    }

    private int typedBefore(int position) {
        int typed = 0;
        for (int i = 0; i < Math.min(position, mask.length()); i++) if (mask.charAt(i) == placeholder) typed++;
        return Math.min(typed, raw.length());
    }

    // The mask filled with the typed characters, ending at the last typed one.
    private String format() {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < raw.length(); i++) {
            char c = mask.charAt(i);
            out.append(c == placeholder ? raw.charAt(next++) : c);
        }
        return out.toString();
    }

    private int cursorPosition(int rawIndex) {
        if (rawIndex == 0) return 0;
        int typed = 0;
        for (int i = 0; i < mask.length(); i++) {
            if (mask.charAt(i) == placeholder && ++typed == rawIndex) return i + 1;
        }
        return mask.length();
    }
}
