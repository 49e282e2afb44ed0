/*
 * Fills LoginFormBinding from 15 view slots: the FrameLayout root at 0, held as container; the
 * frame at 1 that hosts the included offline_alfa_view layout, whose binding fills slot 2; and
 * id-mapped views at 3 to 14. No fields are watched, so the dirty flag only records invalidation.
 * Every pass, pending check and invalidation is passed on to the included binding.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.views.ProgressButton;
import com.sybezo.reader.activities.login.views.TOIInputView;
import com.sybezo.reader.activities.login.views.TOITextView;

public class LoginFormBindingImpl extends LoginFormBinding {
    /**
     * Created in its declaration so that the static block at the end of the class, which runs
     * after it, can fill it.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(15);

    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout mainFrame;

    /**
     * The included layout's binding, kept private here; the constructor registers it as a child.
     */
    @NonNull
    private final ViewBaseBinding offlineAlfaView;

    private long mDirtyFlags = -1L;

    public LoginFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Only the child's pass runs; this binding writes no view values of its own.
        ViewDataBinding.executeBindingsOn(this.offlineAlfaView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending here.
        if (this.offlineAlfaView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.offlineAlfaView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    private LoginFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot table. For example, R.id.btn_login maps to 9, so bindings[9]
        // becomes btnLogin.
        super(bindingComponent, root, 0, (ProgressButton) bindings[9], (ProgressButton) bindings[3], (ProgressButton) bindings[4], (FrameLayout) bindings[0], (TOIInputView) bindings[5], (TOIInputView) bindings[6], (LinearLayout) bindings[10], (TOITextView) bindings[8], (TOITextView) bindings[13], (TOITextView) bindings[14], (TOITextView) bindings[12], (TextView) bindings[7], (TOITextView) bindings[11]);
        // Slots 0 and 1 were found by tag, not id, and each tag is cleared once the view is held.
        this.container.setTag(null);
        this.mainFrame = (FrameLayout) bindings[1];
        this.mainFrame.setTag(null);
        this.offlineAlfaView = (ViewBaseBinding) bindings[2];
        // This binding becomes the child's container, so the child's rebind requests go through
        // it.
        setContainedBinding(this.offlineAlfaView);
        setRootTag(root);
        // Runs last, after every field and the child are set, so the first pass sees them all.
        invalidateAll();
    }

    static {
        sIncludes.setIncludes(1, new String[]{"offline_alfa_view"}, new int[]{2}, new int[]{R.layout.offline_alfa_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_login_fb, 3);
        sViewsWithIds.put(R.id.btn_login_gplus, 4);
        sViewsWithIds.put(R.id.input_email, 5);
        sViewsWithIds.put(R.id.input_password, 6);
        sViewsWithIds.put(R.id.tv_terms, 7);
        sViewsWithIds.put(R.id.tv_conditions, 8);
        sViewsWithIds.put(R.id.btn_login, 9);
        sViewsWithIds.put(R.id.ll_signup_forgot, 10);
        sViewsWithIds.put(R.id.tv_user_name, 11);
        sViewsWithIds.put(R.id.tv_signup, 12);
        sViewsWithIds.put(R.id.tv_forgot_password, 13);
        sViewsWithIds.put(R.id.tv_generate_otp, 14);
    }
}
