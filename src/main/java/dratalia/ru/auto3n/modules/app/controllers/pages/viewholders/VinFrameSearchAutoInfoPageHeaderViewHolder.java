/*
 * Handles the back button on the VIN/frame info page. A tap clears the static canvas held by
 * VinFrameSearchAutoInfoPageFragment and sends PS_POP_BACK_STACK to the root handler, so
 * setRootHandler must be called before the first tap.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameSearchAutoInfoPageFragment;
import dratalia.ru.auto3n.modules.app.enums.PageStates;

public class VinFrameSearchAutoInfoPageHeaderViewHolder implements A3NViewHolder, View.OnClickListener {
  private Handler mRootHandler;

  private Message mMessage;
  private Context mContext;

  private ImageButton mBackButton;

  public VinFrameSearchAutoInfoPageHeaderViewHolder(View root) {
    mBackButton = root.findViewById(R.id.id__vin_frame_page_fragment__vin_frame__info__back_button);
    mContext = root.getContext();
  }

  public boolean createViewHolder() {
    // Returns false when the button id is missing from the layout, and no listener is attached.
    if (mBackButton == null) return false;

    mBackButton.setOnClickListener(this);
    return true;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.id__vin_frame_page_fragment__vin_frame__info__back_button) {
      toBackPage();
    }
  }

  @Override
  public void destroy() {
    mMessage = null;
    // Drops every pending message on the root handler so nothing is delivered after teardown.
    mRootHandler.removeCallbacksAndMessages(null);
    mRootHandler = null;
  }

  private void toBackPage() {
    mMessage = new Message();
    mMessage.what = PageStates.PS_POP_BACK_STACK;
    // The static canvas is cleared before the pop message is queued.
    VinFrameSearchAutoInfoPageFragment.sOldCanvas = null;
    mRootHandler.sendMessage(mMessage);
  }

  /**
   * region: Public methods
   */
  public VinFrameSearchAutoInfoPageHeaderViewHolder setRootHandler(Handler rootHandler) {
    // Only the first handler is kept.
    if (mRootHandler == null) mRootHandler = rootHandler;
    return this;
  }
  //endregion
}
