/*
 * Exposes the two column text views of a table row so callers can set each cell in code. No
 * variables are bound, so setVariable returns false for every id.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * One row of a two-column table (layout tableviewbo).
 */
public abstract class TwoColumnTextBinding extends ViewDataBinding {
    public final TextView tableColumn1;
    public final TextView tableColumn2;

    /**
     * Column 1 comes before column 2, matching slots 1 and 2 in the subclass.
     */
    protected TwoColumnTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView tableColumn1
            , TextView tableColumn2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tableColumn1 = tableColumn1;
        this.tableColumn2 = tableColumn2;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
