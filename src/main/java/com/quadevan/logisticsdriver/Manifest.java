/*
 * Exposes the app's JPUSH_MESSAGE permission name as a string constant.
 */
package com.quadevan.logisticsdriver;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.quadevan.logisticsdriver.permission.JPUSH_MESSAGE";
  }
}
