// Stand-in for the support library's RecyclerView: a vertical list that shows one row per adapter
// item, each made and bound by the adapter.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private a_2 adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHasFixedSize(boolean fixed) {
    }

    public void setLayoutManager(LayoutManager layoutManager) {
    }

    public void setAdapter(a_2 adapter) {
        this.adapter = adapter;
        adapter.a(this);
        showRows();
    }

    void showRows() {
        removeAllViews();
        for (int i = 0; i < adapter.a(); i++) {
            u holder = adapter.a(this, 0);
            holder.position = i;
            adapter.a(holder, i);
            addView(holder.itemView);
        }
    }

    public abstract static class LayoutManager {
    }

    /** The adapter. */
    public abstract static class a_2 {
        private RecyclerView recyclerView;

        /** Item count. */
        public abstract int a();

        /** Makes a row holder. */
        public abstract u a(ViewGroup parent, int viewType);

        /** Binds a row. */
        public abstract void a(u holder, int position);

        /** Attached to a RecyclerView. */
        public void a(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /** Item removed: the rows are shown again. */
        public final void c(int position) {
            if (recyclerView != null) {
                recyclerView.showRows();
            }
        }
    }

    /** The row holder. */
    public abstract static class u {
        public final View itemView;
        int position;

        public u(View itemView) {
            this.itemView = itemView;
        }

        /** The row's adapter position. */
        public final int e() {
            return position;
        }
    }
}
