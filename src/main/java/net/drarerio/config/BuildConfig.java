package net.drarerio.config;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "net.drarerio.config";
  public static final String BUILD_TYPE = "r";
  public static final String UI_SERVER = "https://api.example";
  public static final String MEDIA_SERVER = "https://media.example";
  public static final String GOOGLE_API_DNS = "https://maps.googleapis.com/maps/api/";
  public static final String ANALITICS_TRACKING_ID = "YOUR_TRACKING_ID";
  public static final String APP_METRICA_API_KEY = "YOUR_APP_METRICA_API_KEY";
  public static final String AUTHORITY = "dratalia.ru.auto3n.provider.GenericFileProvider";
}
