/*
 * Input filter that hands its base class a pattern of one or more ASCII letters or digits and
 * nothing else.
 */
package dratalia.ru.auto3n.modules.app.controllers.behaviors;

import java.util.regex.Pattern;

public class DigitsAndLettersRegexInputFilter extends RegexInputFilter {

    private static final Pattern PATTERN = Pattern.compile("^[a-zA-Z0-9]+$");

    public DigitsAndLettersRegexInputFilter() {
        super(PATTERN);
    }
}
