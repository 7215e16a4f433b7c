// Stand-in for the obfuscated pull-to-refresh library (n.a.a.a.b, in the manner of ActionBar-PullToRefresh) that
// libmars' PtrFragment and PtrListFragment set up: nothing served answers to these names.
// Its options: how far (a part of the layout's height) a pull must go to start a refresh.
package n.a.a.a.b;

public class g_2 {
    public float refreshScrollDistance = 0.3f;
}
