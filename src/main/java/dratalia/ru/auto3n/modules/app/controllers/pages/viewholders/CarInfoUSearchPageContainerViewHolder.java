/*
 * Wires a page's list view to a CarInfoUSearchPageAdapter built from a CarsContainer and a click
 * listener, laid out as a vertical linear list.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.adapters.CarInfoUSearchPageAdapter;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class CarInfoUSearchPageContainerViewHolder {
    private Context ctx;
    private LRVContainerNBHidden recyclerView;
    private CarInfoUSearchPageAdapter adapter;

    public CarInfoUSearchPageContainerViewHolder(View page, View.OnClickListener onClickListener,  CarsContainer container, boolean enablePrice)
    {
        this.ctx = page.getContext();
        this.recyclerView = (LRVContainerNBHidden) page.findViewById(R.id.id_recycler_view);

        this.adapter = new CarInfoUSearchPageAdapter(
                container,
                onClickListener
        );

        // The layout manager is set before the adapter, so the list already has a manager when it
        // first asks the adapter for rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }
}
