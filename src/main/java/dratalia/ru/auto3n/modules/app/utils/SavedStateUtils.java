/*
 * Saves each given view's visibility, plus the text of any TextView among them, into a Bundle and
 * later puts them back. Each key is a fixed prefix plus the view id, so id 42 gives
 * "VISIBILITY_FOR_42" and "TEXT_FOR_42". Views that share an id also share keys. Restore finds
 * only entries whose ids match the views that were saved.
 */
package dratalia.ru.auto3n.modules.app.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class SavedStateUtils {

  private static final String VISIBILITY = "VISIBILITY_FOR_";
  private static final String TEXT = "TEXT_FOR_";

  public static void saveState(Bundle bundle, View... elements) {
    if (elements != null && bundle != null) {
      for (View element : elements) {
        bundle.putInt(getVisibilityTag(element), element.getVisibility());
        if (element instanceof TextView) bundle.putString(getTextTag(element), ((TextView)element).getText().toString());
      }
    }
  }

  public static void restoreState(Bundle bundle, View... elements) {
    if (elements != null && bundle != null) {
      for (View element : elements) {
        element.setVisibility(bundle.getInt(getVisibilityTag(element), element.getVisibility()));
        // Text is saved as a String and read back as a CharSequence. A missing key keeps the
        // current text, just as a missing visibility keeps the current value.
        if (element instanceof TextView) ((TextView)element).setText(bundle.getCharSequence(getTextTag(element), ((TextView)element).getText()));
      }
    }
  }

  private static String getVisibilityTag(View view) {
    return VISIBILITY + view.getId();
  }

  private static String getTextTag(View view) {
    return TEXT + view.getId();
  }
}
