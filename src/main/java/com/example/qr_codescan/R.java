package com.example.qr_codescan;

public final class R {
  private R() {}

  public static final class color {
    public static final int possible_result_points = 2131100011;

    public static final int result_view = 2131100025;

    public static final int viewfinder_mask = 2131100239;

    private color() {}
  }

  public static final class dimen {
    public static final int activity_horizontal_margin = 2131165262;

    public static final int activity_vertical_margin = 2131165263;

    private dimen() {}
  }

  public static final class drawable {
    public static final int ic_launcher = 2131231308;

    private drawable() {}
  }

  public static final class id {
    public static final int auto_focus = 2131296368;

    public static final int decode = 2131296704;

    public static final int decode_failed = 2131296705;

    public static final int decode_succeeded = 2131296706;

    public static final int encode_failed = 2131296769;

    public static final int encode_succeeded = 2131296770;

    public static final int invite_qrcode = 2131296973;

    public static final int invite_save = 2131296974;

    public static final int invite_title = 2131296975;

    public static final int launch_product_query = 2131297023;

    public static final int preview_view = 2131297334;

    public static final int quit = 2131297498;

    public static final int restart_preview = 2131297562;

    public static final int return_scan_result = 2131297564;

    public static final int viewfinder_view = 2131298173;

    private id() {}
  }

  public static final class layout {
    public static final int activity_capture = 2131492901;

    public static final int activity_qrcode = 2131492924;

    private layout() {}
  }

  public static final class raw {
    public static final int beep = 2131689472;

    public static final int realm_properties = 2131689474;

    private raw() {}
  }

  public static final class string {
    public static final int app_name = 2131755102;

    public static final int hello_world = 2131755361;

    public static final int menu_settings = 2131755587;

    public static final int qrcode_generate = 2131755708;

    public static final int scan_text = 2131755734;

    private string() {}
  }
}
