/*
 * Walks a guest through a product's reviews and a signed-in client through a shop's page, checking
 * both what the screens show and what the server stored. The private helpers share one path:
 * openPadsReviews reaches the reviews, signInFor turns the guest into a client on that same
 * screen, and footer finds a control on the review whose text is OLGA. What was sent is checked in
 * two ways: comments and shop reviews through Clients.call, and complaints through the lines
 * appended to messages.log. Each test leaves the reviews page with a back press and waits until
 * its fragment is gone.
 */
package dratalia.ru.auto3n.modules.app.scenario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.reviews.create.ShopMyReviewFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.reviews.main.ShopReviewsFragment;
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.mycomment.MyCommentFragment;
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.mycomplaint.MyComplaintFragment;
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.story.StoryFragment;
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.ProductCardFragment;

/**
 * On a product's reviews: a guest who answers a review or complains about it is asked to sign in there first; a
 * comment (not sent while it holds only the addressee's name) joins the review's comments; a complaint «Другое» needs
 * its words. And a shop's reviews, from its page: a review of the shop (not sent without a rating) joins them.
 */
@RunWith(AppProcessRunner.class)
public class ReviewCommentsAndComplaintsTest {

    /**
     * Text of the seeded review that every product-review step locates; footer climbs from this
     * text to the review's row.
     */
    private static final String OLGA = "В целом довольна.";

    @Test
    public void aGuestSignsInToAnswerAReviewAndTheCommentIsListedUnderIt() throws Exception {
        // Resetting the user makes the test start as a guest, so the answer control asks for a
        // sign-in before anything can be written.
        UsersManager.getInstance().resetUser();
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        openPadsReviews(root);
        // After sign-in the test stays on the same reviews list, so the same answer control is
        // tapped again to open the comment page.
        signInFor(root, R.id.answer);

        AppStart.tap(footer(screen, OLGA, R.id.answer));
        View page = AppStart.await(root, MyCommentFragment.class);
        EditText comment = page.findViewById(R.id.comment);
        View send = page.findViewById(R.id.send);
        // the mistake: the comment holds only whom it answers, so it can't be sent
        AppStart.waitUntil(() -> comment.getText().toString().trim().equals("Ольга,"), "the addressee in the comment");
        assertFalse(send.isEnabled());
        AppStart.type(comment, "Ольга, у меня прошло через неделю");
        assertTrue(send.isEnabled());
        AppStart.tap(send);
        // The comment page is gone from the fragment manager only after the send has finished,
        // which is why the server is queried only after this wait.
        AppStart.waitUntil(() -> AppStart.fragment(root.getSupportFragmentManager(), MyCommentFragment.class, true) == null, "the comment page to close");

        // Each entry of ListInfo.data wraps its comment under "Comment"; the loop keeps the last
        // one whose text holds the typed words.
        JSONArray mine = Clients.call("GET", "review/findOwnComments", Clients.credentials(), null).getJSONObject("ListInfo").getJSONArray("data");
        JSONObject sent = null;
        for (int k = 0; k < mine.length(); k++) {
            JSONObject c = mine.getJSONObject(k).getJSONObject("Comment");
            if (c.getString("text").contains("у меня прошло через неделю")) sent = c;
        }
        // The whole server list becomes the failure message, so a missing comment shows what the
        // server does hold.
        assertNotNull(mine.toString(), sent);
        // The comment must be attached to the answered review, whose id is 8002.
        assertEquals(8002, sent.getLong("reviewId"));

        // the review's comments button counts it and opens its comments: the seeded one and this one
        AppStart.waitUntil(() -> AppStart.findText(screen, OLGA) != null, "the reviews again");
        View messages = footer(screen, OLGA, R.id.messages);
        // The control's texts form a list with the single count: 2, that is one seeded comment
        // plus the one just sent.
        assertEquals("[2]", AppStart.texts(messages).toString());
        AppStart.tap(messages);
        AppStart.waitUntil(() -> AppStart.findText(screen, "У меня тоже скрипели") != null, "the review's comments");
        // The new comment may be below the seeded one, so the list is scrolled until its text is
        // found.
        AppStart.scrollToText(screen, "Ольга, у меня прошло через неделю");
        backToTheCard(root);
    }

