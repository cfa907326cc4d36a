package dratalia.ru.auto3n.modules.app.controllers.interfaces;

/**
 * Экраны, для которых пользователю нужен код из СМС.
 */

public interface VerifiableThroughSms {
    /**
     * Code the user entered from the SMS.
     */
    void verifyWithCode(String code);
}
