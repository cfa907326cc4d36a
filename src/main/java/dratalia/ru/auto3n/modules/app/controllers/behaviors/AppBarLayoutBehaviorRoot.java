package dratalia.ru.auto3n.modules.app.controllers.behaviors;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Common base of the app's AppBarLayout behaviors; both constructors of the material behavior
 * are kept, so it can be set in code or from a layout.
 */
public class AppBarLayoutBehaviorRoot extends AppBarLayout.Behavior {

    public AppBarLayoutBehaviorRoot() {
        super();
    }

    public AppBarLayoutBehaviorRoot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
