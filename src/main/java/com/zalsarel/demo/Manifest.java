/*
 * Holds the custom permission name string as a static constant.
 */
package com.zalsarel.demo;

public final class Manifest {

  public static final class permission {
    public static final String TT_PANGOLIN = "com.biaoqing.leyo.openadsdk.permission.TT_PANGOLIN";
  }
}
