package dratalia.ru.auto3n;

import android.app.Activity;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** An activity's current focus is, as on a phone, the focused view of its window (Robolectric keeps a field that nothing sets). */
@Implements(Activity.class)
public class StartFocus extends ShadowActivity {

    @Implementation
    @Override
    protected View getCurrentFocus() {
        return realActivity.getWindow() == null ? null : realActivity.getWindow().getCurrentFocus();
    }
}
