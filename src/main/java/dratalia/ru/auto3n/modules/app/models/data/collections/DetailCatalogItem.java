/*
 * Defines the kind of an entry in a detail catalog list as a States value, with toInt and byInt
 * converting between a state and its int code, so the kind can travel as a plain number.
 */
package dratalia.ru.auto3n.modules.app.models.data.collections;

public interface DetailCatalogItem {
  enum States {
    DETAIL_CATALOG_SEARCH_ITEM(0x00000000),
    DETAIL_CATALOG_LEAF_ITEM(0x00000001),
    DETAIL_CATALOG_SUB_NODE_ITEM(0x00000010),
    DETAIL_CATALOG_SEARCH_LEAF_ITEM(0x00000011),

    UNDEFINED(0x11111111);

    private final int value;

    States(int value) {
      this.value = value;
    }

    public int toInt() {
      return value;
    }

    /**
     * The cases are the hex values above in decimal: 0x10 is 16 and 0x11 is 17. Any other int,
     * including UNDEFINED's own value, maps to UNDEFINED.
     */
    public static States byInt(int state) {
      switch (state) {
        case 0:
          return DETAIL_CATALOG_SEARCH_ITEM;
        case 1:
          return DETAIL_CATALOG_LEAF_ITEM;
        case 16:
          return DETAIL_CATALOG_SUB_NODE_ITEM;
        case 17:
          return DETAIL_CATALOG_SEARCH_LEAF_ITEM;
        default:
          return UNDEFINED;
      }
    }
  }

  States getState();
}
