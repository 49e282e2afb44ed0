/*
 * Maps a video-play layout straight onto ViewDataBinding, without an abstract base class.
 * mapBindings fills a 7-slot array; slots 1 to 6 become six public final fields, and the
 * FrameLayout root at slot 0 only has its tag cleared. It keeps the same one-bit dirty cycle as
 * the other bindings: invalidateAll sets the bit and executeBindings clears it. setVariable
 * rejects every variable.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvevel.bombaytimes.R;
import com.sybezo.imageloader.TOIImageView;

/**
 * Binds activity_video_play: the player container, the video's image, a progress bar, headline,
 * duration and the list of other videos.
 */
public class ProgressBarBindingImpl extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers also fix which field each view lands in, because the constructor reads fixed
     * indices from the mapped array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.video_container, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.thumbnail, 3);
        sViewsWithIds.put(R.id.tv_headline, 4);
        sViewsWithIds.put(R.id.tv_duration, 5);
        sViewsWithIds.put(R.id.ll_other_videos, 6);
    }
    /**
     * Assigned once in the constructor and read directly by callers. A view id absent from the
     * layout leaves its slot, and so its field, null.
     */
    public final FrameLayout videoContainer;
    public final ProgressBar progressBar;
    public final TOIImageView thumbnail;
    public final TextView tvHeadline;
    public final TextView tvDuration;
    public final LinearLayout llOtherVideos;

    /**
     * All bits start set, so hasPendingBindings is true even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ProgressBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the array size: the highest slot, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProgressBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange below
        // always returns false.
        super(bindingComponent, root, 0);
        this.videoContainer = (FrameLayout) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
        this.thumbnail = (TOIImageView) bindings[3];
        this.tvHeadline = (TextView) bindings[4];
        this.tvDuration = (TextView) bindings[5];
        this.llOtherVideos = (LinearLayout) bindings[6];
        ((FrameLayout) bindings[0]).setTag(null);
        // The root must be a FrameLayout, since slot 0 is cast to one before setRootTag attaches
        // this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions: clearing the flags ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns false for every id, so any attempt to set a variable is reported as not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
