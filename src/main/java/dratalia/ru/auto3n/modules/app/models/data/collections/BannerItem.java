/*
 * Defines the kind of a banner list entry as a States value. Each state converts to an int with
 * toInt and back with byInt, so the kind can be passed around as a plain number.
 */
package dratalia.ru.auto3n.modules.app.models.data.collections;

public interface BannerItem {

  enum States {
    BANNER_ITEM_BANNER(0x00000001),
    BANNER_ITEM_BANNER_DIVIDER(0x00000010),
    BANNER_ITEM_BANNER_CABINET(0x00000011),

    UNDEFINED(0x11111111);

    private final int value;

    States(int value) {
      this.value = value;
    }

    public int toInt() {
      return value;
    }

    /**
     * The cases are the hex values above written in decimal: 0x10 is 16 and 0x11 is 17. Any other
     * int, including UNDEFINED's own value, returns UNDEFINED.
     */
    public static States byInt(int state) {
      switch (state) {
        case 1:
          return BANNER_ITEM_BANNER;
        case 16:
          return BANNER_ITEM_BANNER_DIVIDER;
        case 17:
          return BANNER_ITEM_BANNER_CABINET;
        default:
          return UNDEFINED;
      }
    }
  }

  States getState();
}
