/*
 * Shows a flat list of post delivery options, one ItemSMInfo per row. Each row shows the option's
 * name, price and delivery date, with a check mark on the chosen option and an extra bottom margin
 * under the last row. The row's tag holds its ItemSMInfo so the click listener from the
 * constructor can tell which option was picked.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;

public class ShippingMethodPostDeliveryOptionAdapter
		extends RecyclerView.Adapter<ShippingMethodPostDeliveryOptionAdapter.PostDeliveryOptionViewHolder> {

	private final String LOG_TAG = "PostDeliveryOption";

	/**
	 * Set in onCreateViewHolder and read in onBindViewHolder; RecyclerView always creates a holder
	 * before binding one, so it is set by the time binding needs it.
	 */
	private Context context;

	// view
	private View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.i(LOG_TAG, "default_implementation");
		}
	};

	//data
	private ArrayList<ItemSMInfo> mDataset;

	class PostDeliveryOptionViewHolder extends RecyclerView.ViewHolder {
		ImageView image;
		TextView subhead;
		TextView comment;
		TextView price;
		View bottomMarginView;

		private PostDeliveryOptionViewHolder(View itemView) {
			super(itemView);

			//views
			this.image = itemView.findViewById(
					R.id.id__view__shipping_method_page_fragment__method_item__image);
			this.subhead = itemView.findViewById(
					R.id.id__view__shipping_method_page_fragment__method_item__subhead);
			this.comment = itemView.findViewById(
					R.id.id__view__shipping_method_page_fragment__method_item__comment);
			this.price = itemView.findViewById(
					R.id.id__view__shipping_method_page_fragment__method_item__price);
			this.bottomMarginView = itemView.findViewById(
					R.id.id__view__shipping_method_page_fragment__method_item__bottom_margin_view);

			//set image
			this.image.setImageResource(R.drawable.drawable__icon__check_no_circle_black);

			// set listeners
			itemView.setOnClickListener(itemClickListener);
		}
	}

	//constructor
	public ShippingMethodPostDeliveryOptionAdapter(View.OnClickListener itemClickListener, ArrayList<ItemSMInfo> data) {
		this.itemClickListener = itemClickListener;
		//create dataset
		this.mDataset = data;
	}

	@Override
	public PostDeliveryOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		//set context
		this.context = parent.getContext();
		//create new view
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View myView = inflater.inflate(R.layout.view__shipping_method_page_fragment__method_item, parent, false);
		//create view holder
		return new PostDeliveryOptionViewHolder(myView);
	}

	@Override
	public void onBindViewHolder(PostDeliveryOptionViewHolder holder, int position) {
		//get data
		ItemSMInfo data = this.mDataset.get(position);
		//set tag
		holder.itemView.setTag(data);
		//set subhead
		String name = data.getName();
		holder.subhead.setText(name);
		//set price
		String price = this.context.getString(R.string.string__price_currency, data.getTotalPrice());
		holder.price.setText(price);
		//set comment (delivery)
		holder.comment.setText(this.context.getString(R.string.string__shipping_method_page_fragment__delivery, data.getFormattedDate()));
		//set extra visibility
		int visibility;
		//set bottom margin
		visibility = (position == this.mDataset.size() - 1) ? View.VISIBLE : View.GONE;
		holder.bottomMarginView.setVisibility(visibility);
		//set check visibility
		visibility = !data.isChosenMethod() ? View.INVISIBLE : View.VISIBLE;
		holder.image.setVisibility(visibility);
	}

	@Override
	public int getItemCount() {
		return this.mDataset.size();
	}

}
