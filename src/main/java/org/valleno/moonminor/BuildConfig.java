package org.valleno.moonminor;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
