/*
 * A list entry that holds an icon resource id, an integer code and an optional click listener, and
 * always reports BANNER_ITEM_BANNER as its state. setOnClickListener returns the same instance, so
 * it can be chained after a constructor.
 */
package dratalia.ru.auto3n.modules.app.models.data.collections;

import android.view.View;

public class Banner implements BannerItem {

  private static final States BI_STATE = States.BANNER_ITEM_BANNER;

  /**
   * Stays -1 when the icon is not passed to a constructor; code likewise stays 0.
   */
  public int iconId = -1;
  public int code = 0;
  public View.OnClickListener onClickListener;

  public Banner() {}

  public Banner(int iconId) {
    this.iconId = iconId;
  }

  public Banner(int iconId, int code) {
    this.iconId = iconId;
    this.code = code;
  }

  public Banner setOnClickListener(View.OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
    return this;
  }

  @Override
  public States getState() {
    return BI_STATE;
  }

  public int getIconId() {
    return iconId;
  }

  public int getUniqueCode() {
    return code;
  }
}
