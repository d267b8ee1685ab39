/*
 * An empty class with no fields or methods.
 */
package com.obsalin.android.sdk;

public class MySocket {
}
