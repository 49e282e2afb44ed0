/*
 * Holds direct references to the views of an action row: comment, share and bookmark entries, each
 * with its own layout, plus a title. A subclass maps the layout and hands each view to the
 * constructor, which stores it in a final field. The class declares no bindable variables.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionBarItemBinding extends ViewDataBinding {

    public final ImageView ivBookmark;
    public final ImageView ivComment;
    public final LinearLayout llBookmark;
    public final LinearLayout llComment;
    public final LinearLayout llShare;
    public final LinearLayout rootLayout;
    public final TextView tvBookmark;
    public final TextView tvComment;
    public final TextView title;

    protected ActionBarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBookmark, ImageView ivComment,
            LinearLayout llBookmark, LinearLayout llComment, LinearLayout llShare,
            LinearLayout rootLayout, TextView tvBookmark, TextView tvComment, TextView title) {
        // The base constructor receives the binding component, the root view and how many
        // observable fields the subclass tracks. Every view field is assigned only after it
        // returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBookmark = ivBookmark;
        this.ivComment = ivComment;
        this.llBookmark = llBookmark;
        this.llComment = llComment;
        this.llShare = llShare;
        this.rootLayout = rootLayout;
        this.tvBookmark = tvBookmark;
        this.tvComment = tvComment;
        this.title = title;
    }

    /**
     * No variable is declared, so every variable id is refused with false and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
