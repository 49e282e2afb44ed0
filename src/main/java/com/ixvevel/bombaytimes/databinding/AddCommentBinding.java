/*
 * Exposes the views of an add-comment screen: a text field with a submit icon, a toolbar and an
 * error panel from included layouts, a progress bar, an empty-state text and a content container.
 * A subclass maps the layout and passes each piece in. The two included layouts arrive as bindings
 * of their own rather than as plain views.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AddCommentBinding extends ViewDataBinding {

    public final ViewErrorBinding viewError;
    public final EditText etAddComment;
    public final ImageView ivSubmitComment;
    public final RelativeLayout llAddComment;
    public final LinearLayout llContainer;
    public final TextView noDataFound;
    public final ProgressBar progressBar;
    public final ToolbarBinding toolbarBinding;
    public final View toolbarShadow;
    public final View separator;

    protected AddCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewErrorBinding viewError, EditText etAddComment,
            ImageView ivSubmitComment, RelativeLayout llAddComment, LinearLayout llContainer,
            TextView noDataFound, ProgressBar progressBar,
            ToolbarBinding toolbarBinding, View toolbarShadow, View separator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewError = viewError;
        // Marks the error binding as contained in this one, so its rebind requests are routed
        // through this parent.
        setContainedBinding(viewError);
        this.etAddComment = etAddComment;
        this.ivSubmitComment = ivSubmitComment;
        this.llAddComment = llAddComment;
        this.llContainer = llContainer;
        this.noDataFound = noDataFound;
        this.progressBar = progressBar;
        this.toolbarBinding = toolbarBinding;
        // The toolbar binding is linked the same way as the error binding.
        setContainedBinding(toolbarBinding);
        this.toolbarShadow = toolbarShadow;
        this.separator = separator;
    }

    /**
     * No variables are declared, so any id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
