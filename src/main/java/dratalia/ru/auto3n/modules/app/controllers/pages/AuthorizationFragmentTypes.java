/*
 * Maps authorization screen modes to int codes and back. byInt turns any unknown code, such as 7
 * or -1, into UNDEFINED. UNDEFINED.toInt returns 0, which byInt also maps back to UNDEFINED.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

public enum AuthorizationFragmentTypes
{
    REGISTRATION(1),
    PASSWORD_RECOVERY(2),
    AUTHORIZATION(3),
    UNDEFINED(0);

    private final int value;

    AuthorizationFragmentTypes(int value)
    {
        this.value = value;
    }

    public int toInt()
    {
        return this.value;
    }

    public static AuthorizationFragmentTypes byInt(int value)
    {
        switch (value)
        {
            case 1:
                return REGISTRATION;
            case 2:
                return PASSWORD_RECOVERY;
            case 3:
                return AUTHORIZATION;
            default:
                return UNDEFINED;
        }
    }
}
