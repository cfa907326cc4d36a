/*
 * Shows a product's images in a fullscreen pager that grows out of the thumbnail pager on the
 * product card page and shrinks back into it. show() measures the current thumbnail and fullscreen
 * image with getAnimationParams, places the fullscreen views at the thumbnail's geometry with
 * setInitialValues, and then animate() scales and moves them to their resting layout. hide() runs
 * the same animators in reverse; when they finish, it swaps the pagers back, resets scale and
 * position, and restores the bottom bar and continue button. The two pagers track each other's
 * selected page: the fullscreen pager's own listener moves the thumbnail pager, and the caller
 * must register getOnThumbsViewPagerPageChangeListener on the thumbnail pager for the other
 * direction. Any exception during show or hide falls back to hideWithoutAnimation.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.product_card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FloatingButtonCallback;
import dratalia.ru.auto3n.modules.app.models.adapters.ImageAdapter;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public class ProductCardImageFullscreenViewHolder {

    /**
     * This is multiplied by DENSITY before use, so it acts as a dp value: at density 3 the pager
     * gets a 90 px gap between pages.
     */
    private static final int PAGE_MARGIN_IN_PIXELS = 30;
    /**
     * This is static and shared by all holders, and only the constructor reads it, so setLeftBtn
     * affects only holders built after the call.
     */
    private static boolean isLeftBtn = true;
    /**
     * This is static, so every instance writes to the same slot whenever a fullscreen page is
     * selected.
     */
    private static int mCurrentPosition = -1;


    private final float DENSITY;

    @NonNull
    private Context context;
    @NonNull
    private View itemView;
    @NonNull
    private ViewPager thumbsViewPager;
    @NonNull
    private View thumbsTabLayout;
    /**
     * Its window position gives the starting Y of the fullscreen tab layout when the show
     * animation runs.
     */
    @NonNull
    private LRVContainerTwoBottomBars mProductCardList;
    @NonNull
    private FloatingButtonCallback continueButtonCallback;

    private CardView header;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View toolbar;
    /**
     * This is scaled vertically from its top edge, so while collapsed it covers only down to the
     * thumbnail's bottom.
     */
    private View fakeBackground;

    private ImageAdapter adapter;
    /**
     * The show and hide methods set this before their animation starts, so isShown() reports the
     * target state during the animation.
     */
    private boolean isShown = false;

    public ProductCardImageFullscreenViewHolder(@NonNull View itemView,
                                                @Nullable String[] images,
                                                @NonNull View pageToolbar,
                                                @NonNull ViewPager thumbsViewPager,
                                                @NonNull View thumbsTabLayout,
                                                @NonNull LRVContainerTwoBottomBars productCardList,
                                                @NonNull FloatingButtonCallback continueButtonCallback) {
        this.context = itemView.getContext();
        DENSITY = this.context.getResources().getDisplayMetrics().density;

        this.itemView = itemView;
        this.toolbar = pageToolbar;
        this.thumbsViewPager = thumbsViewPager;
        this.thumbsTabLayout = thumbsTabLayout;
        this.mProductCardList = productCardList;
        this.continueButtonCallback = continueButtonCallback;
        header = (CardView) itemView.findViewById(R.id.id__product_card_image_page_fragment__top_navigation_bar);
        viewPager = (ViewPager) itemView.findViewById(R.id.id__product_card_image_page_fragment__view_pager);
        tabLayout = (TabLayout) itemView.findViewById(R.id.id__product_card_image_page_fragment__tab_layout);
        fakeBackground = itemView.findViewById(R.id.id__product_card_image_page_fragment__fake_background);
        ImageButton backButton = (ImageButton) itemView.findViewById(R.id.id__product_card_image_page_fragment__back_button);
        ImageButton backButtonRight = (ImageButton) itemView.findViewById(R.id.id__product_card_image_page_fragment__back_button_right);
        // Only one back button is used; the other one is GONE and has no listener, and both of
        // them call hide().
        if (isLeftBtn){
            backButtonRight.setVisibility(View.GONE);
            backButton.setOnClickListener(v -> hide());
        }else{
            backButton.setVisibility(View.GONE);
            backButtonRight.setOnClickListener(v -> hide());
        }

        // The second argument is autoRefresh, so the dots follow any later changes to the
        // adapter's page count.
        tabLayout.setupWithViewPager(viewPager, true);

        setupViewPager(images);
        // The indicator appears only for two or more images; with null or a single image it stays
        // INVISIBLE and still keeps its layout space.
        tabLayout.setVisibility(images != null && images.length > 1 ? View.VISIBLE : View.INVISIBLE);
    }

    private void setupViewPager(String[] images) {
        adapter = new ImageAdapter(context, images, true);
        viewPager.setPageMargin((int) (PAGE_MARGIN_IN_PIXELS * DENSITY));
        viewPager.setAdapter(adapter);
        // Each page chosen in the fullscreen pager is mirrored to the thumbnail pager, so the
        // image that hide() shrinks back into is the matching thumbnail.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                thumbsViewPager.setCurrentItem(mCurrentPosition);
            }
        });
    }

    /**
     * The caller registers this on the thumbnail pager. It reads viewPager only when a page is
     * selected, so the constructor has already set that field by then.
     */
    private ViewPager.SimpleOnPageChangeListener onThumbsViewPagerPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            viewPager.setCurrentItem(position);
        }
    };

    public static void setLeftBtn(boolean trueOrFalseBtn){
        isLeftBtn = trueOrFalseBtn;
    }

    @NonNull
    public ViewPager.SimpleOnPageChangeListener getOnThumbsViewPagerPageChangeListener() {
        return onThumbsViewPagerPageChangeListener;
    }

    public void hide() {
        try {
            ProductCardImageFullscreenViewHolder.AnimationParams params;
            // This is cleared before the animation so that isShown() already reports hidden while
            // the view is still collapsing.
            isShown = false;
            // The pivot is set at the top centre so the scale shrinks toward the top edge, which
            // thumbsImageY describes.
            adapter.getCurrentImage().setPivotY(0);
            adapter.getCurrentImage().setPivotX(adapter.getCurrentImage().getWidth() / 2);
            // The thumbnail adapter is cast to ImageAdapter. A failed cast or a null view here
            // lands in the catch block below.
            params = getAnimationParams((ImageView) ((ImageAdapter) thumbsViewPager.getAdapter()).getCurrentImage(), adapter.getCurrentImage(), thumbsTabLayout);
            animate(false, params);
        } catch (Exception e) {
            e.printStackTrace();
            hideWithoutAnimation();
        }
    }

    public void show() {
        try {
            ProductCardImageFullscreenViewHolder.AnimationParams params;
            // The list and the continue button are cleared away first; the hide path brings them
            // back at the end of its animation.
            mProductCardList.forceHide();
            animateButton(true);

            // This must run before setInitialValues, because it records the resting Y of the
            // fullscreen image and of the tab layout before they are moved to the thumbnail's
            // place.
            params = getAnimationParams((ImageView) ((ImageAdapter) thumbsViewPager.getAdapter()).getCurrentImage(), adapter.getCurrentImage(), thumbsTabLayout);
            // The collapsed geometry is applied while the view is still invisible, so the first
            // visible frame already matches the thumbnail.
            setInitialValues(params);
            itemView.setVisibility(View.VISIBLE);
            // The thumbnail pager is hidden so only the growing fullscreen copy is on screen.
            thumbsViewPager.setVisibility(View.INVISIBLE);
            isShown = true;
            animate(true, params);
        } catch (Exception e) {
            e.printStackTrace();
            hideWithoutAnimation();
        }
    }

    /**
     * This reaches the same end state as the end of the hide animation, but it does not reset the
     * scale or position of the fullscreen image.
     */
    private void hideWithoutAnimation() {
        if(itemView!=null && thumbsViewPager!=null) {
            itemView.setVisibility(View.INVISIBLE);
            thumbsViewPager.setVisibility(View.VISIBLE);
            isShown = false;
            setHeaderState(isShown);
        }
        // As at the end of the hide animation, the bottom bar and button come back.
        if (!mProductCardList.isBottomBarAlwaysHidden()) {
            mProductCardList.showBottomBar();
        }
        animateButton(false);
    }

    /**
     * When needHide is true, the callback gets the button's height; otherwise it gets 0. Nothing
     * is passed when the callback has no button.
     */
    private void animateButton(boolean needHide) {
        View continueBtn = continueButtonCallback.getContinueButton();
        if (continueBtn != null) {
            continueButtonCallback.animateContinueButton(needHide ? continueBtn.getHeight() : 0);
        }
    }

    @SuppressLint("NewApi")
    private void setInitialValues(ProductCardImageFullscreenViewHolder.AnimationParams params) {
        // Params are null when getAnimationParams got a null view; in that case nothing is moved.
        if (params != null && adapter != null) {
            View view = adapter.getCurrentImage();
            tabLayout.setY(params.thumbsTabLayoutY);
            view.setY(params.thumbsImageY);
            view.setPivotY(0);
            view.setPivotX(view.getWidth() / 2);
            view.setScaleX(params.thumbsImageScale);
            view.setScaleY(params.thumbsImageScale);
            // The fake background is scaled from its top so its bottom edge lines up with the
            // thumbnail's bottom.
            fakeBackground.setPivotY(0);
            fakeBackground.setPivotX(fakeBackground.getWidth() / 2);
            fakeBackground.setScaleY(params.fakeBackgroundScale);
        }
    }

    /**
     * Five animators run together with the same duration. The isShown parameter picks the
     * direction and hides the field of the same name.
     */
    private void animate(boolean isShown, ProductCardImageFullscreenViewHolder.AnimationParams p) {
        float animationScaleY;

        if (p == null) return;

        View imageView = adapter.getCurrentImage();
        AnimatorSet animator = new AnimatorSet();

        ObjectAnimator fullscreenImageScaleX = ObjectAnimator.ofFloat(imageView, View.SCALE_X, isShown ? p.thumbsImageScale : 1f, isShown ? 1f : p.thumbsImageScale);
        ObjectAnimator fullscreenImageScaleY = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, isShown ? p.thumbsImageScale : 1f, isShown ? 1f : p.thumbsImageScale);
        float fakeBackgroundScaleFrom = isShown ? p.fakeBackgroundScale : 1f;
        float fakeBackgroundScaleTo = isShown ? 1f : p.fakeBackgroundScale;
        // This animator changes the vertical scale, not the alpha.
        ObjectAnimator fakeBackgroundAlpha = ObjectAnimator.ofFloat(fakeBackground, View.SCALE_Y, fakeBackgroundScaleFrom, fakeBackgroundScaleTo);
        // When hiding, the tab layout starts from wherever it currently sits instead of a measured
        // value.
        float tabLayoutYFrom = isShown ? p.thumbsTabLayoutY : tabLayout.getY();
        float tabLayoutYTo = isShown ? p.fullscreenTabLayoutY : p.thumbsTabLayoutY;
        ObjectAnimator tabLayoutY = ObjectAnimator.ofFloat(tabLayout, View.Y, tabLayoutYFrom, tabLayoutYTo);

        // The tag holds the image's resting Y, saved by getAnimationParams; if the tag is missing,
        // the current Y is used instead.
        Object saved = imageView.getTag(R.id.tag_image_fullscreen_y);
        if (saved != null) {
            animationScaleY = (float) saved;
        } else {
            animationScaleY = imageView.getY();
        }
        float imageViewY = isShown ? p.thumbsImageY : (animationScaleY);
        float imageViewYTo = isShown ? (animationScaleY) : p.thumbsImageY;
        ObjectAnimator imageViewYAnimator = ObjectAnimator.ofFloat(imageView, View.Y, imageViewY, imageViewYTo);

        animator.play(fullscreenImageScaleX)
                .with(fullscreenImageScaleY)
                .with(tabLayoutY)
                .with(fakeBackgroundAlpha)
                .with(imageViewYAnimator);

        // The duration is the platform's config_shortAnimTime resource.
        animator.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setHeaderState(isShown);
                // Only the hide direction needs cleanup: the fullscreen views get back their
                // resting scale and position so the next show starts from the layout geometry.
                if (!isShown) {
                    thumbsViewPager.setVisibility(View.VISIBLE);
                    itemView.setVisibility(View.INVISIBLE);
                    tabLayout.setY(p.fullscreenTabLayoutY);
                    imageView.setScaleY(1);
                    imageView.setScaleX(1);
                    fakeBackground.setScaleY(1);
                    // The tag was set by the getAnimationParams call that hide() makes before
                    // animating, so it is present here.
                    imageView.setY((float)imageView.getTag(R.id.tag_image_fullscreen_y));
                    if (!mProductCardList.isBottomBarAlwaysHidden()) {
                        mProductCardList.showBottomBar();
                    }
                    animateButton(false);
                }
            }
        });

        animator.start();
    }

    /**
     * This sets visibility without animating and leaves the thumbnail pager, bottom bar and
     * continue button as they are.
     */
    public void setState(boolean isShown) {
        this.isShown = isShown;
        itemView.setVisibility(isShown ? View.VISIBLE : View.INVISIBLE);

        setHeaderState(isShown);
    }

    public boolean isShown() {
        return isShown;
    }

    /**
     * The page toolbar and the fullscreen header are always set to opposite visibility.
     */
    private void setHeaderState(boolean isShown) {
        if (toolbar != null)
            toolbar.setVisibility(isShown ? View.INVISIBLE : View.VISIBLE);
        if (header != null) {
            header.setVisibility(isShown ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private ProductCardImageFullscreenViewHolder.AnimationParams getAnimationParams(ImageView thumbsImageView,
                                                                                    View fullscreenImageView,
                                                                                    View thumbsTabLayout) {
        // Any null view yields null params, and animate then returns without doing anything.
        if (thumbsImageView == null || fullscreenImageView == null || thumbsTabLayout == null) return null;

        ProductCardImageFullscreenViewHolder.AnimationParams r = new ProductCardImageFullscreenViewHolder.AnimationParams();
        int height = thumbsImageView.getHeight();
        int width = thumbsImageView.getWidth();
        int imageHeight = thumbsImageView.getDrawable().getIntrinsicHeight();
        int imageWidth = thumbsImageView.getDrawable().getIntrinsicWidth();
        // size of the drawable as fitted into the thumbnail view
        int actualImageWidth = width;
        int actualImageHeight = height;
        // This compares the aspect ratios by cross-multiplying and fits the drawable inside the
        // view. For a 300x200 view with a 1000x500 drawable, 200000 > 150000, so the width stays
        // 300 and the height becomes 300*500/1000 = 150.
        if (height * imageWidth <= width * imageHeight) {
            actualImageWidth = height * imageWidth / imageHeight;
        } else {
            actualImageHeight = width * imageHeight / imageWidth;
        }
        float fullScreenImageAspectRatio = (float) fullscreenImageView.getWidth() / fullscreenImageView.getHeight();
        float thumbImageAspectRatio = (float) actualImageWidth / actualImageHeight;

        int[] location = new int[2];
        thumbsImageView.getLocationInWindow(location);
        // The window Y is reduced by the status bar height, and the thumbnail's tab layout Y below
        // is computed the same way.
        int thumbImageY = location[1] - Auto3NApplication.getStatusBarHeight();

        // For that 300x150 image (ratio 2.0) on a 1080x1920 screen (ratio 0.5625), the else branch
        // runs: the scale is 300/1080 ≈ 0.278, and the Y shift is (300/1080*1920 − 200)/2 ≈ 166.7.
        if (thumbImageAspectRatio < fullScreenImageAspectRatio) {
            r.thumbsImageScale = (float) (thumbsImageView.getHeight()) / fullscreenImageView.getHeight();
            r.thumbsImageY = thumbImageY;
        } else {
            r.thumbsImageScale = (float) actualImageWidth / fullscreenImageView.getWidth();
            float fittedHeight = (float) thumbsImageView.getHeight() / fullscreenImageView.getHeight() * fullscreenImageView.getHeight();
            float emptySpace = (float) actualImageWidth / fullscreenImageView.getWidth() * fullscreenImageView.getHeight() - fittedHeight;
            r.thumbsImageY = thumbImageY - emptySpace / 2;
        }
        // For a thumbnail whose top is at 400 and that is 200 tall, with a background 1600 tall,
        // the scale is 600/1600 = 0.375.
        r.fakeBackgroundScale = (float) (thumbImageY + thumbsImageView.getHeight()) / fakeBackground.getHeight();
        // The fullscreen image's current Y is stored before any move so that animate() and the
        // hide end listener can return the image to it.
        fullscreenImageView.setTag(R.id.tag_image_fullscreen_y, fullscreenImageView.getY());

        // In show() this runs before setInitialValues, so it captures the tab layout's resting
        // fullscreen Y.
        r.fullscreenTabLayoutY = tabLayout.getY();
        thumbsTabLayout.getLocationInWindow(location);
        r.thumbsTabLayoutY = location[1] - Auto3NApplication.getStatusBarHeight();

        return r;
    }

    /**
     * Holds the geometry measured for one show or hide, used as the collapsed end of each
     * animator.
     */
    private class AnimationParams {

        private float thumbsTabLayoutY;
        private float fullscreenTabLayoutY;
        private float thumbsImageScale;
        private float thumbsImageY;
        private float fakeBackgroundScale;
    }
}
