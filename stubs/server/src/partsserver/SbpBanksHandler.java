// Stand-in for the SBP bank list (https://qr.nspk.ru/proxyapp/c2bmembers.json): the banks that take SBP payments, from data/sbp_banks.json.
package partsserver;

import java.util.Map;

/** The dictionary as the bank sheet reads it (BankDictionaryDTO): each bank's name, logo, app package and link scheme. */
final class SbpBanksHandler {

    private SbpBanksHandler() {
    }

    static void routes(Router r, Map<String, Object> dictionary) {
        r.site("qr.nspk.ru", "GET", "proxyapp/c2bmembers.json", (ex, c) -> dictionary);
    }
}
