package dratalia.ru.auto3n;

public final class BuildConfig {
    public static final String APPLICATION_ID = "dratalia.ru.auto3n";
    public static final String BUILD_TYPE = "r";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 91;
    public static final String VERSION_NAME = "5.2.1";
}
