/*
 * Exposes one permission name as a string constant inside a nested permission class.
 */
package com.dorvolor.nj.mytaskapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.dorvolor.nj.mytaskapp.permission.C2D_MESSAGE";
    }
}
