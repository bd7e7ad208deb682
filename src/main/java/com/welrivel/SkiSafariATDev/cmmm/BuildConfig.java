package com.welrivel.SkiSafariATDev.cmmm;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
