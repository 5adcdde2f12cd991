package com.quadevan.logisticsdriver;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
