/*
 * Signs in as a seeded client, restarts the app, and walks from the cabinet to the balance, its
 * operation history and the bonus page, checking the sums the seeded data gives. The history is
 * filtered by driving the platform DatePickerDialog as a user would: opening it from its date
 * view, stepping months with the arrow buttons, tapping the day at its accessibility bounds and
 * pressing OK. Fragments are found through AppStart.fragment and a recursive tag search, because a
 * dialog fragment may sit in a child fragment manager. Row counts leave out the list's trailing
 * empty row.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.GregorianCalendar;
import java.util.List;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history.BalanceHistoryFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.BalanceFragment;

/**
 * From the app's start (signed in as the seeded client): the balance, its operations between two dates picked in
 * the calendar, an end date before the start date, and the bonus page.
 */
@RunWith(AppProcessRunner.class)
public class BalanceAndBonusesTest {

    /**
     * Package-visible so BalancePaymentTest reuses the same lookup; the false flag is passed on to
     * AppStart.fragment unchanged.
     */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        return AppStart.fragment(fm, type, false);
    }

    /**
     * Depth-first search: the tag is tried in this manager first, then in the child manager of
     * each added fragment. It returns null when no manager holds a DialogFragment under that tag.
     */
    private static DialogFragment dialog(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        if (f instanceof DialogFragment) return (DialogFragment) f;
        for (Fragment child : fm.getFragments()) {
            DialogFragment d = child.isAdded() ? dialog(child.getChildFragmentManager(), tag) : null;
            if (d != null) return d;
        }
        return null;
    }

    private static RecyclerView operations(RootActivity root) {
        BalanceHistoryFragment page = fragment(root.getSupportFragmentManager(), BalanceHistoryFragment.class);
        // Null while the history page or its view is missing, so wait conditions can poll it
        // before the page opens.
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.container);
    }

    /** Rows of the operations list (the list ends with one empty row). */
    private static int operationRows(RootActivity root) {
        RecyclerView list = operations(root);
        // Returns -1 while there is no list yet, which is distinct from an empty range; for
        // example, 6 adapter items give 5 operations and 1 item gives 0.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount() - 1;
    }

    /** Picks the day in the calendar the date opens, as a person does: the month arrows to its month, the day, «OK». */
    private static void pick(RootActivity root, int viewId, String tag, int year, int month, int day) {
        AppStart.tap(fragment(root.getSupportFragmentManager(), BalanceHistoryFragment.class).getView().findViewById(viewId));
        AppStart.waitUntil(() -> dialog(root.getSupportFragmentManager(), tag) != null
                && dialog(root.getSupportFragmentManager(), tag).getDialog() != null, "the calendar");
        DatePickerDialog calendar = (DatePickerDialog) dialog(root.getSupportFragmentManager(), tag).getDialog();
        View window = calendar.getWindow().getDecorView();
        // it opens at the month of the date it holds
        int months = year * 12 + month - calendar.getDatePicker().getYear() * 12 - calendar.getDatePicker().getMonth();
        // The arrows are looked up by name among the platform's own ids, because the calendar is
        // built from platform views.
        View arrow = window.findViewById(Resources.getSystem().getIdentifier(months < 0 ? "prev" : "next", "id", "android"));
        for (int i = 0; i < Math.abs(months); i++) {
            AppStart.tap(arrow);
            // the month slides in as on a display: the calendar's pager slides in draw
            for (int k = 0; k < 20; k++) {
                AppStart.drawFrame(root);
                AppStart.idle(50);
            }
        }
        // Paging can leave more than one month view in the hierarchy; shownMonth picks the one
        // that is fully on screen.
        View monthView = shownMonth(window);
        // The provider's virtual id is the day of the month, so day 15 yields the node for the
        // 15th. The content-description check proves the right month was reached.
        AccessibilityNodeInfo node = monthView.getAccessibilityNodeProvider().createAccessibilityNodeInfo(day);
        assertEquals(DateFormat.format("dd MMMM yyyy", new GregorianCalendar(year, month, day)).toString(),
                String.valueOf(node.getContentDescription()));
        Rect place = new Rect();
        node.getBoundsInParent(place);
        // Tapping the node's bounds inside the month view selects the day as a finger would; OK
        // then confirms it.
        AppStart.tap(monthView, place);
        AppStart.tap(calendar.getButton(DialogInterface.BUTTON_POSITIVE));
        AppStart.idle(300);
    }

    /** The calendar's month that shows whole. */
    private static View shownMonth(View view) {
        Rect r = new Rect();
        // Matched by simple class name. A month view counts only if it is shown and its visible
        // rectangle is as wide as the view, which rules out one half slid off during paging.
        if (view.getClass().getSimpleName().equals("SimpleMonthView") && view.isShown() && view.getGlobalVisibleRect(r)
                && r.width() == view.getWidth()) return view;
        // Depth-first over the children; returns null if no month view is fully visible.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownMonth(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theBalanceItsOperationsBetweenTwoDatesAndTheBonuses() {
        // signed in and kept, the app is started again
        RootActivity root = AppStart.signedInRestart(AppStart.firstStart("Новосибирск"), Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        View screen = AppStart.openCabinet(root, R.id.name);
        TextView name = screen.findViewById(R.id.name);
        AppStart.waitUntil(() -> name.getText().toString().contains("Иван"), "the cabinet's data");
        // the seeded operations sum to -6370, the acquired bonuses less the spent ones are 126
        assertEquals("-6\u00a0370 ₽", ((TextView) screen.findViewById(R.id.balance)).getText().toString());
        assertEquals("126 баллов", ((TextView) screen.findViewById(R.id.bonus)).getText().toString());
        // the summary's garage (three cars) and active orders (two, the newest shown)
        assertEquals("3 2 НС-24101", ((TextView) screen.findViewById(R.id.garageCount)).getText() + " "
                + ((TextView) screen.findViewById(R.id.ordersCount)).getText() + " " + ((TextView) screen.findViewById(R.id.orderItemNumber)).getText());

        AppStart.tap(screen.findViewById(R.id.toBalance));
        AppStart.waitUntil(() -> {
            BalanceFragment page = fragment(root.getSupportFragmentManager(), BalanceFragment.class);
            // The page counts as ready only once the history button is shown and the unformatted
            // sum "-6370" has appeared.
            return page != null && page.getView() != null && page.getView().findViewById(R.id.toHistory).isShown()
                    && AppStart.findText(page.getView(), "-6370") != null;
        }, "the balance page");
        View balancePage = fragment(root.getSupportFragmentManager(), BalanceFragment.class).getView();
        assertTrue(AppStart.texts(balancePage).toString(), AppStart.texts(balancePage).contains("13480 ₽"));

        AppStart.tap(balancePage.findViewById(R.id.toHistory));
        // All five seeded operations, before any date filter.
        AppStart.waitUntil(() -> operationRows(root) == 5, "the five operations");
        View historyPage = fragment(root.getSupportFragmentManager(), BalanceHistoryFragment.class).getView();
        assertTrue(AppStart.texts(historyPage).toString(), AppStart.texts(historyPage).contains("-10080 ₽"));

        // Month 8 is September, zero-based as in GregorianCalendar; the tag is the one the dialog
        // search looks for.
        pick(root, R.id.dateFrom, "CalendarFrom", 2026, 8, 15);
        AppStart.waitUntil(() -> operationRows(root) == 3, "the operations from 15.09.2026");
        // the mistake: an end date before the start date leaves no operation in the range
        pick(root, R.id.dateTo, "CalendarTo", 2026, 8, 1);
        AppStart.waitUntil(() -> operationRows(root) == 0, "no operations");

        // Each back tap is followed by a wait until that fragment is gone, so the next tap reaches
        // the page underneath.
        AppStart.tap(historyPage.findViewById(R.id.toBack));
        AppStart.waitUntil(() -> fragment(root.getSupportFragmentManager(), BalanceHistoryFragment.class) == null, "the balance page again");
        AppStart.tap(fragment(root.getSupportFragmentManager(), BalanceFragment.class).getView().findViewById(R.id.toBack));
        AppStart.waitUntil(() -> fragment(root.getSupportFragmentManager(), BalanceFragment.class) == null, "the cabinet again");

        // The cabinet view captured at the start is tapped again once both balance pages have
        // closed.
        AppStart.tap(screen.findViewById(R.id.toBonus));
        AppStart.waitUntil(() -> {
            BonusBalancePageFragment page = fragment(root.getSupportFragmentManager(), BonusBalancePageFragment.class);
            RecyclerView list = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.id_recycler_view);
            // the balance row and the three events of the history
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 4;
        }, "the bonus history");
        View bonusPage = fragment(root.getSupportFragmentManager(), BonusBalancePageFragment.class).getView();
        // The header shows the bare number, without the word the cabinet adds.
        assertEquals("126", ((TextView) bonusPage.findViewById(R.id.id__balance_value_in_header)).getText().toString());
        List<String> texts = AppStart.texts(bonusPage);
        assertTrue(texts.toString(), texts.contains("+142 бонуса") && texts.contains("Заказ №НС-24101"));
    }
}