    @Test
    public void aComplaintOfOtherKindIsSentOnlyWithItsWords() throws Exception {
        UsersManager.getInstance().resetUser();
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        openPadsReviews(root);
        signInFor(root, R.id.action);

        // messages.log keeps lines from earlier tests, so only the lines added after this count
        // are compared.
        int sent = outbox().size();
        // The action control is identified by its content description rather than by visible text.
        assertEquals("Пожаловаться", String.valueOf(footer(screen, OLGA, R.id.action).getContentDescription()));
        AppStart.tap(footer(screen, OLGA, R.id.action));
        View page = AppStart.await(root, MyComplaintFragment.class);
        AppStart.tap(page.findViewById(R.id.checkAsOther));
        // the mistake: «Другое» without words is refused at its field
        AppStart.tap(page.findViewById(R.id.send));
        EditText text = page.findViewById(R.id.text);
        AppStart.waitUntil(() -> text.getError() != null, "the empty complaint's message");
        assertEquals(sent, outbox().size());

        AppStart.type(text, "Реклама чужого магазина");
        AppStart.tap(page.findViewById(R.id.send));
        AppStart.waitUntil(() -> AppStart.fragment(root.getSupportFragmentManager(), MyComplaintFragment.class, true) == null, "the complaint page to close");
        // Exactly one new log line is expected, holding the kind, the review id 8002, the chosen
        // reason and the typed words.
        assertEquals(List.of("COMPLAINT reviewId 8002 Другое Реклама чужого магазина"), outbox().subList(sent, outbox().size()));
        backToTheCard(root);
    }

