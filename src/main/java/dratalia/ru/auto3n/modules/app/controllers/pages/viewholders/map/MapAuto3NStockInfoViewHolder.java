/*
 * Shows an info panel in a map bottom sheet whose header switches between an expanded and a
 * collapsed look. setHeaderState records the new state through the base class and updates the
 * status bar colour. It then animates the change if the sheet is not hidden, and applies the final
 * values directly if it is. One 200 ms AnimatorSet moves the header's bottom padding, and
 * optionally the list's top padding and the office-selected text's height and alpha. Background
 * colour and outline are not interpolated; they switch only when the set ends.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import dratalia.ru.auto3n.R;

public abstract class MapAuto3NStockInfoViewHolder extends MapBottomSheetInfoViewHolder implements View.OnClickListener {
    protected TextView headerText;
    protected TextView officeSelectedText;
    protected boolean isRecyclerViewAnimated;
    /**
     * Cached full height of the office-selected text, used as the open end of its height
     * animation; 0 means not yet measured.
     */
    protected int collapsedOfficeSelectedTextHeight;
    /**
     * Header bottom padding in the expanded state, read once from a dimension resource.
     */
    int expandedHeaderPadding;
    private boolean hasOfficeSelectedText;


    public MapAuto3NStockInfoViewHolder(View itemView, View header, Button selectionBtn, Callback callback, View.OnClickListener clickListener, boolean hasBottomBar, boolean hasSelectionButton) {
        super(itemView, header, selectionBtn, callback, clickListener, hasBottomBar, hasSelectionButton);

        // The super constructor has already run initHeader and prepareContainer, so neither may
        // rely on this value, which is still 0 there.
        expandedHeaderPadding = (int) itemView.getResources().getDimension(R.dimen.dimen__multiline_header__title_margin_bottom);
    }

    @Override
    protected void initHeader() {
        // Replaces the header passed to the constructor with the card found inside itemView.
        header = itemView.findViewById(R.id.id__map_fullscreen_page_fragment__warehouse_info_bottom_sheet__header_card);
        headerText = header.findViewById(R.id.id__warehouse_name);
        officeSelectedText = header.findViewById(R.id.id__office_selected_text);
        closeButton = header.findViewById(R.id.id_back_button);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected void prepareContainer() {
        recyclerView = itemView.findViewById(R.id.id_recycler_view);
    }

    @Override
    protected void setHeaderState(boolean isHeaderExpanded) {
        super.setHeaderState(isHeaderExpanded);
        setStatusBarColor();

        // A hidden sheet shows nothing worth animating, so the end values are applied at once.
        if (bottomSheetManager.getBottomSheetBehaviorState() != BottomSheetBehavior.STATE_HIDDEN) {
            animate(isHeaderExpanded);
        } else
            setHeaderStateWithoutAnimation(isHeaderExpanded);
    }


    void setHasOfficeSelectedText(boolean hasOfficeSelectedText) {
        this.hasOfficeSelectedText = hasOfficeSelectedText;
        // The flag is stored even when the view was not found; it gates every later height and
        // alpha change to this text.
        if (officeSelectedText != null) officeSelectedText.setVisibility(hasOfficeSelectedText ? View.VISIBLE : View.GONE);

    }

    int getSelectionTextHeight() {
        // Returns 0 when the text is disabled or missing, and also before the first layout pass
        // has measured it.
        return hasOfficeSelectedText && officeSelectedText != null ? officeSelectedText.getMeasuredHeight() : 0;
    }

    protected void setHeaderStateWithoutAnimation(boolean isHeaderExpanded) {
        if (hasOfficeSelectedText) {
            // Expanded hides the text with zero height and full transparency; collapsed restores
            // wrap_content.
            officeSelectedText.getLayoutParams().height = isHeaderExpanded ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            officeSelectedText.requestLayout();
            officeSelectedText.setAlpha(isHeaderExpanded ? 0f : 1f);
        }

        if (isRecyclerViewAnimated) {
            // Same end values as getRecyclerViewAnimator: activity_vertical_margin when expanded,
            // 0 when collapsed.
            int margin = isHeaderExpanded ? (int) itemView.getResources().getDimension(R.dimen.activity_vertical_margin) : 0;
            recyclerView.setPadding(0, margin, 0, 0);
        }

        int paddingBottom = isHeaderExpanded ? expandedHeaderPadding : 0;
        header.setPadding(header.getPaddingLeft(), header.getPaddingTop(), header.getPaddingRight(), paddingBottom);

        setNonAnimatedChanges(isHeaderExpanded);
    }

    protected void setNonAnimatedChanges(boolean isHeaderExpanded) {
        // On the animated path this runs from onAnimationEnd, so the header keeps its previous
        // background until the set finishes.
        int colorId = isHeaderExpanded ? R.color.color__background_19 : R.color.color__background_3;
        header.setBackgroundColor(ContextCompat.getColor(callback.getContext(), colorId));
        header.setOutlineProvider(isHeaderExpanded ? ViewOutlineProvider.BACKGROUND : null);
    }


    protected void animate(final boolean isHeaderExpanded) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The set's duration overrides each child animator's own duration.
        animatorSet.setDuration(200);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                setNonAnimatedChanges(isHeaderExpanded);
            }
        });
        // The header padding animator always plays; the other animators join it with with(), so
        // they all start together.
        AnimatorSet.Builder builder = animatorSet.play(getHeaderAnimator(isHeaderExpanded));
        if (isRecyclerViewAnimated) builder.with(getRecyclerViewAnimator(isHeaderExpanded));
        if (hasOfficeSelectedText) {
            builder.with(getSelectionTextHeightAnimator(isHeaderExpanded));
            builder.with(getSelectionTextAlphaAnimator(isHeaderExpanded));
        }
        animatorSet.start();
    }

    private Animator getHeaderAnimator(final boolean isHeaderExpanded) {
        // With expandedHeaderPadding at 24 px, expanding animates 0 to 24 and collapsing animates
        // 24 to 0.
        ValueAnimator headerAnimator = ValueAnimator.ofInt(isHeaderExpanded ? 0 : expandedHeaderPadding, isHeaderExpanded ? expandedHeaderPadding : 0);
        headerAnimator.addUpdateListener(animation ->
                header.setPadding(header.getPaddingLeft(), header.getPaddingTop(), header.getPaddingRight(), (Integer) animation.getAnimatedValue()));
        return headerAnimator;
    }

    private Animator getSelectionTextHeightAnimator(final boolean isHeaderExpanded) {
        // Measured only once; if the text measured 0 (gone or not yet laid out), the next
        // animation measures it again.
        if (collapsedOfficeSelectedTextHeight == 0)
            collapsedOfficeSelectedTextHeight = getSelectionTextHeight();

        // Expanding shrinks the text from the cached height to 0, and collapsing grows it back;
        // the end value is a fixed pixel height, not wrap_content.
        ValueAnimator animator = ValueAnimator.ofInt(isHeaderExpanded ? collapsedOfficeSelectedTextHeight : 0, !isHeaderExpanded ? collapsedOfficeSelectedTextHeight : 0);
        animator.addUpdateListener(animation -> {
            officeSelectedText.getLayoutParams().height = (Integer) animation.getAnimatedValue();
            officeSelectedText.requestLayout();
        });
        return animator;
    }

    private Animator getSelectionTextAlphaAnimator(final boolean isHeaderExpanded) {
        // Fades 1 to 0 on expand and 0 to 1 on collapse, in step with the height animator.
        return ObjectAnimator.ofFloat(officeSelectedText, "alpha", isHeaderExpanded ? 1f : 0f, isHeaderExpanded ? 0f : 1f);
    }

    private Animator getRecyclerViewAnimator(final boolean isHeaderExpanded) {
        int margin = (int) itemView.getResources().getDimension(R.dimen.activity_vertical_margin);
        // Expanding animates the list's top padding from 0 to the margin, and collapsing animates
        // it back to 0.
        ValueAnimator listMarginAnimator = ValueAnimator.ofInt(isHeaderExpanded ? 0 : margin, !isHeaderExpanded ? 0 : margin);
        listMarginAnimator.addUpdateListener(animation ->
                recyclerView.setPadding(0, (Integer) animation.getAnimatedValue(), 0, 0));
        return listMarginAnimator;
    }
}
