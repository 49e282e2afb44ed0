/*
 * Flattens adapter entries into one entry per displayed item, while recording the largest column
 * count seen. An entry whose data is a List expands into new entries, one per element, sharing its
 * listener and column count. Any other entry passes through unchanged. The maximum starts at 1 and
 * only grows across calls until the setter resets it, so read it after flattening.
 */
package com.melmenix.library.helpers;

import java.util.ArrayList;
import java.util.List;

// Helper class contains parameters for RecyclerView adapter

public class RecycleAdapterParamInfo {

    /**
     * Stored by reference, so caller changes to the list show up on the next flatten.
     */
    private ArrayList<RecycleAdapterParams> mArrListAdpaterParams;

    private int maxColoumCount = 1;

    public RecycleAdapterParamInfo(ArrayList<RecycleAdapterParams> arrListAdpaterParams) {
        this.mArrListAdpaterParams = arrListAdpaterParams;
    }

    public List<RecycleAdapterParams> getListForSingleItemAdapter() {
        List<RecycleAdapterParams> newList = new ArrayList<RecycleAdapterParams>();

        for (int i = 0; i < mArrListAdpaterParams.size(); i++) {
            RecycleAdapterParams adapterParams = mArrListAdpaterParams.get(i);

            // Example: an entry holding a three-element List with 2 columns yields three entries
            // of 2 columns each. If the maximum was 1, it becomes 2.
            if (adapterParams.getDataObject() instanceof List) {
                List list = (List) adapterParams.getDataObject();
                for (int j = 0; j < list.size(); j++) {
                    // New entries start with offset 0 and the unique flag false; only data,
                    // listener and column count carry over.
                    RecycleAdapterParams item = new RecycleAdapterParams(list.get(j), adapterParams.getViewClassName());

                    if (adapterParams.getNumOfColumn() > maxColoumCount) {
                        maxColoumCount = adapterParams.getNumOfColumn();
                    }

                    item.setNumOfColumn(adapterParams.getNumOfColumn());
                    newList.add(item);
                }
            } else {
                if (adapterParams.getNumOfColumn() > maxColoumCount) {
                    maxColoumCount = adapterParams.getNumOfColumn();
                }

                adapterParams.setNumOfColumn(adapterParams.getNumOfColumn());
                // The same object is added, so later changes to it appear in both lists.
                newList.add(adapterParams);
            }
        }
        return newList;
    }

    public int getMaxColoumCount() {
        return maxColoumCount;
    }

    public void setMaxColoumCount(int maxColoumCount) {
        this.maxColoumCount = maxColoumCount;
    }
}
