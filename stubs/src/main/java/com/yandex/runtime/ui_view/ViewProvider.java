// Stand-in for Yandex MapKit runtime's ViewProvider (not served by any registry here): holds the view
// a placemark (e.g. a cluster) is shown as.
package com.yandex.runtime.ui_view;

import android.view.View;

public final class ViewProvider {
    private final View view;

    public ViewProvider(View view) {
        this.view = view;
    }
}
