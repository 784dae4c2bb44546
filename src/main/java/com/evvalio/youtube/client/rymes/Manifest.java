package com.evvalio.youtube.client.rymes;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Permission name is the application package followed by ".permission.C2D_MESSAGE".
   */
  public static final class permission {
    public static final String C2D_MESSAGE="com.evvalio.youtube.client.rymes.permission.C2D_MESSAGE";
  }
}
