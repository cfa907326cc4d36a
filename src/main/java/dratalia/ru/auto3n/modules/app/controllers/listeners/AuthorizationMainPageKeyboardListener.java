package dratalia.ru.auto3n.modules.app.controllers.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Keyboard listener of the authorization page: while the keyboard is shown the app bar collapses
 * and the logo fades out, so the input fields stay in sight; the focused field is scrolled into
 * view. When the keyboard closes the app bar and the logo come back.
 */
public class AuthorizationMainPageKeyboardListener implements OnKeyboardStateChangedListener {

    private static final long LOGO_FADE_DURATION = 150;

    private final AppBarLayout appBarLayout;
    private final RecyclerView recyclerView;
    private final ImageView logoImage;

    public AuthorizationMainPageKeyboardListener(AppBarLayout appBarLayout, RecyclerView recyclerView, ImageView logoImage) {
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.logoImage = logoImage;
    }

    @Override
    public void onKeyboardVisible(int keyboardHeight) {
        if (appBarLayout != null) appBarLayout.setExpanded(false, true);
        if (logoImage != null) logoImage.animate().alpha(0f).setDuration(LOGO_FADE_DURATION).start();
        scrollToFocusedField();
    }

    @Override
    public void onKeyboardHidden() {
        if (appBarLayout != null) appBarLayout.setExpanded(true, true);
        if (logoImage != null) logoImage.animate().alpha(1f).setDuration(LOGO_FADE_DURATION).start();
    }

    private void scrollToFocusedField() {
        if (recyclerView == null) return;
        View focused = recyclerView.getFocusedChild();
        if (focused == null) return;
        int position = recyclerView.getChildAdapterPosition(focused);
        if (position != RecyclerView.NO_POSITION) recyclerView.smoothScrollToPosition(position);
    }
}
