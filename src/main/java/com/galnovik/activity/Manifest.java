/*
 * Declares one permission name string in a nested permission class.
 */
package com.galnovik.activity;

public final class Manifest {
    public static final class permission {
        public static final String activity="getui.permission.GetuiService.com.galnovik.activity";
    }
}
