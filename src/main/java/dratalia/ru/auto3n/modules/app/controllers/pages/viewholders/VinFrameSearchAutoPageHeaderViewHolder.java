/*
 * Header for the VIN/frame search page. setSelectedBrand chooses between default title and subhead
 * text and a brand-only title, and a tap on the back button hides the soft keyboard before posting
 * PS_POP_BACK_STACK to the root handler. The builder-style methods return this so that setup calls
 * can be chained.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.enums.PageStates;

public class VinFrameSearchAutoPageHeaderViewHolder implements A3NViewHolder, View.OnClickListener {
  private Handler mRootHandler;

  private Message mMessage;
  private Context mContext;

  private ImageButton mBackButton;
  private TextView mTitle;
  private TextView mSubhead;

  public VinFrameSearchAutoPageHeaderViewHolder(View root) {
    mBackButton = root.findViewById(R.id.id_back_button);
    mSubhead = root.findViewById(R.id.id_subhead);
    mTitle = root.findViewById(R.id.id_title);
    mContext = root.getContext();
  }

  public VinFrameSearchAutoPageHeaderViewHolder createViewHolder() {
    mBackButton.setOnClickListener(this);
    return this;
  }

  public VinFrameSearchAutoPageHeaderViewHolder setSelectedBrand(String selectedBrand) {
    // A null or whitespace-only brand restores the default title and subhead. Any other value
    // becomes the title, and the subhead is hidden with GONE so it takes no space.
    if (selectedBrand == null || selectedBrand.isBlank()) {
      mTitle.setText(R.string.string__vin_frame_page_fragment__vin_frame_page__header);
      mSubhead.setText(R.string.string__vin_frame_page_fragment__vin_frame_page__subhead);
    } else {
      mTitle.setText(selectedBrand);
      mSubhead.setVisibility(View.GONE);
    }
    return this;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.id_back_button) {
      toBackPage();
    }
  }

  @Override
  public void destroy() {
    mMessage = null;
    mRootHandler.removeCallbacksAndMessages(null);
    mRootHandler = null;
  }

  private void toBackPage() {
    // The keyboard is hidden before navigation so it does not stay open over the previous page.
    hideKeyboard();

    mMessage = new Message();
    mMessage.what = PageStates.PS_POP_BACK_STACK;
    mRootHandler.sendMessage(mMessage);
  }

  public void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Uses the back button's window token to find the window, and flag 0 requests a plain hide.
    imm.hideSoftInputFromWindow(mBackButton.getWindowToken(), 0);
  }

  /**
   * region: Public methods
   */
  public VinFrameSearchAutoPageHeaderViewHolder setRootHandler(Handler rootHandler) {
    // The first handler set is kept, and later calls are ignored until destroy clears it.
    if (mRootHandler == null) mRootHandler = rootHandler;
    return this;
  }
  //endregion
}
