package dratalia.ru.auto3n.modules.app.controllers.behaviors;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Lets an edit through only when the whole text it would give matches the pattern. An edit that
 * empties the field is always allowed.
 */
public class RegexInputFilter implements InputFilter {

    private final Pattern pattern;

    public RegexInputFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || pattern.matcher(result).matches()) {
            // null keeps the edit as typed.
            return null;
        }
        // Returning the replaced part drops the typed part and keeps what was replaced.
        return dest.subSequence(dstart, dend);
    }
}
