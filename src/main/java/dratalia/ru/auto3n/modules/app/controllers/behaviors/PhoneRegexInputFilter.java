/*
 * Input filter whose pattern accepts +7 followed by digits, digits alone, or +7 alone.
 */
package dratalia.ru.auto3n.modules.app.controllers.behaviors;

import java.util.regex.Pattern;

public class PhoneRegexInputFilter extends RegexInputFilter {

    private static final Pattern PATTERN = Pattern.compile("^\\+7\\d+|\\d+|^\\+7");

    public PhoneRegexInputFilter() {
        super(PATTERN);
    }
}
