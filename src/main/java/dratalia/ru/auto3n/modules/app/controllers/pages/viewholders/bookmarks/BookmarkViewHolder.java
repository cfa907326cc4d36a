/*
 * Renders one vehicle bookmark with a note that can be collapsed. bind fills the name, note and
 * date, then measures the note after layout to decide whether it needs a "more" toggle. That
 * decision is stored on the item (adjusted, open, hasShowMore), so a row rebound later reuses it
 * instead of measuring again. Clicking the button or the note text animates maxLines between the
 * collapsed and expanded limits.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.bookmarks;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.bookmarks.BookmarkContentItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class BookmarkViewHolder extends RecyclerView.ViewHolder {
	private final static String LOG_TAG = BookmarkViewHolder.class.getSimpleName();

	public TextView name;
	private ViewGroup bookmarkNameBlock;
	private TextView description;
	private View dividerView;
	private TextView content;
	private Button moreButton;
	private View bottomMargin;

	public BookmarkViewHolder(View view, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
		super(view);
		bookmarkNameBlock = view.findViewById(R.id.id__bookmark_name__block);
		name = view.findViewById(R.id.id__bookmark_name);
		description = view.findViewById(R.id.id__bookmark_description);
		dividerView = view.findViewById(R.id.id__bookmark_divider_view);
		content = view.findViewById(R.id.id__bookmark_content);
		moreButton = view.findViewById(R.id.id__bookmark_more_button);
		bottomMargin = view.findViewById(R.id.id__bookmark_bottom_margin);
		bookmarkNameBlock.setOnClickListener(onClickListener);
		// Tapping the note text toggles it just like the button; the item is found through the
		// view tag set in bind.
		moreButton.setOnClickListener(this::onMoreButtonClick);
		content.setOnClickListener(this::onMoreButtonClick);
		bookmarkNameBlock.setOnLongClickListener(onLongClickListener);
		content.setOnLongClickListener(onLongClickListener);
	}

	/**
	 * The adapter is passed in so the deferred measurement can ask for a rebind when layout has
	 * not happened yet.
	 */
	public void bind(BookmarkContentItem item, RecyclerView.Adapter adapter) {
		VehicleBookmark bookmark = item.getBookmark();

		if (bookmark != null) {

			setTextOrHide(bookmark.getName(), name);
			setTextOrHide(bookmark.getNote(), content);
			setTextOrHide(item.getFormattedDate(), description);
			// The divider and bottom spacing follow the note, so they vanish together when there
			// is no note.
			dividerView.setVisibility(!android.text.TextUtils.isEmpty(bookmark.getNote()) ? View.VISIBLE : View.GONE);
			bottomMargin.setVisibility(!android.text.TextUtils.isEmpty(bookmark.getNote()) ? View.VISIBLE : View.GONE);
			moreButton.setVisibility(!item.hasShowMore() ? View.GONE : View.VISIBLE);

			setMoreButtonState(item);

			// The bookmark id doubles as the shared-element transition name, so it must be unique
			// among the rows on screen.
			ViewCompat.setTransitionName(name, String.valueOf(bookmark.getId()));

			if (!android.text.TextUtils.isEmpty(bookmark.getNote())) {
				if (!item.isAdjusted()) {

					// The note is laid out expanded first, so the real line count, up to 40, can
					// be read.
					content.setMaxLines(MAX_LINES_EXPANDED);
					// Line count is only known after layout, so measure it on the next frame
					content.post(new Runnable() {
						@Override
						public void run() {
							// Tags are set at the end of bind, before this runs; if the holder was
							// rebound to another item meanwhile, this stale measurement is
							// dropped.
							if (content.getTag() != item) return;
							if (!item.isAdjusted()) {

								// A count of zero means the text has not been laid out yet. The
								// item stays unadjusted and the row is rebound to try again; a
								// position below zero means it is no longer in the adapter.
								if (content.getLineCount() > 0) {
									item.setAdjusted(true);

									// The threshold is four lines: a 5-line note collapses to 2
									// lines and gets the button, while a 3-line note stays fully
									// open without one.
									boolean shouldShowCollapsed = (content.getLineCount() >= 4);
									item.setOpen(!shouldShowCollapsed);

									item.setHasShowMore(shouldShowCollapsed);
									if (shouldShowCollapsed) {
										moreButton.setVisibility(View.VISIBLE);
										UIModificationUtil.addTouchDelegate(moreButton);
										content.setMaxLines(MAX_LINES_COLLAPSED);
									}
								} else {
									Log.e(LOG_TAG, "bind, run for " + item.getBookmark().getName() + ", getLineCount() is " + content.getLineCount());
									int bindingPosition = getAdapterPosition();
									if (bindingPosition >= 0) {
										adapter.notifyItemChanged(bindingPosition);
									}
								}
							}
						}
					});
				}
				else {
					content.setMaxLines(item.isOpen()
							? MAX_LINES_EXPANDED
							: MAX_LINES_COLLAPSED);
				}
			}
			else {
				// A bookmark without a note needs no measuring, so it is marked done right away.
				item.setAdjusted(true);
			}
		}

		// These tags let the click handlers and the deferred measurement find the item currently
		// bound to this row.
		bookmarkNameBlock.setTag(item);
		content.setTag(item);
		moreButton.setTag(item);
	}

	private void setMoreButtonState(BookmarkContentItem item) {
		moreButton.setText(item.isOpen()
				? R.string.string__hide_button
				: R.string.string__more_button);
	}

	private void setTextOrHide(String text, TextView textView) {
		if (textView == null) return;
		textView.setVisibility(!android.text.TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
		textView.setText(text);
	}

	/**
	 * The open flag flips first and the button label follows it. The maxLines change is animated
	 * over 300 ms; notes without a "more" state ignore the click.
	 */
	private void onMoreButtonClick(View view) {
		if (!(view.getTag() instanceof BookmarkContentItem)) return;
		BookmarkContentItem item = (BookmarkContentItem) view.getTag();

		if (item.hasShowMore()) {
			int maxLines = item.isOpen()
					? MAX_LINES_COLLAPSED
					: MAX_LINES_EXPANDED;
			item.setOpen(!item.isOpen());

			ObjectAnimator objectAnimator = ObjectAnimator.ofInt(content, "maxLines", maxLines);
			objectAnimator.setDuration(300);
			objectAnimator.start();

			setMoreButtonState(item);
		}
	}

	private final static int MAX_LINES_COLLAPSED = 2;
	private final static int MAX_LINES_EXPANDED = 40;
}
