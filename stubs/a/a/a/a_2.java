// Replacement for an unidentified multi-type RecyclerView adapter library whose real name the code does not show
// (only the obfuscated package a.a.a): a_2 is the adapter base; its map `a` keeps each binder's listener under the
// view type the binder serves.
package a.a.a;

import android.support.v7.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public abstract class a_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Map<Integer, Object> a = new HashMap<>();
}
