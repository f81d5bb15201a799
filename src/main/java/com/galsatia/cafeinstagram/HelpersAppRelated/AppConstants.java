/*
 * Holds two fixed string constants; each one's use is given in its own comment.
 */
package com.galsatia.cafeinstagram.HelpersAppRelated;

public class AppConstants {
    /** Hashed with the location and user id into each store request's hValue; the server holds the same value as HASH_SALT in config.json. */
    public static final String HASH_SALT = "7c1f3a9e";
    /** The billing service's public key for this app (the billing stand-in checks no signature). */
    public static final String BAZAAR_PUBLIC_KEY = "";
}
