/*
 * Stand-in for the push SDK's parts that PushActivity calls (no registry serves them in this form):
 * only the members that PushActivity calls.
 */
package cn.jpush.android.data;

/** A page message: a is the page URL, H its display mode, L a local copy's path, p_2 whether it shows full screen. */
public class m extends c {
    public String a;
    public int H;
    public String L;
    public boolean p_2;
}
