package dratalia.ru.auto3n.modules.app.views;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;

/**
 * Copy of a frame animation that reports when its last frame has been shown for its full
 * duration. start() after that plays it again from the first frame.
 */
public abstract class LAnimationDrawableWithListener extends AnimationDrawable {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishNotifier = this::onAnimationFinish;

    public LAnimationDrawableWithListener(AnimationDrawable source) {
        for (int i = 0; i < source.getNumberOfFrames(); i++) {
            addFrame(source.getFrame(i), source.getDuration(i));
        }
        setOneShot(source.isOneShot());
    }

    @Override
    public boolean selectDrawable(int index) {
        boolean changed = super.selectDrawable(index);
        int last = getNumberOfFrames() - 1;
        if (index == last && last > 0 && isRunning()) {
            handler.removeCallbacks(finishNotifier);
            handler.postDelayed(finishNotifier, getDuration(last));
        }
        return changed;
    }

    @Override
    public void stop() {
        handler.removeCallbacks(finishNotifier);
        super.stop();
    }

    /**
     * Runs on the main thread once the last frame has been shown.
     */
    public abstract void onAnimationFinish();
}
