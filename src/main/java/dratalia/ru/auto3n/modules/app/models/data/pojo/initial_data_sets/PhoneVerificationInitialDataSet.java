/*
 * Immutable holder of phone-verification inputs: the secret code, the phone number, an expiry
 * value and the kind of code-entry page to show.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationByPhoneEnterCodePageFragment;

public class PhoneVerificationInitialDataSet {

    private final String secretCode, phone;
    private final long expiredAt;
    private final AuthorizationByPhoneEnterCodePageFragment.FragmentTypes fragmentType;

    public PhoneVerificationInitialDataSet (String secretCode, String phone,
                                            long expiredAt, AuthorizationByPhoneEnterCodePageFragment.FragmentTypes fragmentType) {

        this.secretCode = secretCode;
        this.phone = phone;
        this.expiredAt = expiredAt;
        this.fragmentType = fragmentType;
    }

    public String getSecretCode() {

        return secretCode;
    }

    public String getPhone() {

        return phone;
    }

    /**
     * Returns expiredAt unchanged; the class neither converts nor checks it, so its unit comes
     * from whoever constructs the object.
     */
    public long getExpirationTerm () {

        return expiredAt;
    }

    public AuthorizationByPhoneEnterCodePageFragment.FragmentTypes getFragmentType() {

        return fragmentType;
    }
}
