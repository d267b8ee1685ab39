/*
 * Stand-in for the push SDK's parts that PushActivity calls (no registry serves them in this form):
 * only the members that PushActivity calls.
 */
package cn.jpush.android.data;

import java.io.Serializable;

/** A push message: c is its id, o its type (0 a page shown full screen). */
public class c implements Serializable {
    public String c;
    public int o;
}
