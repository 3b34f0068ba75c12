/*
 * Binds one news-list row to a NewsElement: setItem or setVariable stores the item and marks it
 * dirty, and the scheduled executeBindings pass copies its title, lead text, category, date and
 * three visibility values into the row's views. Pending work is tracked in the mDirtyFlags bit
 * set, with bit 0x1 for a new item and bit 0x2 for a full rebind, and every read and write of it
 * is done under the object's lock. The constructor maps the views, then calls invalidateAll, so
 * the first pass writes every view even if no item has been set.
 */
package ch.garrenia.zeiterfassung.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.garrenia.zeiterfassung.R;
import ch.garrenia.zeiterfassung.activities.main.news.newsList.NewsElement;

public class ElementNewsListBindingImpl extends ElementNewsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the barrier's resource id to slot 8 of the nine-entry array that mapBindings fills, so
     * the barrier lands at bindings[8] in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.news_list_element_barrier_1, 8);
    }

    public ElementNewsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 matches the array indices 0 to 8 that the private constructor casts into
        // typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ElementNewsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            );
        // Each view that binding writes to has its tag reset to null once the array is built; the
        // barrier is left alone because executeBindings never touches it.
        this.newsListElementBackground.setTag(null);
        this.newsListElementCategory.setTag(null);
        this.newsListElementCategoryWrapper.setTag(null);
        this.newsListElementContent.setTag(null);
        this.newsListElementDate.setTag(null);
        this.newsListElementImageView.setTag(null);
        this.newsListElementTitle.setTag(null);
        this.newsListElementUnreadIndicator.setTag(null);
        // Links the root view to this binding, then invalidateAll below sets the full-rebind bit
        // so the first pass fills the row.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the full-rebind bit
                // 0x2, which the 0x3 mask in executeBindings always matches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether item (0x1) or full rebind (0x2), means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 is taken, and it is cast to NewsElement; for any other id the value
        // is ignored and false is returned so the caller knows it was not applied.
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((NewsElement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable NewsElement Item) {
        // The item is stored before the 0x1 bit is raised, so a binding pass that sees the bit
        // reads the new item and not the old one.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them in one locked step, so a setItem that
        // arrives during this pass raises a fresh bit and schedules another pass rather than being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsElement item = mItem;
        int itemThumbnailVisibility = 0;
        java.lang.String javaLangStringItemTitle = null;
        java.lang.String javaLangStringItemLeadText = null;
        java.lang.String javaLangStringItemCategory = null;
        int itemCategoryVisibility = 0;
        java.lang.String javaLangStringItemDateString = null;
        int itemUnreadIndicatorVisibility = 0;

        // The mask 0x3 matches either bit; for example, after the constructor the flags are 0x2,
        // 0x2 & 0x3 = 0x2, and all seven views are written.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item the locals keep their defaults, so every text is set to null
                // and every visibility stays 0, which equals View.VISIBLE.
                if (item != null) {
                    // read item.thumbnailVisibility
                    itemThumbnailVisibility = item.getThumbnailVisibility();
                    // read item.title
                    javaLangStringItemTitle = item.getTitle();
                    // read item.leadText
                    javaLangStringItemLeadText = item.getLeadText();
                    // read item.category
                    javaLangStringItemCategory = item.getCategory();
                    // read item.categoryVisibility
                    itemCategoryVisibility = item.getCategoryVisibility();
                    // read item.dateString
                    javaLangStringItemDateString = item.getDateString();
                    // read item.unreadIndicatorVisibility
                    itemUnreadIndicatorVisibility = item.getUnreadIndicatorVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsListElementCategory, javaLangStringItemCategory);
            this.newsListElementCategoryWrapper.setVisibility(itemCategoryVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsListElementContent, javaLangStringItemLeadText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsListElementDate, javaLangStringItemDateString);
            this.newsListElementImageView.setVisibility(itemThumbnailVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsListElementTitle, javaLangStringItemTitle);
            this.newsListElementUnreadIndicator.setVisibility(itemUnreadIndicatorVisibility);
        }
    }

    /**
     * Starts with all bits set, but the constructor's call to invalidateAll overwrites this with
     * 0x2 before any binding pass reads it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
