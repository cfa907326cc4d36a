/*
 * Wraps a page view that lists a vehicle profile through a GarageCarInfoPageAdapter, together with
 * a progress bar and the activity's navigation bar. The constructor finds the views, builds the
 * adapter and attaches it to a vertical list that is handed the navigation bar. init builds a
 * fresh adapter for another profile on the same views. startProgress and stopProgress swap the
 * spinner and the list, and the year methods forward to whichever adapter is current.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.enums.From;
import dratalia.ru.auto3n.modules.app.models.adapters.GarageCarInfoPageAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.YearMonth;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class GarageCarInfoPageContainerViewHolder {
    private GarageCarInfoPageAdapter adapter;
    private LRVContainerNBHidden recyclerView;
    private ProgressBar mProgress;
    private From mFromState = From.UNDEFINED;
    private TabLayout mNavigationBar;

    public GarageCarInfoPageContainerViewHolder(View view, VehicleProfile profile,
                                                ViewGroup container,
                                                View.OnClickListener listener) {
        this.recyclerView = (LRVContainerNBHidden) view.
                findViewById(R.id.id_recycler_view);
        this.adapter = new GarageCarInfoPageAdapter(profile, listener, view.getContext());
        // Навигационная панель находится в корневом CoordinatorLayout активности
        CoordinatorLayout rootLayout = ((CoordinatorLayout) container.getParent().getParent());
        // The container's grandparent is cast to CoordinatorLayout, so the container must sit two
        // levels below that layout. Otherwise the cast throws ClassCastException, and a missing
        // parent throws NullPointerException.
        this.mNavigationBar = rootLayout.findViewById(R.id.id__root_activity__navigation_bar);
        this.mProgress = view.findViewById(R.id.id_progress_bar);
        // The list scrolls vertically and is not reversed, so the first adapter row appears at the
        // top.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(),
                LinearLayoutManager.VERTICAL,
                false));
        recyclerView.setAdapter(adapter);
        recyclerView.setBottomBar(mNavigationBar);
    }

    public void init(Context context,
                     VehicleProfile profile,
                     View.OnClickListener listener) {
        // Replaces the adapter the constructor built. The list, progress bar and navigation bar
        // found in the constructor are reused, and the layout manager and bottom bar are set again
        // for the new adapter.
        this.adapter = new GarageCarInfoPageAdapter(profile, listener, context);

        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,
                false));

        recyclerView.setAdapter(adapter);
        recyclerView.setBottomBar(mNavigationBar);
    }

    /**
     * The list is made INVISIBLE rather than GONE, so it keeps its space in the layout and nothing
     * shifts when stopProgress shows it again. The null checks allow either view to be missing
     * from the layout.
     */
    public void startProgress() {
        if (mProgress != null) mProgress.setVisibility(View.VISIBLE);
        if (recyclerView != null) recyclerView.setVisibility(View.INVISIBLE);
    }

    public void stopProgress() {
        if (mProgress != null) mProgress.setVisibility(View.INVISIBLE);
        if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
    }

    public void setFromState(From state) {
        this.mFromState = state;
    }

    public void setYearRange(YearMonth min, YearMonth max, Context context) {
        if (adapter != null) adapter.setYearRange(min, max, context);

        // The list's hiding state is reset after every new range, even when there is no adapter to
        // receive it.
        if (recyclerView != null) recyclerView.resetHidingState();
    }

    public void setYear(int year) {
        if (adapter != null) adapter.setYear(year);
    }

    public String[] getYearRange() {
        if (adapter != null)
            return adapter.getYearRange();
        // Returns null only when no adapter is set, so callers must check the result before using
        // it.
        return null;
    }

    public TabLayout getNavigationBar() { return this.mNavigationBar; }
    public LRVContainerNBHidden getRecyclerView() {return this.recyclerView; }
}
