/*
 * Pairs one data object with the listener that renders its view holder, plus layout hints. These
 * are a column count defaulting to 1, an offset and a unique-view-type flag. The view type comes
 * from the listener's runtime class, so entries sharing a listener class share a type unless their
 * offsets differ.
 */
package com.melmenix.library.helpers;

//Hold information about the data add on RecyclerView

public class RecycleAdapterParams {
    private Object dataObject;
    private MultiListInterfaces.OnRecycleViewHolderListner onGetViewCalledListner;
    /**
     * Copied onto each expanded entry when RecycleAdapterParamInfo flattens List data.
     */
    private int numOfColumn = 1;
    private boolean isParamViewTypeUnique = false;
    private int offset = 0;

    public RecycleAdapterParams(Object dataObject, MultiListInterfaces.OnRecycleViewHolderListner onGetViewCalledListner) {
        this.dataObject = dataObject;
        this.onGetViewCalledListner = onGetViewCalledListner;
    }

    public Object getDataObject() {
        return dataObject;
    }

    public int getNumOfColumn() {
        return numOfColumn;
    }

    public MultiListInterfaces.OnRecycleViewHolderListner getViewClassName() {
        return onGetViewCalledListner;
    }

    public boolean isParamViewTypeUnique() {
        return isParamViewTypeUnique;
    }

    // view type derived from the listener's class, shifted by the offset.
    public int paramViewType() {
        // Example: listeners of one class with offsets 0 and 1 give types h and h+1, where h is
        // that class's hash code. A null listener throws here.
        return getViewClassName().getClass().hashCode() + offset;
    }

    public void setDataObject(Object dataObject) {
        this.dataObject = dataObject;
    }

    public void setNumOfColumn(int numOfColumn) {
        this.numOfColumn = numOfColumn;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setParamViewTypeUnique(boolean paramViewTypeUnique) {
        isParamViewTypeUnique = paramViewTypeUnique;
    }
}
