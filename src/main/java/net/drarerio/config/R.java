package net.drarerio.config;

public final class R {
  private R() {}

  public static final class string {
    public static final int app_name = 2131820590;
    public static final int google_maps_api_key = 2131820699;
    public static final int string__other_page_fragment_about_app__text_version = 2131821562;

    private string() {}
  }
}
