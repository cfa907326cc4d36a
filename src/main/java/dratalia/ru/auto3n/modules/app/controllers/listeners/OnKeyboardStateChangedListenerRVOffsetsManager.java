/*
 * Keeps one bottom OffsetsDecoration on a RecyclerView that matches the current keyboard state,
 * and moves an optional floating continue button. The onKeyboardVisible and onKeyboardHidden
 * callbacks store the new state and build the matching decoration if it is missing. setDecoration
 * then detaches both decorations and attaches the one that fits the state. The private touch
 * listener reattaches the decoration for the current state on the first intercepted touch after
 * removeDecoration or setDecorated(false). The chained setters are meant to be called before the
 * callbacks arrive, because the decorations read the continue button and AppBarLayout when they
 * are built.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import dratalia.ru.auto3n.modules.app.controllers.interfaces.FloatingButtonCallback;
import dratalia.ru.auto3n.modules.app.controllers.pages.PagesRootLayer;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.OffsetsDecoration;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

/**
 * Делает отступы для RecyclerView.
 * <br> Для отступов используется {@link dratalia.ru.auto3n.modules.app.models.adapters.decorators.OffsetsDecoration}
 * <br> Есть отступ для открытой клавиатуры и есть для закрытой.
 * <br> Для закрытой клавиатуры отступ делается на высоту навигационной панели (или до кнопки с ивентом, если она выше) + высота AppBarLayout
 * <br> Для открытой клавиатуры - Высота клавиатуры + высота кнопки с ивентом
 * <br> Обновление отступов произойдет на recyclerView.OnInterceptTouchEvent
 * <br> Для этого передай сюда сам recyclerView: {@link #setOnItemTouchListener()}
 * <br>
 * <br> Так же есть поддержка отвязки и привязки отступов по иниициативе ЮЗЕР Эвента. Допустим если в приложении работает Snackbar, нужно убрать отступы снизу
 * <br> Об это должен позаботиться сам юзер: (removeDecoration(), then setDecoration())
 * <p>
 * <br> Есть опции {@link #setClosedKeyboardDecorated(boolean)} & {@link #setOpenKeyboardDecorated(boolean)}
 * <br> Они отключат задание отступа у отдельного состояния клавиатуры
 */
public class OnKeyboardStateChangedListenerRVOffsetsManager implements OnKeyboardStateChangedListener {
    /**
     * Null when the no-argument constructor is used, and then every decoration, touch-listener and
     * scroll call here does nothing.
     */
    protected RecyclerView recyclerView;
    /**
     * Set only by setLockable; when true, keyboard show calls setNavigationBarLocked(false) and
     * keyboard hide calls setNavigationBarLocked(true).
     */
    protected boolean isLockable;
    /**
     * Both setDecoration and the touch listener pick the open or the closed decoration from this
     * flag, so the callbacks must update it before they call setDecoration.
     */
    protected boolean isKeyboardShown;
    /**
     * Switched on only by setTargetAdapterPosition and never switched off here; scrollToPosition
     * needs it to be true.
     */
    protected boolean isScrolling;
    private boolean isOpenKeyboardDecorated = true;
    private boolean isClosedKeyboardDecorated = true;
    /**
     * One instance serves for the object's lifetime, so the remove call in setOnItemTouchListener
     * matches it, and the casts in removeDecoration and setDecorated depend on it being an
     * OnItemTouchListenerImpl.
     */
    private RecyclerView.OnItemTouchListener onItemTouchListener = new OnItemTouchListenerImpl();
    protected int targetAdapterPosition = -1;
    protected FloatingButtonCallback continueButtonCallback;
    protected AppBarLayout appBarLayout;

    /**
     * Built on the first keyboard show and set back to null when the closed decoration is applied,
     * so the next show rebuilds it with the new keyboard height.
     */
    protected OffsetsDecoration decorationForOpenKeyboard;
    /**
     * Built on the first hide and reused on every later hide, so later changes in navigation bar,
     * button or AppBarLayout height do not change it.
     */
    protected OffsetsDecoration decorationForClosedKeyboard;
    private String LOG_TAG = "Bug5497Workaround";

