package com.tencent.tmgp.snquMJchess;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
