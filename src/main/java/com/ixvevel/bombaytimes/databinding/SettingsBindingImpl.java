/*
 * Maps the settings screen into the SettingsBinding fields. The static table gives 43 view ids
 * slots 1 to 43, and mapBindings fills a 44-slot array. The private constructor hands slots 1 to
 * 43 to the superclass in that class's parameter order and keeps the NestedScrollView root from
 * slot 0 locally. No variables or observables exist, so the whole binding state is one dirty bit:
 * invalidateAll sets it and executeBindings clears it. Every read and write of that bit
 * synchronizes on the binding.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;
import com.sybezo.imageloader.CircularImageView;

/**
 * Settings screen binding. The layout binds no variables, so this class only maps views by id and
 * keeps a single dirty bit.
 */
public class SettingsBindingImpl extends SettingsBinding {

    /**
     * Holds the root from slot 0. It is private, and this class uses it only to clear the root's
     * tag.
     */
    private final NestedScrollView scrollView;
    /**
     * No included layouts are declared, so mapBindings finds every view by its id alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the scroll view root, and
     * every slot must be unique and below the count passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every bit starts set, so the binding reports pending work until the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 1 is cast to CircularImageView, and slots 2 and 3 to TextView.
        sViewsWithIds.put(R.id.civ_user_image,1);
        sViewsWithIds.put(R.id.tv_user_name,2);
        sViewsWithIds.put(R.id.tv_login,3);
        // From slot 4 the entries come in triples, going by the constructor's casts: a
        // RelativeLayout, an ImageView and a TextView, as with rl_my_bookmarks 4, iv_my_bookmarks
        // 5 and tv_my_bookmarks 6.
        sViewsWithIds.put(R.id.rl_my_bookmarks,4);
        sViewsWithIds.put(R.id.iv_my_bookmarks,5);
        sViewsWithIds.put(R.id.tv_my_bookmarks,6);
        sViewsWithIds.put(R.id.rl_notification,7);
        sViewsWithIds.put(R.id.iv_notifications,8);
        sViewsWithIds.put(R.id.tv_push_notification,9);
        sViewsWithIds.put(R.id.rl_image_download,10);
        sViewsWithIds.put(R.id.iv_image_download,11);
        sViewsWithIds.put(R.id.tv_image_download,12);
        sViewsWithIds.put(R.id.rl_download_stories,13);
        sViewsWithIds.put(R.id.iv_download_full_stories,14);
        sViewsWithIds.put(R.id.tv_download_full_stories,15);
        sViewsWithIds.put(R.id.rl_rate,16);
        sViewsWithIds.put(R.id.iv_rate,17);
        sViewsWithIds.put(R.id.tv_rate,18);
        sViewsWithIds.put(R.id.rl_share,19);
        sViewsWithIds.put(R.id.iv_share,20);
        sViewsWithIds.put(R.id.tv_share,21);
        sViewsWithIds.put(R.id.rl_feedback,22);
        sViewsWithIds.put(R.id.iv_feedback,23);
        sViewsWithIds.put(R.id.tv_feedback,24);
        sViewsWithIds.put(R.id.rl_about,25);
        sViewsWithIds.put(R.id.iv_about_us,26);
        sViewsWithIds.put(R.id.tv_about_us,27);
        sViewsWithIds.put(R.id.rl_terms_of_use,28);
        sViewsWithIds.put(R.id.iv_terms_of_use,29);
        sViewsWithIds.put(R.id.tv_terms_of_use,30);
        sViewsWithIds.put(R.id.rl_privacy_policy,31);
        sViewsWithIds.put(R.id.iv_privacy_policy,32);
        sViewsWithIds.put(R.id.tv_privacy_policy,33);
        sViewsWithIds.put(R.id.rl_apps_data,34);
        sViewsWithIds.put(R.id.iv_apps_data,35);
        sViewsWithIds.put(R.id.tv_apps_data,36);
        // After the rl_apps_data triple, slots 37 to 39 hold a Switch, a TextView and a plain
        // View, and the triple pattern resumes at 40. Example: slot 37 becomes the 26th view
        // argument, after one CircularImageView, twelve ImageViews and twelve RelativeLayouts.
        sViewsWithIds.put(R.id.sw_apps_data,37);
        sViewsWithIds.put(R.id.tv_apps_data_sub_heading,38);
        sViewsWithIds.put(R.id.v_apps_data_divider,39);
        sViewsWithIds.put(R.id.rl_logout,40);
        sViewsWithIds.put(R.id.iv_logout,41);
        sViewsWithIds.put(R.id.tv_logout,42);
        // tv_version_no at 43 is the highest slot, so it sets the array size used in the public
        // constructor.
        sViewsWithIds.put(R.id.tv_version_no,43);
    }

    public SettingsBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // 44 is the array size: the highest slot, 43, plus one. A new view at slot 44 needs this
        // raised, or mapping overruns the array.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 44, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Arguments follow the superclass parameter order, not slot order. A cast that does not
        // match the view type at its slot throws ClassCastException. Two same-type views swapped
        // would bind to the wrong fields without any error. Local field count 0 means nothing is
        // observed.
        super(_bindingComponent, _root, 0
                , (CircularImageView) _bindings[1]
                , (ImageView) _bindings[26]
                , (ImageView) _bindings[35]
                , (ImageView) _bindings[14]
                , (ImageView) _bindings[23]
                , (ImageView) _bindings[11]
                , (ImageView) _bindings[41]
                , (ImageView) _bindings[5]
                , (ImageView) _bindings[8]
                , (ImageView) _bindings[32]
                , (ImageView) _bindings[17]
                , (ImageView) _bindings[20]
                , (ImageView) _bindings[29]
                , (RelativeLayout) _bindings[25]
                , (RelativeLayout) _bindings[34]
                , (RelativeLayout) _bindings[13]
                , (RelativeLayout) _bindings[22]
                , (RelativeLayout) _bindings[10]
                , (RelativeLayout) _bindings[40]
                , (RelativeLayout) _bindings[4]
                , (RelativeLayout) _bindings[7]
                , (RelativeLayout) _bindings[31]
                , (RelativeLayout) _bindings[16]
                , (RelativeLayout) _bindings[19]
                , (RelativeLayout) _bindings[28]
                , (Switch) _bindings[37]
                , (TextView) _bindings[27]
                , (TextView) _bindings[36]
                , (TextView) _bindings[38]
                , (TextView) _bindings[15]
                , (TextView) _bindings[24]
                , (TextView) _bindings[12]
                , (TextView) _bindings[3]
                , (TextView) _bindings[42]
                , (TextView) _bindings[6]
                , (TextView) _bindings[33]
                , (TextView) _bindings[9]
                , (TextView) _bindings[18]
                , (TextView) _bindings[21]
                , (TextView) _bindings[30]
                , (TextView) _bindings[2]
                , (TextView) _bindings[43]
                , (View) _bindings[39]
        );
        // Cast to the androidx NestedScrollView rather than the platform ScrollView; a root of any
        // other type throws here.
        this.scrollView = (NestedScrollView) _bindings[0];
        // The root's tag is cleared once the root has been mapped.
        this.scrollView.setTag(null);

        // Registers this binding on the root view, where the data binding library looks it up from
        // the view.
        setRootTag(_root);
        // Marks the binding dirty and schedules the first pass, which has nothing to bind.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. With no variables, any nonzero value just means a pass is
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Requested after leaving the lock; the scheduled pass ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags is read under the lock, and the false return after the block is reached
            // only when that read found zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags is the whole pass.
            // Afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can mark this binding dirty.
        return false;
    }

}
