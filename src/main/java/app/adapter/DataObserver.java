package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import app.adapter2.FeatureAdapter;

/**
 * Data observer shared by several targets: kind 0 marks a feature adapter dirty,
 * kind 1 refreshes a sticky header layout and kind 2 forwards changes to a file adapter.
 */
public final class DataObserver extends RecyclerView.AdapterDataObserver {

    /**
     * Kind selects both how target is cast and what each callback does, so target must match kind:
     * 0 a FeatureAdapter, 1 a sticky header view (laid out again), anything else a file adapter
     * (m5.FileAdapter registers it as kind 2).
     */
    public final Object target;
    public final int kind;

    /**
     * A mismatched target is not caught here; it fails with a ClassCastException at the first
     * callback.
     */
    public DataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void onChanged() {
        switch (this.kind) {
            case 0:
                ((FeatureAdapter) this.target).dirty = true;
                return;
            case 1:
                ((View) this.target).requestLayout();
                return;
            // Every kind other than 0 and 1 falls here, so an unexpected kind is treated as a file
            // adapter.
            default:
                ((RecyclerView.Adapter<?>) this.target).notifyDataSetChanged();
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        switch (this.kind) {
            case 0:
                // Kind 0 drops the payload and goes through the two-argument overload, which only
                // marks the adapter dirty.
                onItemRangeChanged(positionStart, itemCount);
                return;
            case 2:
                // The superclass is notified before the change is forwarded, in the same order as
                // the other range callbacks; its payload variant would call the two-argument
                // override, which notifies the file adapter a second time without the payload.
                super.onItemRangeChanged(positionStart, itemCount);
                ((RecyclerView.Adapter<?>) this.target).notifyItemRangeChanged(positionStart, itemCount, payload);
                return;
            // Kind 1 reaches the two-argument override through the superclass, which lays the
            // header out again.
            default:
                super.onItemRangeChanged(positionStart, itemCount, payload);
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        switch (this.kind) {
            case 0:
                ((FeatureAdapter) this.target).dirty = true;
                return;
            case 1:
                ((View) this.target).requestLayout();
                return;
            default:
                super.onItemRangeInserted(positionStart, itemCount);
                ((RecyclerView.Adapter<?>) this.target).notifyItemRangeInserted(positionStart, itemCount);
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        switch (this.kind) {
            case 0:
                ((FeatureAdapter) this.target).dirty = true;
                return;
            case 1:
                ((View) this.target).requestLayout();
                return;
            default:
                super.onItemRangeRemoved(positionStart, itemCount);
                ((RecyclerView.Adapter<?>) this.target).notifyItemRangeRemoved(positionStart, itemCount);
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        switch (this.kind) {
            case 0:
                ((FeatureAdapter) this.target).dirty = true;
                return;
            case 1:
                ((View) this.target).requestLayout();
                return;
            default:
                super.onItemRangeChanged(positionStart, itemCount);
                ((RecyclerView.Adapter<?>) this.target).notifyItemRangeChanged(positionStart, itemCount);
                return;
        }
    }
}
