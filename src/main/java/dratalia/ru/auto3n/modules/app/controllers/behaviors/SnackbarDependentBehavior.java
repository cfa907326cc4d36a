/*
 * CoordinatorLayout behavior that keeps a view above a Snackbar. While a Snackbar is showing, the
 * view is lifted by the part of the Snackbar that is on screen; when the Snackbar goes away, the
 * view animates back to its resting place.
 */
package dratalia.ru.auto3n.modules.app.controllers.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarDependentBehavior extends CoordinatorLayout.Behavior<View> {

    public SnackbarDependentBehavior() {
    }

    public SnackbarDependentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Stops any return animation started by onDependentViewRemoved, so that it does not fight
        // the direct offset set below.
        ViewCompat.animate(child).cancel();
        // A 144 px Snackbar at translation 144 is hidden and gives 0; fully in at translation 0 it
        // gives -144. The min keeps the view from moving below its resting place.
        child.setTranslationY(Math.min(0, dependency.getTranslationY() - dependency.getHeight()));
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        ViewCompat.animate(child).translationY(0).start();
    }
}