    public OnKeyboardStateChangedListenerRVOffsetsManager(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public OnKeyboardStateChangedListenerRVOffsetsManager() {
    }


    /**
     * Removing before adding means repeated calls leave a single registration.
     */
    public OnKeyboardStateChangedListenerRVOffsetsManager setOnItemTouchListener() {
        if (recyclerView != null) {
            recyclerView.removeOnItemTouchListener(onItemTouchListener);
            recyclerView.addOnItemTouchListener(onItemTouchListener);
        }

        return this;
    }

    @Override
    public void onKeyboardVisible(int keyboardHeight) {
        scrollToPosition();
        // Must be set before setDecoration below, which chooses the decoration from this flag.
        isKeyboardShown = true;

        if (continueButtonCallback != null) {
            showContinueButton(keyboardHeight);
        }

        // Builds only when the field is null, so a height taken from an earlier show is kept until
        // a hide clears it.
        initDecorationForOpenKeyboard(keyboardHeight);
        setDecoration();

        if (isLockable) {
            setNavigationBarLocked(false);
        }
    }

    @Override
    public void onKeyboardHidden() {
        isKeyboardShown = false;


        if (continueButtonCallback != null) {
            continueButtonCallback.animateContinueButton(0);
        }

        initDecorationForClosedKeyboard();
        setDecoration();

        if (isLockable) {
            setNavigationBarLocked(true);
        }
    }

    protected void initDecorationForOpenKeyboard(int keyboardHeight) {
        if (decorationForOpenKeyboard == null) {
            int height = keyboardHeight;
            if (continueButtonCallback != null) {
                // Example: a keyboard of 800 px and a button of 100 px give an offset of 900 px.
                height += getContinueButtonHeight();
            }
            decorationForOpenKeyboard = new OffsetsDecoration(height);
        }
    }

    protected void initDecorationForClosedKeyboard() {
        if (decorationForClosedKeyboard == null) {
            int navigationBarHeight = PagesRootLayer.getNavigationBarHeight();
            if (continueButtonCallback != null) {
                // A height of 0, meaning no button view or a button not yet laid out, keeps the
                // plain navigation bar height.
                if (getContinueButtonHeight() == 0) {
                    //continue button is hided with no space
                } else {
                    int continueButtonY = getContinueButtonY();
                    if (continueButtonY == -1) {
                        //continueButtonY not defined
                    } else {
                        //are we in need to add some space under continue button
                        if (StateUtil.screenHeight - continueButtonY > PagesRootLayer.getNavigationBarHeight()) {
                            navigationBarHeight = StateUtil.screenHeight - continueButtonY;
                        }
                    }
                }

            }

            if (appBarLayout != null) {
                // Example: with an AppBarLayout of 120 px, the offset of 150 becomes 270.
                navigationBarHeight += appBarLayout.getHeight();
            }

            decorationForClosedKeyboard = new OffsetsDecoration(navigationBarHeight);
        }
    }

    public void setDecoration() {
        if (recyclerView != null) {
            // Detaching both first keeps at most one attached and stops the same decoration from
            // being added twice.
            recyclerView.removeItemDecoration(decorationForClosedKeyboard);
            recyclerView.removeItemDecoration(decorationForOpenKeyboard);

            // Returns early so the open decoration survives while the keyboard is shown; if it is
            // disabled or null, nothing is attached.
            if (isKeyboardShown && decorationForOpenKeyboard != null && isOpenKeyboardDecorated) {
                recyclerView.addItemDecoration(decorationForOpenKeyboard);
                return;
            }

            if (!isKeyboardShown && decorationForClosedKeyboard != null && isClosedKeyboardDecorated) {
                // Dropping the open decoration forces initDecorationForOpenKeyboard to rebuild it
                // on the next show.
                decorationForOpenKeyboard = null;
                recyclerView.addItemDecoration(decorationForClosedKeyboard);
            }
        }
    }

    public void removeDecoration() {
        if (recyclerView != null) {
            ((OnItemTouchListenerImpl) onItemTouchListener).isDecorated = false;
            recyclerView.removeItemDecoration(decorationForOpenKeyboard);
            recyclerView.removeItemDecoration(decorationForClosedKeyboard);
        }
    }

    /**
     * isLock is passed straight to isBottomBarHidingEnable: true after the keyboard hides, false
     * after it shows.
     */
    protected void setNavigationBarLocked(boolean isLock) {
        if (recyclerView instanceof LRVContainerNBHidden) {
            ((LRVContainerNBHidden) recyclerView).isBottomBarHidingEnable(isLock);
        }
    }

    /**
     * true stops the touch listener from reattaching; false makes the next intercepted touch
     * reattach.
     */
    public void setDecorated(boolean decorated) {
        ((OnItemTouchListenerImpl) onItemTouchListener).isDecorated = decorated;
    }

    public OnKeyboardStateChangedListenerRVOffsetsManager setContinueButtonCallback(FloatingButtonCallback continueButtonCallback) {
        this.continueButtonCallback = continueButtonCallback;
        return this;
    }

    public RecyclerView.OnItemTouchListener getOnItemTouchListener() {
        return onItemTouchListener;
    }

    public OnKeyboardStateChangedListenerRVOffsetsManager setOpenKeyboardDecorated(boolean openKeyboardDecorated) {
        isOpenKeyboardDecorated = openKeyboardDecorated;
        return this;
    }

    public OnKeyboardStateChangedListenerRVOffsetsManager setClosedKeyboardDecorated(boolean closedKeyboardDecorated) {
        isClosedKeyboardDecorated = closedKeyboardDecorated;
        return this;
    }

    protected int getContinueButtonHeight() {
        int height = 0;
        if (continueButtonCallback != null) {
            View continueButton = continueButtonCallback.getContinueButton();
            if (continueButton != null) {
                height = continueButton.getHeight();
            }
        }

        return height;
    }

    /**
     * getLocationInWindow gives window coordinates, which initDecorationForClosedKeyboard and
     * showContinueButton compare with StateUtil.screenHeight; -1 means there is no button view.
     */
    protected int getContinueButtonY() {
        int continueButtonY = -1;
        if (continueButtonCallback != null) {
            View continueButton = continueButtonCallback.getContinueButton();
            if (continueButton != null) {
                int[] viewLocation = new int[2];
                continueButton.getLocationInWindow(viewLocation);

                continueButtonY = viewLocation[1];
            }
        }

        return continueButtonY;
    }

    protected void showContinueButton(int keyboardHeight) {
        if (continueButtonCallback != null) {
            int continueButtonHeight = getContinueButtonHeight();
            if (continueButtonHeight != 0) {
                int continueButtonY = getContinueButtonY();
                if (continueButtonY != -1) {
                    // Example: with screen 2000, keyboard 800, button height 100 and button top
                    // 1800, the result is 2000-800-100-1800 = -700.
                    int yOffset = StateUtil.screenHeight - keyboardHeight - continueButtonHeight - continueButtonY;
                    continueButtonCallback.animateContinueButton(yOffset);
                }
            }
        }
    }

    public void setAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    public OnKeyboardStateChangedListenerRVOffsetsManager setTargetAdapterPosition(int targetAdapterPosition) {
        // Any call turns scrolling on, but scrollToPosition also needs a target above -1.
        this.isScrolling = true;
        this.targetAdapterPosition = targetAdapterPosition;

        return this;
    }

    public OnKeyboardStateChangedListenerRVOffsetsManager setLockable() {
        isLockable = true;
        return this;
    }

    protected void scrollToPosition() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {

            if (targetAdapterPosition > -1 && isScrolling) {
                    // Smooth scroll, unlike the instant scrollToPosition in
                    // RecyclerViewOnKeyboardStateChangedListener.
                    recyclerView.smoothScrollToPosition(targetAdapterPosition);
            }
        }
    }

    public boolean isKeyboardShown() {
        return isKeyboardShown;
    }

    ///TouchListener from OnKeyboardState
    private class OnItemTouchListenerImpl extends OnItemTouchListenerEnableScroll {

        boolean isDecorated = false;

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Only the first touch after a reset does any work, because only removeDecoration and
            // setDecorated clear isDecorated; remove-then-add avoids a duplicate.
            if (decorationForOpenKeyboard != null && isKeyboardShown && isOpenKeyboardDecorated && !isDecorated) {
                rv.removeItemDecoration(decorationForOpenKeyboard);
                rv.addItemDecoration(decorationForOpenKeyboard);
                isDecorated = true;
            } else if (decorationForClosedKeyboard != null && !isKeyboardShown && isClosedKeyboardDecorated && !isDecorated) {
                rv.removeItemDecoration(decorationForClosedKeyboard);
                rv.addItemDecoration(decorationForClosedKeyboard);
                isDecorated = true;
            }

            // Returns the superclass's decision unchanged.
            return super.onInterceptTouchEvent(rv, e);
        }
    }
}
