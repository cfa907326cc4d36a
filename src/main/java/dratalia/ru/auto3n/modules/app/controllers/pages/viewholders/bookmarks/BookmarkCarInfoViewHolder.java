/*
 * Binds the car header row of the bookmarks list. It sets the title, shows the bookmark count on
 * the "show all" button and attaches the vehicle profile as a tag to both buttons. The two
 * listeners passed in at construction can then tell which vehicle was clicked.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.bookmarks;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.bookmarks.BookmarkCarInfoItem;

public class BookmarkCarInfoViewHolder extends RecyclerView.ViewHolder {
	private TextView title;
	private Button toCarBtn;
	private Button showAllBtn;

	public BookmarkCarInfoViewHolder(View itemView, View.OnClickListener toCar, View.OnClickListener showAll) {
		super(itemView);
		title = itemView.findViewById(R.id.id__bookmark__car_info__title);
		toCarBtn = itemView.findViewById(R.id.id__bookmark__car_info__to_car_button);
		showAllBtn = itemView.findViewById(R.id.id__bookmark__car_info__all_button);

		toCarBtn.setOnClickListener(toCar);
		showAllBtn.setOnClickListener(showAll);
	}

	public void bind(BookmarkCarInfoItem item) {
		title.setText(item.getTitle());
		// When the item is already open the "show all" button is removed, because everything is
		// already shown.
		showAllBtn.setVisibility(item.isOpen() ? View.GONE : View.VISIBLE);
		showAllBtn.setText(itemView.getContext().getString(R.string.string__to_all_button, item.getBookmarksCount()));
		// The tags are reset on every bind, so a recycled holder never reports the previous
		// vehicle's profile.
		toCarBtn.setTag(item.getVehicleProfile());
		showAllBtn.setTag(item.getVehicleProfile());
		// The holder itself is stored under a separate key, so the show-all listener can reach it
		// without replacing the profile tag.
		showAllBtn.setTag(R.id.tag_view_holder, this);
	}
}
