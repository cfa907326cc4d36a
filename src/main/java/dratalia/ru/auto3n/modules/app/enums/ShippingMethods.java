/*
 * Maps each shipping method to the Android string resource for its subheading; UNDEFINED has no
 * resource.
 */
package dratalia.ru.auto3n.modules.app.enums;

import dratalia.ru.auto3n.R;

public enum ShippingMethods {
    POST,
    COURIER,
    SELF,
    UNDEFINED;

    public int getResourseString() {
        switch (this) {
            case POST:
                return R.string.string__shipping_method_page_fragment__subhead_post;
            case COURIER:
                return R.string.string__shipping_method_page_fragment__subhead_courier;
            case SELF:
                return R.string.string__shipping_method_page_fragment__subhead_self;
        }
        // UNDEFINED reaches here and gets 0, which Android treats as no resource, so resolving it
        // with getString throws Resources.NotFoundException. Callers that may hold UNDEFINED need
        // to test for 0 first.
        return 0;
    }
}
