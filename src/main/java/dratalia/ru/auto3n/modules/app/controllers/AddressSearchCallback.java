/*
 * Callback for an address search: searched receives the found address, and error signals failure
 * without details.
 */
package dratalia.ru.auto3n.modules.app.controllers;

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.address.EAddressInfo;

public interface AddressSearchCallback {

    void searched(EAddressInfo addressInfo);

    void error();

}
