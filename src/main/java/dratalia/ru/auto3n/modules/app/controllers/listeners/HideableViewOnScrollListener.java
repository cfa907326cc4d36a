package dratalia.ru.auto3n.modules.app.controllers.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fades a view out while the list scrolls up to the threshold (in pixels), and hides it past the
 * threshold. Scrolling back brings it back.
 */
public class HideableViewOnScrollListener extends RecyclerView.OnScrollListener {

    private final View view;
    private final float threshold;

    public HideableViewOnScrollListener(View view, float threshold) {
        this.view = view;
        this.threshold = threshold;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (view == null) return;
        int offset = recyclerView.computeVerticalScrollOffset();
        // For example, a threshold of 56 px and an offset of 14 px give an alpha of 0.75.
        float alpha = threshold > 0 ? Math.max(0f, 1f - offset / threshold) : (offset > 0 ? 0f : 1f);
        view.setAlpha(alpha);
        view.setVisibility(alpha == 0f ? View.INVISIBLE : View.VISIBLE);
    }
}
