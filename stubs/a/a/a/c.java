// Replacement for an unidentified multi-type RecyclerView adapter library (obfuscated package a.a.a): c<L> is a
// binder handle through which a listener is given to the adapter.
package a.a.a;

public interface c<L> {
    void setFilterListener(L listener);
}
