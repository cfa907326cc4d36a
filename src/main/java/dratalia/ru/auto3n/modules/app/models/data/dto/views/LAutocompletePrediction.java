/*
 * Builds autocomplete suggestions whose text marks the matched part with the markup strings from
 * UIModificationUtil. The two static builders decide whether a candidate matches, either by word
 * prefix or anywhere in the text. Both delegate the marking to buildHighlightedText and return
 * null when there is no match. Equality and hashing use only the stored text.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views;

import java.util.Locale;
import java.util.Objects;

import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class LAutocompletePrediction implements Cloneable {

    private final static String TAG = "LAutocompletePrediction";

    private String highlightedText;

    /**
     * Private, so instances come only from the static builders.
     */
    private LAutocompletePrediction(String highlightedText) {
        this.highlightedText = highlightedText;
    }

    public String getText() {
        return highlightedText;
    }

    public void setHighlightedText(String highlightedText) {
        this.highlightedText = highlightedText;
    }

    /**
     * Matches when the trimmed candidate, or any later space-separated word, starts with the
     * query, ignoring case. Example: "Oil filter" and "fil" fail the first test, the loop cuts the
     * text to "filter", lastIndexOf gives 4 and the prefix "Oil ", and the marked "filter" is
     * appended after it. The result is null when no word matches or either argument is null. An
     * empty query matches at the start.
     */
    public static LAutocompletePrediction buildPrediction(String strToCheck, String origStr) {
        boolean isStrContainsOrigStr = false;
        String highlightedText = "";
        if (strToCheck != null && origStr != null) {
            String trimmedStr = strToCheck.trim();
            // The whole text is tested first, so a match at the very start skips the word loop.
            if (trimmedStr.toLowerCase(Locale.getDefault()).startsWith(origStr.toLowerCase())) {
                highlightedText = buildHighlightedText(strToCheck, origStr);
                isStrContainsOrigStr = true;
            } else {
                // Look for a word in the string that starts with the searched text
                while (trimmedStr.contains(" ")) {
                    // Drops everything up to and including the first space, then trims, so runs of
                    // spaces are skipped.
                    trimmedStr = trimmedStr.substring(trimmedStr.indexOf(" ") + 1).trim();
                    if (trimmedStr.toLowerCase(Locale.getDefault()).startsWith(origStr.toLowerCase())) {
                        int prefixStringEndInd = strToCheck.lastIndexOf(trimmedStr);
                        String prefixString = strToCheck.substring(0, prefixStringEndInd);
                        highlightedText = prefixString + " " + buildHighlightedText(trimmedStr, origStr);
                        isStrContainsOrigStr = true;
                        break;
                    }
                }
            }
        }
        if (isStrContainsOrigStr) {
            // The final trim removes leading or trailing whitespace carried over from the
            // candidate.
            return new LAutocompletePrediction(highlightedText.trim());
        } else {
            return null;
        }
    }



    /**
     * Matches the query anywhere in the text, ignoring case. Only the first occurrence is marked,
     * for example "fil" in "Profile filter" marks the "fil" in "Profile".
     */
    public static LAutocompletePrediction buildPredictionSearchEverywhere(String strToCheck, String origStr) {

        if (strToCheck != null && origStr != null) {
           if (strToCheck.toLowerCase().contains(origStr.toLowerCase())){
               return new LAutocompletePrediction(buildHighlightedText(strToCheck, origStr));
           }
        }

        return null;
    }

    private static String buildHighlightedText(String strToCheck, String origStr) {
        if (strToCheck != null && origStr != null) {
            // Finds the first case-insensitive occurrence. The substrings keep the candidate's
            // original casing, and the length taken is the query's length.
            int startIndex = strToCheck.toLowerCase().indexOf(origStr.toLowerCase());
            if (startIndex >= 0) {
                return strToCheck.substring(0, startIndex) +
                        UIModificationUtil.fontColorHtmlOpeningOrange +
                        strToCheck.substring(startIndex, startIndex + origStr.length()) +
                        UIModificationUtil.fontColorHtmlClosing +
                        strToCheck.substring(startIndex + origStr.length());
            }
        }
        // Returned when either argument is null or the query does not occur.
        return null;
    }

    @Override
    public String toString() {
        return getText();
    }

    @Override
    public int hashCode() {
        return Objects.hash(highlightedText);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || !(obj instanceof LAutocompletePrediction))
            return false;

        LAutocompletePrediction that = (LAutocompletePrediction) obj;
        // Two predictions are equal when their marked text is equal, including the markup.
        return Objects.equals(highlightedText, that.highlightedText);
    }

    @Override
    public LAutocompletePrediction clone() throws CloneNotSupportedException {
        // A shallow copy. The string reference is shared, which is enough because strings are
        // immutable.
        LAutocompletePrediction cloned = (LAutocompletePrediction) super.clone();
        cloned.highlightedText = this.highlightedText;
        return cloned;
    }
}
