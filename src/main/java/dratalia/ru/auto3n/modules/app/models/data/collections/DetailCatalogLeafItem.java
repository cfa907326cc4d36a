/*
 * A detail catalog list entry that wraps one VinFrameAuto3NDetailInfo with a nesting level, and
 * always reports DETAIL_CATALOG_LEAF_ITEM as its state.
 */
package dratalia.ru.auto3n.modules.app.models.data.collections;

public class DetailCatalogLeafItem implements DetailCatalogItem {
  private static final States DCLI_STATE = States.DETAIL_CATALOG_LEAF_ITEM;

  private VinFrameAuto3NDetailInfo mDetailInfo;

  /**
   * -1 until setLevel is called; nothing here checks the range of the level.
   */
  private int mLevel = -1;
  private boolean isNeedDownLine = false;
  private boolean isNeedUpLine = false;

  public DetailCatalogLeafItem() {
  }

  public DetailCatalogLeafItem(VinFrameAuto3NDetailInfo detailInfo) {
    mDetailInfo = detailInfo;
  }

  public VinFrameAuto3NDetailInfo getData() {
    return mDetailInfo;
  }

  public int getLevel() {
    return mLevel;
  }

  public void setData(VinFrameAuto3NDetailInfo detailInfo) {
    mDetailInfo = detailInfo;
  }

  public void setLevel(int level) {
    mLevel = level;
  }

  @Override
  public States getState() {
    return DCLI_STATE;
  }
}
