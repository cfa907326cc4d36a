package dratalia.ru.auto3n.modules.app.views.buttons;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Builds a copy of a drawable tinted with a colour resource, for the compound icons of the
 * buttons here: withContext(c).withColor(color).withDrawable(icon).tint().get().
 */
public class DrawableHelper {

    private final Context context;
    @ColorRes
    private int color;
    private Drawable drawable;
    private Drawable wrappedDrawable;

    private DrawableHelper(Context context) {
        this.context = context;
    }

    public static DrawableHelper withContext(Context context) {
        return new DrawableHelper(context);
    }

    public DrawableHelper withColor(@ColorRes int colorRes) {
        this.color = colorRes;
        return this;
    }

    public DrawableHelper withDrawable(@DrawableRes int drawableRes) {
        this.drawable = ContextCompat.getDrawable(context, drawableRes);
        return this;
    }

    /**
     * The drawable is mutated first, so other users of the same resource keep their colour.
     */
    public DrawableHelper tint() {
        if (drawable == null) {
            throw new IllegalStateException("withDrawable must be called before tint");
        }
        wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, color));
        return this;
    }

    public Drawable get() {
        return wrappedDrawable != null ? wrappedDrawable : drawable;
    }
}
