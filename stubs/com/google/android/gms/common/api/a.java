package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Api token (Play Games sign-in is not rebuilt): names an API
 * that a client is built with.
 */
public class a {
}
