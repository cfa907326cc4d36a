/*
 * Picks a drawable for a shipping method, first from its shipping id and, failing that, from its
 * company id. It also tells whether a company id is 5 or 8. The numeric ids overlap: 5 is both
 * AUTO3N_5 and AUTO3N_SELF_COMPANY_ID, 8 is both AUTO3N_8 and AUTO3N_COURIER_COMPANY_ID, and 9 is
 * SDEK. The same number can therefore match in either lookup step.
 */
package dratalia.ru.auto3n.modules.app.utils;

import dratalia.ru.auto3n.R;

public class ShippingMethodsUtils {

  public static final int IML = 6;
  public static final int PICKPOINT = 2;

  public static final int AUTO3N_COURIER_ID = 153;
  public static final int AUTO3N_COURIER_COMPANY_ID = 8;
  public static final int AUTO3N_SELF_ID = 90;
  public static final int AUTO3N_SELF_COMPANY_ID = 5;
  public static final int IML_ID = 204;
  public static final int IML_COURIER_ID = 187;
  public static final int SDEK_ID = 155;
  public static final int SDEK_COURIER_ID = 154;
  public static final int PICKPOINT_ID = 10;
  public static final int SDEK = 9;
  public static final int AUTO3N_5 = 5;
  public static final int AUTO3N_8 = 8;
  public static final int AUTO3N_4 = 4;
  public static final int SHIPTOR_COMPANY_ID = 11;
  public static final int YANDEX_GO = 14;
  public static final int POST_COURIER_ID = 9000;
  public static final int POST_SIMPLE_PARCEL_ID = 2000;

  /**
   * Returns true only for company ids 5 and 8. Company 4 is not counted, even though getIconResId
   * gives it the same icon.
   */
  public static boolean isAuto3N(int companyId) {
    return companyId == AUTO3N_SELF_COMPANY_ID || companyId == AUTO3N_COURIER_COMPANY_ID;
  }

  public static int getIconResId(int shippingId, int companyId) {

    // The shipping id is checked first and wins. For example, getIconResId(153, 12) returns ic_a3n
    // even though company 12 on its own maps to ic_boxberry.
    switch (shippingId) {
      case IML_ID:
      case IML_COURIER_ID:
      case IML:
        return R.drawable.ic_iml;
      case SDEK_ID:
      case SDEK_COURIER_ID:
      case SDEK:
        return R.drawable.ic_cdek;
      case PICKPOINT_ID:
      case PICKPOINT:
        return R.drawable.ic_pickpoint;
      case AUTO3N_COURIER_ID:
      case AUTO3N_SELF_ID:
      case AUTO3N_8:
        return R.drawable.ic_a3n;
      case POST_COURIER_ID:
      case POST_SIMPLE_PARCEL_ID:
        return R.drawable.drawable__icon__sm_post;
      case YANDEX_GO:
        return R.drawable.ic_yandex_go;
    }

    // Shipping ids 5 and 4 also map to ic_a3n before the company is looked at.
    if (shippingId == AUTO3N_5 || shippingId == AUTO3N_4) {
      return R.drawable.ic_a3n;
    }

    // Reached only when the shipping id matched nothing above. For example, getIconResId(1, 9)
    // passes both shipping checks and returns ic_cdek here through SDEK.
    switch (companyId) {
      case ShippingMethodsUtils.YANDEX_GO:
        return R.drawable.ic_yandex_go;
      case ShippingMethodsUtils.IML:
        return R.drawable.ic_iml;
      case ShippingMethodsUtils.PICKPOINT:
        return R.drawable.ic_pickpoint;
      case ShippingMethodsUtils.SDEK:
        return R.drawable.ic_cdek;
      case ShippingMethodsUtils.AUTO3N_COURIER_COMPANY_ID:
      case ShippingMethodsUtils.AUTO3N_SELF_COMPANY_ID:
      case AUTO3N_4:
        return R.drawable.ic_a3n;
      case 12: // Boxberry
        return R.drawable.ic_boxberry;
      case 13: // Luch
        return R.drawable.ic_luch;
      case SHIPTOR_COMPANY_ID:
        return R.drawable.ic_shiptor;

      // Any unlisted company id ends here; for example, getIconResId(1, 0) returns the
      // unknown-delivery icon.
      default:
        return R.drawable.drawable__icon__unknown_delivery;
    }
  }
}
