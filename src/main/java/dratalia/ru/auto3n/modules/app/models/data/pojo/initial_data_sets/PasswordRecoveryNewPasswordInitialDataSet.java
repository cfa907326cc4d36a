/*
 * Immutable holder of the code, secret and phone number used on the new-password step of password
 * recovery.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

public class PasswordRecoveryNewPasswordInitialDataSet {

    private final String code, secret, phone;

    public PasswordRecoveryNewPasswordInitialDataSet (String code, String secret, String phone) {

        this.code = code;
        this.secret = secret;
        this.phone = phone;
    }

    public String getCode() {

        return code;
    }

    /**
     * Reads the field named secret, which is kept apart from code.
     */
    public String getSecretCode () {

        return secret;
    }

    public String getPhone () {

        return phone;
    }
}
