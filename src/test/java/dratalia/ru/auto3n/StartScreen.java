package dratalia.ru.auto3n;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * What the person sees and touches: the windows of the top activity (its own, its dialogs and popups),
 * the texts they show top to bottom, a PNG of them, and finger touches on them. Knows no screen of the app.
 */
final class StartScreen {

    /** One window on the display, with its place on it. */
    static final class Window {
        final View root;
        final WindowManager.LayoutParams params;
        final Rect frame = new Rect();

        Window(View root, WindowManager.LayoutParams params, DisplayMetrics display) {
            this.root = root;
            this.params = params;
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            boolean smaller = root.getWidth() < display.widthPixels || root.getHeight() < display.heightPixels;
            if (at[0] == 0 && at[1] == 0 && smaller) {
                // a smaller window (a dialog) is placed by its gravity, as the window manager does
                Gravity.apply(params.gravity == 0 ? Gravity.CENTER : params.gravity, root.getWidth(), root.getHeight(),
                        new Rect(0, 0, display.widthPixels, display.heightPixels), params.x, params.y, frame);
            } else {
                frame.set(at[0], at[1], at[0] + root.getWidth(), at[1] + root.getHeight());
            }
        }

        boolean isActivityWindow() {
            return params.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        }
    }

    /** A line of the screen: a text, a field, a check box, a clickable view without text, or a web page's line. */
    static final class Item {
        final Window window;
        final View view;
        final View target;
        final String text;
        final int x;
        final int y;
        StartWeb.Element element;

        Item(Window window, View view, View target, String text, int x, int y) {
            this.window = window;
            this.view = view;
            this.target = target;
            this.text = text;
            this.x = x;
            this.y = y;
        }
    }

    private StartScreen() {
    }

