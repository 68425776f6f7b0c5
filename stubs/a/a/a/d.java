// Replacement for an unidentified multi-type RecyclerView adapter library (obfuscated package a.a.a): d picks the view
// type for a data item at a position.
package a.a.a;

public interface d {
    int a(int position, Object data);
}
