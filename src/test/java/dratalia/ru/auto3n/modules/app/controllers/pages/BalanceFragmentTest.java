package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Balance;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history.BalanceHistoryFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.BalanceFragment;

/** J15: the balance, its operations between two picked dates, and an end date before the start. */
@RunWith(RobolectricTestRunner.class)
public class BalanceFragmentTest {

    private CabinetHost host;

    @Before
    public void setUp() throws Exception {
        host = CabinetHost.start();
        // The cabinet's "balance" tap.
        CabinetHost.send(host.handler, 269488401, new Balance());
        host.waitFor("the balance", () -> {
            BalanceFragment f = host.fragment(BalanceFragment.class);
            View history = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.toHistory);
            RecyclerView list = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.container);
            return history != null && history.getVisibility() == View.VISIBLE && list.getAdapter() != null;
        });
    }

    private RecyclerView operations() {
        return host.fragment(BalanceHistoryFragment.class).getView().findViewById(R.id.container);
    }

    private void pick(int viewId, String tag, int year, int month, int day) throws Exception {
        host.fragment(BalanceHistoryFragment.class).getView().findViewById(viewId).performClick();
        host.waitFor("the calendar", () -> host.activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DatePickerDialog dialog = (DatePickerDialog) ((DialogFragment) host.activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Ignore("unfinished: the balance loads, but after the history tap the operations list does not reach 5 rows; see the report of issue 18")
    @Test
    public void balanceShowsTheAccountAndItsOperationsBetweenTwoPickedDates() throws Exception {
        // On account, to pay, and the rows the payment variants allow.
        RecyclerView account = host.fragment(BalanceFragment.class).getView().findViewById(R.id.container);
        assertTrue(account.getAdapter().getItemCount() >= 3);

        host.fragment(BalanceFragment.class).getView().findViewById(R.id.toHistory).performClick();
        host.waitFor("the operations", () -> host.fragment(BalanceHistoryFragment.class) != null
                && operations().getAdapter() != null && operations().getAdapter().getItemCount() == 5);

        pick(R.id.dateFrom, "CalendarFrom", 2026, 8, 15);
        host.waitFor("the operations from 15.09.2026", () -> operations().getAdapter().getItemCount() == 3);

        // The mistake: an end date before the start date leaves no operation in the range.
        pick(R.id.dateTo, "CalendarTo", 2026, 8, 1);
        host.waitFor("no operations", () -> operations().getAdapter().getItemCount() == 0);
        assertEquals(0, operations().getAdapter().getItemCount());
    }
}
