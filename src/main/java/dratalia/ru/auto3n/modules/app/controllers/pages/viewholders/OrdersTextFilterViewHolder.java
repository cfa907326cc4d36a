/*
 * Switches the orders page header between its normal look (title, filter row, search button) and a
 * search field. The search button opens search mode and the clear button closes it. Both go
 * through setSearchState. The owner reads the typed query with getQuery, or follows edits by
 * attaching TextWatchers to the field.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import dratalia.ru.auto3n.R;

public class OrdersTextFilterViewHolder implements View.OnClickListener {

    private View searchBtn;
    private View searchLayout;
    private EditText searchField;
    private View filterLayout;
    private View headerText;
    private ImageButton clearBtn;

    public OrdersTextFilterViewHolder(View view) {
        this.searchBtn = view.findViewById(R.id.id__cabinet_page_fragment_orders__search_button);
        this.searchLayout = view.findViewById(R.id.id__cabinet_page_fragment_orders__search_layout);
        this.searchField = (EditText) view.findViewById(R.id.id__cabinet_page_fragment_orders__edit_text);
        this.clearBtn = (ImageButton) view.findViewById(R.id.id__cabinet_page_fragment_orders__clear_search_button);
        this.filterLayout = view.findViewById(R.id.id__filter_layout);
        this.headerText = view.findViewById(R.id.id__cabinet_page_fragment__title);


        clearBtn.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
    }

    /**
     * Hides only the search button. The search layout, filter row and title keep their current
     * visibility.
     */
    public void hide() {
        searchBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Clears the text on every switch. An attached TextWatcher therefore sees a change to an empty
     * query both when search opens and when it closes. Focus is requested in both directions.
     */
    public void setSearchState(boolean visible) {
        searchLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        searchBtn.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        filterLayout.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        headerText.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        searchField.setText("");
        searchField.requestFocus();
    }

    /**
     * isShown also needs every ancestor to be visible. It returns false while the whole page is
     * hidden, even in search mode.
     */
    public boolean isActive() {
        return searchLayout.isShown();
    }

    public String getQuery() {
        return searchField.getText().toString();
    }

    /**
     * The null check keeps add and remove from failing if the edit text id was not found in the
     * layout.
     */
    public void addTextChangedListener(TextWatcher textWatcher) {
        if (searchField != null) {
            searchField.addTextChangedListener(textWatcher);
        }
    }
    public void removeTextChangedListener(TextWatcher textWatcher) {
        if (searchField != null) {
            searchField.removeTextChangedListener(textWatcher);
        }
    }

    /**
     * Both buttons share this listener and are told apart by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id__cabinet_page_fragment_orders__clear_search_button:
                setSearchState(false);
                break;
            case R.id.id__cabinet_page_fragment_orders__search_button:
                setSearchState(true);
                break;
        }
    }
}