    @Test
    public void aClientReviewsTheShopFromItsPage() throws Exception {
        // Signs in before the restart, so the shop review form opens without a sign-in offer.
        RootActivity root = AppStart.signedInRestart(AppStart.firstStart("Новосибирск"), Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        View screen = root.getWindow().getDecorView();
        // Other → contacts → the offices → the client's office (Krasny prospekt) → its shop page → «Написать отзыв»
        AppStart.openOther(root);
        AppStart.waitUntil(() -> AppStart.findText(screen, "Связь с магазином") != null, "the Other tab");
        AppStart.tap(AppStart.findText(screen, "Связь с магазином"));
        AppStart.waitUntil(() -> root.findViewById(R.id.toOthers) != null, "the contacts' office");
        AppStart.tap(root.findViewById(R.id.toOthers));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Ваш пункт выдачи") != null, "the offices list");
        AppStart.tap(AppStart.findText(screen, "Ваш пункт выдачи"));
        AppStart.waitUntil(() -> root.findViewById(R.id.layoutSheetChildBlock) != null
                && root.findViewById(R.id.layoutSheetChildBlock).findViewById(R.id.toShopPage) != null, "the office's card");
        View link = root.findViewById(R.id.layoutSheetChildBlock).findViewById(R.id.toShopPage);
        AppStart.scrollTo(link);
        AppStart.tap(link);
        AppStart.waitUntil(() -> AppStart.findText(screen, "Авто3N на Красном проспекте") != null, "the shop page");
        // its primary and additional phones, both listed
        assertNotNull(AppStart.findText(screen, "+73832001001"));
        assertNotNull(AppStart.findText(screen, "+73832001011"));
        TextView write = root.findViewById(R.id.toReviews);
        assertEquals("Написать отзыв", write.getText().toString());
        AppStart.tap(write);
        View form = AppStart.await(root, ShopMyReviewFragment.class);
        View send = form.findViewById(R.id.send);
        // the mistake: without a rating the review can't be sent
        AppStart.type(form.findViewById(R.id.comment), "Выдали заказ сразу, без очереди");
        assertFalse(send.isEnabled());
        RatingBar rating = form.findViewById(R.id.rating);
        int w = rating.getWidth(), h = rating.getHeight();
        // A 4-pixel-wide tap centred at nine tenths of the width lands in the last fifth, the
        // fifth star; for w = 200 the tap spans x 178 to 182, which the next line expects to read
        // as a rating of 5.
        AppStart.tap(rating, new Rect(w * 9 / 10 - 2, 0, w * 9 / 10 + 2, h));
        assertEquals(5f, rating.getRating(), 0f);
        AppStart.tap(send);
        AppStart.waitUntil(() -> AppStart.fragment(root.getSupportFragmentManager(), ShopMyReviewFragment.class, true) == null, "the review form to close");

        // Shop profile 201 is the shop whose page was opened; the test expects the new review to
        // be the first entry of the list.
        JSONArray all = Clients.call("GET", "review/findShopReview?shopProfileId=201", Clients.credentials(), null)
                .getJSONObject("ListInfo").getJSONArray("data");
        JSONObject mine = all.getJSONObject(0).getJSONObject("Review");
        assertEquals(all.toString(), "Выдали заказ сразу, без очереди", mine.getString("text"));
        assertEquals(5, mine.getInt("score"));
        assertTrue(mine.getBoolean("own"));
        // and the shop's reviews list it, without another review's pros and cons
        AppStart.waitUntil(() -> AppStart.findText(screen, "Выдали заказ сразу") != null, "the new review in the shop's reviews");
        View row = AppStart.findText(screen, "Выдали заказ сразу");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertFalse(AppStart.texts(row).toString(), AppStart.texts(row).contains("Вежливые продавцы"));
        // back to the shop page (the reviews page, and what it keeps, closes)
        root.onBackPressed();
        // Waits until the shop reviews fragment is no longer in the manager, so the test ends back
        // on the shop page.
        AppStart.waitUntil(() -> AppStart.fragment(root.getSupportFragmentManager(), ShopReviewsFragment.class, false) == null, "back to the shop page");
    }

    /** From the Shop tab's brake pads, the rear pads' card and its reviews (a guest). */
    private static void openPadsReviews(RootActivity root) {
        View screen = root.getWindow().getDecorView();
        AppStart.waitUntil(() -> AppStart.findText(screen, "Тормозные колодки дисковые") != null, "the category grid");
        AppStart.tap(AppStart.findText(screen, "Тормозные колодки дисковые"));
        // The count text shows that the category's list has loaded before a product in it is
        // tapped.
        AppStart.waitUntil(() -> AppStart.findText(screen, "3 товара") != null, "the brake pads list");
        AppStart.tap(AppStart.findText(screen, "Колодки тормозные дисковые задние"));
        View card = AppStart.await(root, ProductCardFragment.class);
        // The card loads its reviews count separately, so the reviews link is scrolled to only
        // once the count is shown.
        AppStart.waitUntil(() -> AppStart.shown(card.findViewById(R.id.reviewsCount)), "the card's reviews count");
        AppStart.scrollTo(card.findViewById(R.id.reviews));
        AppStart.tap(card.findViewById(R.id.reviews));
        // The product's reviews are shown in a StoryFragment, and the wait after it ensures the
        // seeded review has loaded.
        AppStart.await(root, StoryFragment.class);
        AppStart.waitUntil(() -> AppStart.findText(screen, OLGA) != null, "Olga's review");
    }

    /** Back from the reviews to the card (the reviews page, and what it keeps, closes). */
    private static void backToTheCard(RootActivity root) {
        root.onBackPressed();
        // The reviews fragment must leave the manager before the next test step or the next test
        // starts.
        AppStart.waitUntil(() -> AppStart.fragment(root.getSupportFragmentManager(), StoryFragment.class, false) == null, "back to the card");
    }

    /** A guest taps the review's control, is asked to sign in, signs in and comes back to the reviews. */
    private static void signInFor(RootActivity root, int control) {
        View screen = root.getWindow().getDecorView();
        AppStart.tap(footer(screen, OLGA, control));
        // Tapping a review control as a guest shows the sign-in offer instead of opening the
        // comment or complaint page.
        AppStart.waitUntil(() -> AppStart.shown(root.findViewById(R.id.entrance)), "the sign-in offer");
        AppStart.tap(root.findViewById(R.id.entrance));
        // The sign-in fields are items of a list, the email at position 0 and the password at
        // position 1; loginField returns null until each one is shown.
        AppStart.waitUntil(() -> loginField(screen, 0) != null, "the sign-in page");
        AppStart.type(loginField(screen, 0), Clients.IVANOV_EMAIL);
        AppStart.idle(1500);
        AppStart.waitUntil(() -> loginField(screen, 1) != null, "the password field");
        AppStart.type(loginField(screen, 1), Clients.IVANOV_PASSWORD);
        View enter = screen.findViewById(R.id.id__bottom_button_with_progress_button);
        // The enter button becomes enabled only once both fields are filled.
        AppStart.waitUntil(enter::isEnabled, "«Войти»");
        AppStart.tap(enter);
        // Sign-in is done when the review is visible again and the sign-in offer is no longer
        // shown.
        AppStart.waitUntil(() -> AppStart.findText(screen, OLGA) != null && !AppStart.shown(root.findViewById(R.id.entrance)), "back on the reviews");
    }

    /**
     * Returns null while the list, its holder or the field is missing or hidden, so callers can
     * wait on it.
     */
    private static EditText loginField(View screen, int position) {
        RecyclerView list = screen.findViewById(R.id.id__authorization_through_cabinet_page_fragment__recycler_view);
        RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(position);
        EditText field = holder == null ? null : holder.itemView.findViewById(R.id.id__view__authorization_entry_page_fragment__input_field__edit_text);
        return field != null && field.isShown() ? field : null;
    }

    /** The footer control of the review that shows that text, swiped to on the reviews list. */
    private static View footer(View screen, String reviewText, int id) {
        // If the review is not on screen yet, the list is scrolled until its text appears.
        View item = AppStart.findText(screen, reviewText);
        if (item == null) item = AppStart.scrollToText(screen, reviewText);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        // The requested control is searched only inside the row's footer, so a control with the
        // same id elsewhere in the row is never matched.
        View control = item.findViewById(R.id.footer).findViewById(id);
        AppStart.scrollTo(control);
        return control;
    }

    /**
     * The directory comes from the partsserver.dir system property; when no log exists yet the
     * outbox is empty, so the count starts at 0.
     */
    private static List<String> outbox() throws Exception {
        File log = new File(System.getProperty("partsserver.dir"), "messages.log");
        return !log.exists() ? List.of() : Files.readAllLines(log.toPath(), StandardCharsets.UTF_8);
    }
}
