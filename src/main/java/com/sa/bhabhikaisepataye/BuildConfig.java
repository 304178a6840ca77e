package com.sa.bhabhikaisepataye;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
}