    /** The windows that show the top activity, bottom to top. */
    static List<Window> windows(Activity top) {
        List<Window> shown = new ArrayList<>();
        if (top == null || top.getWindow() == null) return shown;
        List<IBinder> tokens = new ArrayList<>();
        tokens.add(top.getWindow().getAttributes().token);
        DisplayMetrics display = top.getResources().getDisplayMetrics();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (!(root.getLayoutParams() instanceof WindowManager.LayoutParams)) continue;
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            boolean ours = root == top.getWindow().getDecorView() || (params.token != null && tokens.contains(params.token));
            if (!ours || root.getVisibility() != View.VISIBLE || root.getWindowToken() == null) continue;
            tokens.add(root.getWindowToken());
            shown.add(new Window(root, params, display));
        }
        return shown;
    }

    /** The lines each window shows, top to bottom, windows bottom to top. */
    static List<Item> items(List<Window> windows) {
        List<Item> all = new ArrayList<>();
        for (Window w : windows) {
            List<Item> items = new ArrayList<>();
            collect(w, w.root, items);
            items.sort(Comparator.<Item>comparingInt(i -> i.y).thenComparingInt(i -> i.x));
            all.addAll(items);
        }
        return all;
    }

    private static void collect(Window w, View v, List<Item> out) {
        if (v.getVisibility() != View.VISIBLE || v.getAlpha() == 0f) return;
        if (v instanceof WebView) {
            // Robolectric's WebView measures 0x0: its place is where its layout puts it
            int[] at = new int[2];
            v.getLocationInWindow(at);
            int x = w.frame.left + at[0];
            int y = w.frame.top + at[1];
            int line = 0;
            for (StartWeb.Element e : StartWeb.of((WebView) v).elements()) {
                Item item = new Item(w, v, v, e.toString(), x, y + line++);
                item.element = e;
                out.add(item);
            }
            return;
        }
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r)) return;
        int x = w.frame.left + r.left;
        int y = w.frame.top + r.top;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            String text = oneLine(tv.getText());
            if (v instanceof EditText) {
                String hint = hintOf(tv);
                String line = "✎ " + idOf(v) + " «" + text + "»" + (hint.isEmpty() ? "" : " (" + hint + ")");
                out.add(new Item(w, v, v, line, x, y));
                return;
            }
            if (v instanceof CompoundButton) {
                text = (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + text;
            }
            if (!text.isEmpty()) {
                View target = clickableAncestor(v, w.root);
                out.add(new Item(w, v, target, text + (target == null ? "" : "   ‹" + idOf(target) + "›"), x, y));
                return;
            }
        }
        boolean childShowsText = false;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            int before = out.size();
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(w, g.getChildAt(i), out);
            }
            childShowsText = out.size() > before;
        }
        if (!childShowsText && takesTouches(v)) {
            CharSequence description = v.getContentDescription();
            String line = "‹" + idOf(v) + "›" + (description == null ? "" : " " + oneLine(description));
            out.add(new Item(w, v, v, line, x, y));
        }
    }

    /** A view a finger works: a clickable one, or a seek bar or a rating bar a person sets, which take touches unclickable. */
    static boolean takesTouches(View v) {
        return v.isEnabled() && (v.isClickable() || v instanceof AbsSeekBar && !(v instanceof RatingBar && ((RatingBar) v).isIndicator()));
    }

    static View clickableAncestor(View v, View root) {
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            // a list's row: the list takes the touch for the row under the finger
            if (at.isClickable() || at.isLongClickable() || at.getParent() instanceof AdapterView) return at;
            if (at == root) break;
        }
        return null;
    }

    /** A view's id as the app's code names it (R.id.x), or "#" where it has none. */
    static String idOf(View v) {
        int id = v.getId();
        if (id == View.NO_ID || (id >>> 24) == 0) return "#";
        try {
            return "#" + v.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return "#" + id;
        }
    }

    static String oneLine(CharSequence s) {
        return s == null ? "" : s.toString().replaceAll("\\s+", " ").trim();
    }

    /** The item the person means: exact text, then id, then a text that contains it; top window first. */
    static Item find(List<Item> items, String what) {
        String want = norm(what);
        String id = want.startsWith("#") ? want : "#" + want;
        List<Item> ordered = new ArrayList<>();
        for (Item i : items) if (isTop(i, items)) ordered.add(i);
        for (Item i : items) if (!isTop(i, items)) ordered.add(i);
        for (Item i : ordered) if (norm(label(i)).equals(want)) return i;
        for (Item i : ordered) {
            if (i.element != null ? id.equals("#" + norm(i.element.name())) : (norm(idOf(i.view)).equals(id)
                    || (i.target != null && norm(idOf(i.target)).equals(id)))) return i;
        }
        for (Item i : ordered) if (norm(label(i)).contains(want)) return i;
        return null;
    }

    /** The shown view with that id (#name), top window first; its window in {@code in[0]}. */
    static View findView(List<Window> windows, String id, Window[] in) {
        String want = norm(id.startsWith("#") ? id : "#" + id);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = findView(windows.get(i).root, want);
            if (v != null) {
                in[0] = windows.get(i);
                return v;
            }
        }
        return null;
    }

    private static View findView(View v, String want) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (norm(idOf(v)).equals(want)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findView(((ViewGroup) v).getChildAt(i), want);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The largest shown view that can scroll that way (dx, dy: -1, 0, 1), or null. */
    static View scrollable(View v, int dx, int dy) {
        if (v.getVisibility() != View.VISIBLE) return null;
        View best = (dx != 0 && v.canScrollHorizontally(dx)) || (dy != 0 && v.canScrollVertically(dy)) ? v : null;
        if (best == null && v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = scrollable(((ViewGroup) v).getChildAt(i), dx, dy);
                if (found != null && (best == null || area(found) > area(best))) best = found;
            }
        }
        return best;
    }

    private static long area(View v) {
        Rect r = new Rect();
        return v.getGlobalVisibleRect(r) ? (long) r.width() * r.height() : 0;
    }

    private static boolean isTop(Item i, List<Item> items) {
        return i.window == items.get(items.size() - 1).window;
    }

    /** A field's hint; a field in a TextInputLayout shows the layout's. */
    private static String hintOf(TextView field) {
        String hint = oneLine(field.getHint());
        for (View p = field; hint.isEmpty() && p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.getParent() instanceof TextInputLayout) hint = oneLine(((TextInputLayout) p.getParent()).getHint());
        }
        return hint;
    }

    private static String label(Item i) {
        if (i.element != null) return i.element.label();
        if (i.view instanceof EditText) return oneLine(((TextView) i.view).getText()) + " " + hintOf((TextView) i.view);
        return i.view instanceof TextView ? oneLine(((TextView) i.view).getText()) : oneLine(i.view.getContentDescription());
    }

    private static String norm(String s) {
        // Russian numbers group digits with a no-break space («5 890 ₽»): the person types a space
        return s == null ? "" : s.replaceAll("(?U)\\s+", " ").trim().toLowerCase(Locale.ROOT);
    }

    /** A finger's tap at the middle of the view's visible part, in its window. */
    static boolean tap(Window w, View view, Runnable between) {
        return tap(w.root, view, between);
    }

    /** The same tap, in the window whose root is given. */
    static boolean tap(View root, View view, Runnable between) {
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        float x = r.exactCenterX();
        float y = r.exactCenterY();
        long down = SystemClock.uptimeMillis();
        boolean taken = touch(root, down, down, MotionEvent.ACTION_DOWN, x, y);
        between.run();
        touch(root, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y);
        return taken;
    }

    /** The view a touch at the middle of {@code target} reaches first: the topmost shown view there. */
    static View topmostAt(Window w, View target) {
        Rect r = new Rect();
        target.getGlobalVisibleRect(r);
        return topmostAt(w.root, r.centerX(), r.centerY());
    }

    /** The topmost shown view at that place of the window whose root is given. */
    static View topmostAt(View root, int x, int y) {
        View at = root;
        for (boolean deeper = true; deeper && at instanceof ViewGroup; ) {
            deeper = false;
            ViewGroup g = (ViewGroup) at;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < g.getChildCount(); i++) children.add(g.getChildAt(i));
            children.sort(Comparator.comparing(View::getZ)); // stable: drawing order, higher Z last
            for (int i = children.size() - 1; i >= 0; i--) {
                View c = children.get(i);
                Rect cr = new Rect();
                if (c.getVisibility() == View.VISIBLE && c.getGlobalVisibleRect(cr) && cr.contains(x, y)) {
                    at = c;
                    deeper = true;
                    break;
                }
            }
        }
        return at;
    }

    static boolean isWithin(View v, View ancestor) {
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == ancestor) return true;
        }
        return false;
    }

    /** A finger's swipe across the view (dx, dy: fractions of its size), in ten moves. */
    static void swipe(Window w, View view, float dx, float dy, Runnable between) {
        swipe(w.root, view, dx, dy, between);
    }

    /** The same swipe, in the window whose root is given. */
    static void swipe(View root, View view, float dx, float dy, Runnable between) {
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        float x0 = r.exactCenterX() - dx * r.width() / 2;
        float y0 = r.exactCenterY() - dy * r.height() / 2;
        long down = SystemClock.uptimeMillis();
        touch(root, down, down, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 10; i++) {
            between.run();
            touch(root, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + dx * r.width() * i / 10, y0 + dy * r.height() * i / 10);
        }
        touch(root, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x0 + dx * r.width(), y0 + dy * r.height());
    }

    static boolean touch(View root, long downTime, long time, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, time, action, x, y, 0);
        e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        try {
            return root.dispatchTouchEvent(e);
        } finally {
            e.recycle();
        }
    }

    /**
     * Draws the windows as the display shows them, dimming under dialogs that ask for it, and Android's
     * permission question over them where one is asked.
     */
    /** Draws a window as the display draws a frame: at the frame's time, by which views' animations run. */
    static void draw(View root, Canvas canvas) {
        try {
            Field info = View.class.getDeclaredField("mAttachInfo");
            info.setAccessible(true);
            Object attached = info.get(root);
            Field time = attached.getClass().getDeclaredField("mDrawingTime");
            time.setAccessible(true);
            time.setLong(attached, SystemClock.uptimeMillis());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        root.draw(canvas);
    }

    /**
     * Lets go of each view under root that its parent still draws after removing it (a disappearing child) though
     * its animation has ended, as the display's draw does when it finds the animation over
     * (ViewGroup.finishAnimatingView). Robolectric's animation runner ends a view's animation on its own frame
     * callback and clears it, off the draw, so that draw never came: a page that a transaction removed while its
     * enter animation ran (the garage list, popped twice at once by drop()) stayed drawn over the pages after it.
     * A view in a transition (startViewTransition) waits for endViewTransition, as on a display.
     */
    static void letGoOfEnded(View root) {
        try {
            Field disappearing = ViewGroup.class.getDeclaredField("mDisappearingChildren");
            Field transitioning = ViewGroup.class.getDeclaredField("mTransitioningViews");
            Method finish = ViewGroup.class.getDeclaredMethod("finishAnimatingView", View.class, Animation.class);
            disappearing.setAccessible(true);
            transitioning.setAccessible(true);
            finish.setAccessible(true);
            letGoOfEnded(root, disappearing, transitioning, finish);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void letGoOfEnded(View view, Field disappearing, Field transitioning, Method finish)
            throws ReflectiveOperationException {
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        List<View> gone = (List<View>) disappearing.get(group);
        List<View> moving = (List<View>) transitioning.get(group);
        if (gone != null) {
            for (View v : new ArrayList<>(gone)) {
                if (v.getAnimation() == null && (moving == null || !moving.contains(v))) finish.invoke(group, v, null);
            }
        }
        for (int i = 0; i < group.getChildCount(); i++) letGoOfEnded(group.getChildAt(i), disappearing, transitioning, finish);
    }

    static void png(List<Window> windows, DisplayMetrics display, File file, String question) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (Window w : windows) {
            if ((w.params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(w.params.dimAmount * 255), 0, 0, 0));
            }
            canvas.save();
            canvas.translate(w.frame.left, w.frame.top);
            draw(w.root, canvas);
            canvas.restore();
        }
        if (question != null) drawQuestion(canvas, display, question);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Android's permission dialog: its question and its two answers, on a white card at the bottom. */
    private static void drawQuestion(Canvas canvas, DisplayMetrics display, String question) {
        canvas.drawColor(Color.argb(128, 0, 0, 0));
        float d = display.density;
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(18 * d);
        int width = display.widthPixels - Math.round(48 * d);
        StaticLayout text = StaticLayout.Builder.obtain(question, 0, question.length(), paint, width).build();
        float top = display.heightPixels - text.getHeight() - 140 * d;
        Paint card = new Paint();
        card.setColor(Color.WHITE);
        canvas.drawRect(8 * d, top - 24 * d, display.widthPixels - 8 * d, display.heightPixels - 8 * d, card);
        canvas.save();
        canvas.translate(24 * d, top);
        text.draw(canvas);
        canvas.restore();
        paint.setColor(Color.rgb(0x1a, 0x73, 0xe8));
        canvas.drawText("Разрешить", 24 * d, top + text.getHeight() + 48 * d, paint);
        canvas.drawText("Запретить", 24 * d, top + text.getHeight() + 96 * d, paint);
    }
}
