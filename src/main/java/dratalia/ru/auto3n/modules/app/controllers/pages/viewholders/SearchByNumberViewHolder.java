/*
 * Holds the search-by-number list item. Its button posts a message to the root activity handler,
 * which performs the page switch.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.enums.PageStates;

public class SearchByNumberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private RootActivityHandler mRootHandler;
    public View button;

    public SearchByNumberViewHolder(@NonNull View itemView, RootActivityHandler rootHandler) {
        super(itemView);

        mRootHandler = rootHandler;
        button = itemView.findViewById(R.id.id__search_by_number_button);
        // The holder is its own listener, set once here for the item's lifetime.
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        toSearchByAuto();
    }

    private void toSearchByAuto(){
        // A new Message is made on every click. With a null handler, the click does nothing.
        Message msg = new Message();
        msg.what = PageStates.PS_PAGE_FIND_VIN_FRAME_AUTO_SEARCH;

        if(mRootHandler != null)
            mRootHandler.sendMessage(msg);
    }
}
