package com.talrario.gdtfit;

public final class R {
  private R() {}

  public static final class string {
    public static final int app_name = 2131755102;

    private string() {}
  }
}
