package com.obviren.xiaochu;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
