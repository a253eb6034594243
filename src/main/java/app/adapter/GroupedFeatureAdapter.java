/*
 * Turns a list of feature beans into RecyclerView rows: each feature gets one header row, plus one
 * child row when it is expanded. rebuildSections fills one SectionItem per feature with an
 * expanded count of 0 or 1, and getItemCount rebuilds them first whenever dirty is set. Every
 * position lookup walks the sections adding up row counts, which is how view types, layouts and
 * grid spans are picked for a flat position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ellerix.mirrorto.R;
import com.ellerix.mirrorto.activity.FeatureActivity;
import com.ellerix.mirrorto.bean.FeatureBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.FeatureAdapter;
import app.holder.FeatureViewHolder;
import app.section.SectionItem;

/**
 * A concrete subclass must also be a FeatureAdapter, because rebuildSections casts this to that
 * type.
 */
public abstract class GroupedFeatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public FeatureActivity context;
    /**
     * Set when the features change; the next getItemCount call rebuilds the sections, and the
     * rebuild clears the flag.
     */
    public boolean dirty;
    /**
     * Last position passed to getItemViewType. onCreateViewHolder reads it to choose a layout, so
     * the layout is right only when that call was for the holder now being created.
     */
    public int currentPosition;
    /**
     * The IDs of integer resources, not their values, serve as view type codes, so the four codes
     * are distinct.
     */
    public static final int TYPE_HEADER = R.integer.type_header;
    public static final int TYPE_FOOTER = R.integer.type_footer;
    public static final int TYPE_CHILD = R.integer.type_child;
    public static final int TYPE_EMPTY = R.integer.type_empty;
    public ArrayList<SectionItem> sections;

    // A section takes one row for its header plus one row per expanded child.
    public final int getSectionItemCount(int i) {
        if (i < 0 || i >= this.sections.size()) {
            return 0;
        }
        return 1 + this.sections.get(i).expanded;
    }

    /**
     * Sums the rows of sections 0 to i-1 and stops at the list end. With expanded counts 1, 0, 1
     * it returns 3 for i = 2 and 5 for i = 3.
     */
    public final int getItemCountBefore(int i) {
        int size = this.sections.size();
        int count = 0;
        for (int index = 0; index < size && index < i; index++) {
            count += getSectionItemCount(index);
        }
        return count;
    }

    public final void prepareSection(int sectionIndex, int position) {
        if (sectionIndex >= 0 && sectionIndex < this.sections.size()) {
            int itemCountBefore = getItemCountBefore(sectionIndex + 1);
            SectionItem sectionItem = this.sections.get(sectionIndex);
            int expanded = sectionItem.expanded;
        }
    }

    /**
     * Returns the section whose row range holds position, or -1 past the last row. With counts 1,
     * 0, 1 the rows end at 2, 3 and 5, so position 2 maps to section 1.
     */
    public final int getSectionIndex(int position) {
        int size = this.sections.size();
        int end = 0;
        for (int index = 0; index < size; index++) {
            end += getSectionItemCount(index);
            if (position < end) {
                return index;
            }
        }
        return -1;
    }

    /**
     * In each section the first row is the header and the next expanded rows are children. With
     * counts 1, 0, 1, positions 0, 2 and 3 are headers, 1 and 4 are children, and 5 gives
     * TYPE_EMPTY.
     */
    public final int getPositionType(int position) {
        int size = this.sections.size();
        int end = 0;
        for (int index = 0; index < size; index++) {
            int headerEnd = end + 1;
            if (position < headerEnd) {
                return TYPE_HEADER;
            }
            end = headerEnd + this.sections.get(index).expanded;
            if (position < end) {
                return TYPE_CHILD;
            }
        }
        return TYPE_EMPTY;
    }

    public final void rebuildSections() {
        // Cleared first so the sections match the current features one to one.
        this.sections.clear();
        List features = ((FeatureAdapter) this).getFeatures();
        int size = features.size();
        for (int i = 0; i < size; i++) {
            SectionItem sectionItem = new SectionItem();
            sectionItem.expanded = ((FeatureBean) features.get(i)).isExpand() ? 1 : 0;
            this.sections.add(sectionItem);
        }
        this.dirty = false;
    }

    @Override
    public final int getItemCount() {
        // The lazy rebuild keeps the row count in step with the features after a change marks the
        // adapter dirty.
        if (this.dirty) {
            rebuildSections();
        }
        // Total rows of all sections; an empty feature list gives 0.
        int itemCountBefore = getItemCountBefore(this.sections.size());
        if (itemCountBefore > 0) {
            return itemCountBefore;
        }
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Saved for onCreateViewHolder, which receives only the type code.
        this.currentPosition = position;
        int sectionIndex = getSectionIndex(position);
        int positionType = getPositionType(position);
        if (positionType == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        if (positionType == TYPE_FOOTER) {
            return TYPE_FOOTER;
        }
        if (positionType == TYPE_CHILD) {
            prepareSection(sectionIndex, position);
            return TYPE_CHILD;
        }
        return super.getItemViewType(position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Builds the sections before the first layout asks for a count.
        rebuildSections();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final FeatureActivity feature = context;
        if (viewType == TYPE_EMPTY) {
            return new FeatureViewHolder(LayoutInflater.from(feature).inflate(R.layout.group_adapter_default_empty_view, parent, false));
        }
        // The layout follows the row kind at currentPosition, not viewType: header rows get the
        // parent layout and child rows the second layout.
        int positionType = getPositionType(this.currentPosition);
        return new FeatureViewHolder(
                LayoutInflater.from(feature).inflate(
                        positionType == TYPE_HEADER ? com.ellerix.mirrorto.R.layout.layout_feature_parent :
                        positionType == TYPE_FOOTER ? com.ellerix.mirrorto.R.layout.layout_feature_parent :
                        positionType == TYPE_CHILD ? com.ellerix.mirrorto.R.layout.layout_feature_second : 0,
                        parent, false
                )
        );
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only StaggeredGridLayoutManager params carry the full-span flag; holders with other params are left unchanged.
        if (!(holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) return;
        int position = holder.getLayoutPosition();
        // Header rows span every column of a staggered grid, while child rows take a single
        // column.
        if (getPositionType(position) == TYPE_HEADER || getPositionType(position) == TYPE_FOOTER) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }
}
