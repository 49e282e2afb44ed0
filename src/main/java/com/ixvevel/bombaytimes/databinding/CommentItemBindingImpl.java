/*
 * Binds a comment row that has no included layouts, no variables and no watched fields.
 * mapBindings fills 23 slots from the id table, and the private constructor casts them into the
 * base class's view fields. The dirty flag only records that a rebind was requested, and
 * invalidateAll runs last so the first pass sees every field set.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvevel.bombaytimes.R;
import com.sybezo.imageloader.CircularImageView;

public class CommentItemBindingImpl extends CommentItemBaseBinding {
    /**
     * Null because this layout includes no other layout, so mapBindings fills slots only from ids
     * and tags.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray				sViewsWithIds;

    private long	mDirtyFlags	= -1L;

    static {
        // Ids fill slots 1 to 22 and slot 0 is the root, so mapBindings is asked for 23 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tiv_profile_pic, 1);
        sViewsWithIds.put(R.id.tv_user_name, 2);
        sViewsWithIds.put(R.id.ll_dateline, 3);
        sViewsWithIds.put(R.id.tv_dateline, 4);
        sViewsWithIds.put(R.id.ll_rating, 5);
        sViewsWithIds.put(R.id.tv_rating, 6);
        sViewsWithIds.put(R.id.tv_comment_text, 7);
        sViewsWithIds.put(R.id.tv_read_more_less, 8);
        sViewsWithIds.put(R.id.ll_count, 9);
        sViewsWithIds.put(R.id.ll_upvote, 10);
        sViewsWithIds.put(R.id.iv_upvote, 11);
        sViewsWithIds.put(R.id.tv_upvote, 12);
        sViewsWithIds.put(R.id.ll_downvote, 13);
        sViewsWithIds.put(R.id.iv_downvote, 14);
        sViewsWithIds.put(R.id.tv_downvote, 15);
        sViewsWithIds.put(R.id.ll_reply, 16);
        sViewsWithIds.put(R.id.iv_reply, 17);
        sViewsWithIds.put(R.id.tv_reply, 18);
        sViewsWithIds.put(R.id.ll_flag, 19);
        sViewsWithIds.put(R.id.iv_flag, 20);
        sViewsWithIds.put(R.id.tv_flag, 21);
        sViewsWithIds.put(R.id.divider, 22);
    }

    public CommentItemBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, CommentItemBindingImpl.sIncludes,
                CommentItemBindingImpl.sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Only the flag is cleared; this pass writes no view values.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    private CommentItemBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                   final Object[] array) {
        // Casts follow the slot table. For example, R.id.tv_comment_text maps to 7, so array[7] is
        // passed as a TextView, and array[0], the root, is the LinearLayout used below as
        // comment_layout.
        super(bindingComponent, root, 0, (View) array[22], (LinearLayout) array[0], (ImageView) array[14],
                (ImageView) array[20], (ImageView) array[17], (ImageView) array[11], (LinearLayout) array[9],
                (LinearLayout) array[3], (LinearLayout) array[13], (LinearLayout) array[19], (LinearLayout) array[5],
                (LinearLayout) array[16], (LinearLayout) array[10],
                (CircularImageView) array[1], (TextView) array[7],
                (TextView) array[4], (TextView) array[15], (TextView) array[21],
                (TextView) array[6], (TextView) array[8], (TextView) array[18],
                (TextView) array[12], (TextView) array[2]);
        // Slot 0 was found by its tag rather than an id, and the tag is cleared now that the view
        // is held.
        comment_layout.setTag((Object) null);
        this.setRootTag(root);
        // Called last, so every field is set before a rebind is scheduled.
        this.invalidateAll();
    }
}
