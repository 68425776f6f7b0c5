// Replacement for an unidentified multi-type RecyclerView adapter library (obfuscated package a.a.a): b<T, L> is an
// item binder. a(LayoutInflater, ViewGroup) makes the item view, a(T) binds an item; b() is the bound item, c() the
// item view, d() the listener the adapter keeps for this binder's view type. a(adapter, parent, viewType) makes the
// holder (b.a_2), whose a() is the binder; b(Object) sets the item and binds it.
package a.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class b<T, L> {
    private a.a.a.a_2 adapter;
    private int viewType;
    private View itemView;
    private T item;

    public abstract View a(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public abstract void a(T item);

    public a_2 a(a.a.a.a_2 adapter, ViewGroup parent, int viewType) {
        this.adapter = adapter;
        this.viewType = viewType;
        this.itemView = a(LayoutInflater.from(parent.getContext()), parent);
        return new a_2(itemView, this);
    }

    @SuppressWarnings("unchecked")
    public void b(Object item) {
        this.item = (T) item;
        a(this.item);
    }

    public T b() {
        return item;
    }

    public View c() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public L d() {
        return adapter == null ? null : (L) adapter.a.get(viewType);
    }

    public static class a_2 extends RecyclerView.ViewHolder {
        private final b<?, ?> binder;

        public a_2(View itemView, b<?, ?> binder) {
            super(itemView);
            this.binder = binder;
        }

        public b<?, ?> a() {
            return binder;
        }
    }
}
