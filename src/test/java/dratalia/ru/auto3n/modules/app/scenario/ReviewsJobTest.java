/*
 * Drives a signed-in client through writing a product review on screen, and then creating a review
 * with a photo through CreateReviewCase without the UI. The server is checked directly through
 * CommentsService: own finds the client's review and likes reads a review's like count. Both
 * helpers query the same brand and article, so they only see that product's reviews. ownReviews
 * searches the view tree for the list of the client's own reviews and reports its size, or -1
 * while that list is absent.
 */
package dratalia.ru.auto3n.modules.app.scenario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy;
import dratalia.ru.auto3n.modules.app.views.buttons.SocialButton;
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.ProductCardFragment;
import dratalia.ru.auto3n.modules.web.api.CommentsService;
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ReviewDTO;

/** A signed-in client writes a product review, finds it in the product's list and under their reviews, and likes another's review. */
@RunWith(AppProcessRunner.class)
public class ReviewsJobTest {

    @Test
    public void aClientReviewsAProductAndLikesAnotherReview() {
        // Starts from a signed-in restart, so the review form opens without a sign-in step.
        RootActivity root = AppStart.signedInRestart(AppStart.firstStart("Новосибирск"), Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        View screen = root.getWindow().getDecorView();
        // Shop → the brake pads → the rear pads' card (0986494399 BOSCH) → its reviews → «Написать отзыв»
        AppStart.waitUntil(() -> AppStart.findText(screen, "Тормозные колодки дисковые") != null, "the category grid");
        AppStart.tap(AppStart.findText(screen, "Тормозные колодки дисковые"));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Колодки тормозные дисковые задние") != null, "the brake pads list");
        AppStart.tap(AppStart.findText(screen, "Колодки тормозные дисковые задние"));
        View card = AppStart.await(root, ProductCardFragment.class);
        AppStart.waitUntil(() -> AppStart.shown(card.findViewById(R.id.reviews)), "the card's reviews");
        // as many as its reviews page lists
        AppStart.waitUntil(() -> AppStart.findText(card, "2 отзыва") != null, "the card's count of its reviews");
        AppStart.scrollTo(card.findViewById(R.id.reviews));
        AppStart.tap(card.findViewById(R.id.reviews));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Написать отзыв") != null, "the product's reviews");
        AppStart.tap(AppStart.findText(screen, "Написать отзыв"));
        // The review form counts as open once its rating bar is shown.
        AppStart.waitUntil(() -> AppStart.shown(root.findViewById(R.id.rating)), "the review form");
        View send = root.findViewById(R.id.send);

        // the mistake: with no rating the review can't be sent
        AppStart.type(root.findViewById(R.id.comment), "Отличные колодки, тормозят мягко");
        assertFalse(send.isEnabled());

        // a finger touches the fourth of the five stars
        RatingBar rating = root.findViewById(R.id.rating);
        int w = rating.getWidth(), h = rating.getHeight();
        AppStart.tap(rating, new Rect(w * 7 / 10 - 2, 0, w * 7 / 10 + 2, h));
        AppStart.idle(100);
        assertEquals(4f, rating.getRating(), 0f);
        assertTrue(send.isEnabled());
        AppStart.scrollTo(send);
        AppStart.tap(send);
        // The form has closed when the rating bar is no longer shown; only then is the server
        // queried.
        AppStart.waitUntil(() -> !AppStart.shown(root.findViewById(R.id.rating)), "the review form to close");

        CommentsService net = CommentsService.Factory.create();
        // own returns the first review marked as the client's own, or null if there is none.
        ReviewDTO mine = own(net);
        assertEquals(4, mine.getScore());
        assertEquals("Отличные колодки, тормозят мягко", mine.getText());

        // back on the product's reviews, the new one is listed; a like on Olga's review (8002) there counts, shown and on the server
        AppStart.waitUntil(() -> AppStart.findText(screen, "Отличные колодки") != null, "the new review in the product's list");
        // The count is read from the server before the tap, so the expected value is one more than
        // this and not a fixed number.
        int before = likes(net, 8002);
        // scrollToText brings the seeded review into view, and item climbs to its row so that this
        // review's like button is the one found.
        SocialButton like = item(AppStart.scrollToText(screen, "Ольга")).findViewById(R.id.like);
        AppStart.scrollTo(like);
        AppStart.tap(like);
        AppStart.waitUntil(() -> like.getText().toString().equals(String.valueOf(before + 1)), "the like counted");
        assertEquals(before + 1, likes(net, 8002));

        // under my reviews: Cabinet → my reviews
        AppStart.openCabinet(root, R.id.toStory);
        AppStart.scrollTo(root.findViewById(R.id.toStory));
        AppStart.tap(root.findViewById(R.id.toStory));
        // with the one seeded (and any other test of this class wrote); a person swipes down the list to it
        AppStart.waitUntil(() -> ownReviews(screen) >= 2, "my reviews");
        AppStart.scrollToText(screen, "Отличные колодки");
    }

    /** A review with a photo: the photo is uploaded first (media) and the review names it; the upload is kept. */
    @Test
    public void aReviewWithAPhotoKeepsItsPicture() throws Exception {
        // No screen is used after the start; the sign-in goes through Clients, so the case below
        // calls the server as the client.
        AppStart.firstStart("Новосибирск");
        Clients.signIn(Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        // A 40 by 30 PNG is written to the app's cache, so the size of the upload can be compared
        // with this file's length.
        java.io.File photo = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "brake.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.CreateReviewCase create =
                new dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.CreateReviewCase(
                        io.reactivex.schedulers.Schedulers.io(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                        CommentsService.Factory.create(), dratalia.ru.auto3n.modules.web.api.MediasService.Factory.create());
        create.set(new dratalia.ru.auto3n.modules.app.scenario.domain.dtos.CreateReviewDTO(5, "P83167", "Колодки тормозные дисковые передние керамические",
                "Фото установленных колодок", "BREMBO", "", "", java.util.Collections.singletonList(photo.getAbsolutePath()), 1102, 0));
        // The one-element array holds whatever either callback delivers, a result or an error, so
        // the wait ends in both cases.
        Object[] done = new Object[1];
        create.execute(r -> { done[0] = r; return kotlin.Unit.INSTANCE; }, e -> { done[0] = e; return kotlin.Unit.INSTANCE; });
        AppStart.waitUntil(() -> done[0] != null, "the review with its photo");
        // A failure leaves an exception in the array, and String.valueOf makes it the message of
        // the failing assertion.
        assertTrue(String.valueOf(done[0]), done[0] instanceof dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity);

        ReviewDTO sent = null;
        for (ReviewDTO r : CommentsService.Factory.create().reviews(NetDummy.INSTANCE.credentials(), "BREMBO", "P83167", 0, Integer.MAX_VALUE).blockingGet().getData()) {
            if (r.getText().startsWith("Фото установленных")) sent = r;
        }
        // The stored review must name exactly one media item, the uploaded photo.
        assertEquals(1, sent.getMediaIds().size());
        // The stored image's size must equal the file's length in bytes, which shows the upload
        // was kept whole.
        assertEquals(photo.length(), dratalia.ru.auto3n.modules.web.api.MediasService.Factory.create()
                .infoImage(NetDummy.INSTANCE.credentials(), sent.getMediaIds().get(0)).blockingGet().getSize());
    }

    /** The review item (a child of the list) that holds the view. */
    private static View item(View inItem) {
        // Climbs parents until the direct child of a RecyclerView, which is the list item; the
        // view must be inside a list.
        View v = inItem;
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static ReviewDTO own(CommentsService net) {
        for (ReviewDTO r : net.reviews(NetDummy.INSTANCE.credentials(), "BOSCH", "0986494399", 0, Integer.MAX_VALUE).blockingGet().getData()) {
            if (r.getOwn()) return r;
        }
        return null;
    }

    /**
     * Throws an AssertionError when the product has no review with that id, so a missing review
     * fails the test with its id.
     */
    private static int likes(CommentsService net, long id) {
        for (ReviewDTO r : net.reviews(NetDummy.INSTANCE.credentials(), "BOSCH", "0986494399", 0, Integer.MAX_VALUE).blockingGet().getData()) {
            if (r.getId() == id) return r.getLikesCount();
        }
        throw new AssertionError("no review " + id);
    }

    /** The items of the shown own-reviews list, -1 while there is none. */
    private static int ownReviews(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView
                && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter() instanceof dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.ownreviews.OwnReviewsAdapter) {
            return ((androidx.recyclerview.widget.RecyclerView) view).getAdapter().getItemCount();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                int n = ownReviews(((android.view.ViewGroup) view).getChildAt(i));
                if (n >= 0) return n;
            }
        }
        return -1;
    }
}
