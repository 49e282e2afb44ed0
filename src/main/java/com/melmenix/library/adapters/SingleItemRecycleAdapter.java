/*
 * RecyclerView adapter that turns a list of RecycleAdapterParams into one row per entry of the
 * single-item list that RecycleAdapterParamInfo builds from it. Each row's paramViewType picks an
 * OnRecycleViewHolderListner from a sparse map, and that listener both creates and binds the
 * holder with the row's data object. Every notify method first rebuilds the single-item list, the
 * column info and the map from the caller's list and then notifies, inside
 * RecyclerIlligalCrashHandler. setAdapterParams must run before the adapter is attached, since the
 * count and view types read the rebuilt list.
 */
package com.melmenix.library.adapters;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.melmenix.library.helpers.RecycleAdapterParamInfo;
import com.melmenix.library.helpers.RecycleAdapterParams;

import java.util.ArrayList;
import java.util.List;

public class SingleItemRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set on attach; the retry path of the crash handler posts to it.
     */
    private RecyclerView mRecyclerView;
    /**
     * The caller's own list, kept by reference; editing it and then calling a notify method
     * rebuilds the rows from the edited list.
     */
    private ArrayList<RecycleAdapterParams> mArrListAdpaterParams;
    private RecycleAdapterParamInfo mAdapterParamInfo;
    /**
     * Flattened rows; positions in every other method index this list.
     */
    private List<RecycleAdapterParams> mArrListSingleItemAdpaterParams;
    private SparseBooleanArray mSelectedItems;
    private boolean isScrolling = false;
    /**
     * Maps each view type to the listener that creates and binds holders of that type.
     */
    private SparseArray<MultiListInterfaces.OnRecycleViewHolderListner> recycleViewHolderListnerSparseArray = new SparseArray<>();
    /**
     * Offset counter for unique params; it is never reset, so each rebuild hands out new values:
     * two unique params get 99 and 100 on the first rebuild and 101 and 102 on the next.
     */
    private int mRandom = 99;
    private final RecyclerIlligalCrashHandler mRecyclerIlligalCrashHandler = new RecyclerIlligalCrashHandler();


    private List<MultiListInterfaces.OnRecycleViewHolderListner> getListOfViewClassName() {

        List<MultiListInterfaces.OnRecycleViewHolderListner> arrViewClassName = new ArrayList<>();
        MultiListInterfaces.OnRecycleViewHolderListner tmpClass = null;
        for (int i = 0; i < mArrListSingleItemAdpaterParams.size(); i++) {

            MultiListInterfaces.OnRecycleViewHolderListner viewClassName = mArrListSingleItemAdpaterParams.get(i).getViewClassName();

            //If this is same class name that is already exist in our list then avoide the class name/
            if (tmpClass != null && (tmpClass.equals(viewClassName) || arrViewClassName.contains(viewClassName))) {
                continue;
            }

            tmpClass = viewClassName;
            arrViewClassName.add(viewClassName);
        }

        return arrViewClassName;
    }

    private SparseArray<MultiListInterfaces.OnRecycleViewHolderListner> getSparseArrayOfViewClassName() {

        SparseArray<MultiListInterfaces.OnRecycleViewHolderListner> arrViewClassName = new SparseArray<>();

        for (int i = 0; i < mArrListSingleItemAdpaterParams.size(); i++) {

            RecycleAdapterParams recycleAdapterParams = mArrListSingleItemAdpaterParams.get(i);
            MultiListInterfaces.OnRecycleViewHolderListner viewClassName = recycleAdapterParams.getViewClassName();

            // setOffset is called before paramViewType is read below, so the key is taken after
            // the offset is set.
            if (recycleAdapterParams.isParamViewTypeUnique()) {
                recycleAdapterParams.setOffset(mRandom++);
            } else {
                // With this remove and the later append, a repeated view type keeps the listener
                // of its last param.
                arrViewClassName.remove(recycleAdapterParams.paramViewType());
            }

            arrViewClassName.append(recycleAdapterParams.paramViewType(), viewClassName);
        }

        return arrViewClassName;
    }

    private void updateRecyclerAdaptarParams() {
        if (mArrListAdpaterParams == null || mArrListAdpaterParams.size() < 0) {
            return;
        }


        // A fresh info object is built each time, so a value set through setMaxColumnCount lasts
        // only until the next rebuild.
        mAdapterParamInfo = new RecycleAdapterParamInfo(mArrListAdpaterParams);
        mArrListSingleItemAdpaterParams = mAdapterParamInfo.getListForSingleItemAdapter();
        recycleViewHolderListnerSparseArray = getSparseArrayOfViewClassName();
    }

    public Object getItem(int pos) {
        return mArrListSingleItemAdpaterParams.get(pos).getDataObject();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mArrListSingleItemAdpaterParams.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mArrListSingleItemAdpaterParams.get(position).paramViewType();
    }

    public int getMaxColumCount() {
        // Before setAdapterParams there is no info object, and one column is reported.
        if (mAdapterParamInfo == null) {
            return 1;
        }
        return mAdapterParamInfo.getMaxColoumCount();
    }

    public RecycleAdapterParams getRecycleItem(int position) {
        // Positions past the end fall back to the last row, so the grid's span lookup still gets a
        // row; the list must not be empty.
        if (position >= mArrListSingleItemAdpaterParams.size()) {
            return mArrListSingleItemAdpaterParams.get(mArrListSingleItemAdpaterParams.size() - 1);
        }
        return mArrListSingleItemAdpaterParams.get(position);
    }

    /**
     * Rebuilds the params first and then notifies. If an IllegalStateException is thrown, both
     * run again once the RecyclerView's layout pass is over.
     */
    public void notifyDatahasChanged() {

        mRecyclerIlligalCrashHandler.notifyAdapterWhileComputing(mRecyclerView, new RecyclerIlligalCrashHandler.ComputingListener() {
            @Override
            public void notifyAdapter() {
                updateRecyclerAdaptarParams();
                notifyDataSetChanged();
            }
        });

    }


    /**
     * Same rebuild-then-notify step as notifyDatahasChanged; position indexes the rebuilt
     * single-item list.
     */
    public void notifyItemHasChanged(final int position) {

        mRecyclerIlligalCrashHandler.notifyAdapterWhileComputing(mRecyclerView, new RecyclerIlligalCrashHandler.ComputingListener() {
            @Override
            public void notifyAdapter() {
                updateRecyclerAdaptarParams();
                notifyItemChanged(position);
            }
        });

    }

    /**
     * The rebuilt list must already contain the inserted row, so the caller edits its list before
     * calling this.
     */
    public void notifyItemHasInserted(final int position) {

        mRecyclerIlligalCrashHandler.notifyAdapterWhileComputing(mRecyclerView, new RecyclerIlligalCrashHandler.ComputingListener() {
            @Override
            public void notifyAdapter() {
                updateRecyclerAdaptarParams();
                notifyItemInserted(position);
            }
        });


    }

    /**
     * Likewise, the row must already be gone from the caller's list.
     */
    public void notifyItemHasRemoved(final int position) {

        mRecyclerIlligalCrashHandler.notifyAdapterWhileComputing(mRecyclerView, new RecyclerIlligalCrashHandler.ComputingListener() {
            @Override
            public void notifyAdapter() {
                updateRecyclerAdaptarParams();
                notifyItemRemoved(position);
            }
        });


    }

    public void notifyItemRangeHasChanged(final int positionStart, final int itemCount) {

        mRecyclerIlligalCrashHandler.notifyAdapterWhileComputing(mRecyclerView, new RecyclerIlligalCrashHandler.ComputingListener() {
            @Override
            public void notifyAdapter() {
                updateRecyclerAdaptarParams();
                notifyItemRangeChanged(positionStart, itemCount);
            }
        });


    }

    /**
     * positionStart and itemCount refer to the rebuilt single-item list.
     */
    public void notifyItemRangeHasInserted(final int positionStart, final int itemCount) {

        mRecyclerIlligalCrashHandler.notifyAdapterWhileComputing(mRecyclerView, new RecyclerIlligalCrashHandler.ComputingListener() {
            @Override
            public void notifyAdapter() {
                updateRecyclerAdaptarParams();
                notifyItemRangeInserted(positionStart, itemCount);
            }
        });


    }

    /**
     * The removed range must already be absent from the caller's list.
     */
    public void notifyItemRangeHasRemoved(final int positionStart, final int itemCount) {

        mRecyclerIlligalCrashHandler.notifyAdapterWhileComputing(mRecyclerView, new RecyclerIlligalCrashHandler.ComputingListener() {
            @Override
            public void notifyAdapter() {
                updateRecyclerAdaptarParams();
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        });

    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // View type and data are read at the holder's current adapter position rather than from
        // the position argument.
        final int viewType = getItemViewType(holder.getAdapterPosition());
        MultiListInterfaces.OnRecycleViewHolderListner listner = recycleViewHolderListnerSparseArray.get(viewType);
        Object objDataObj = mArrListSingleItemAdpaterParams.get(holder.getAdapterPosition()).getDataObject();
        listner.onBindViewHolder(holder, objDataObj, isScrolling);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so it is a key that the last rebuild put in the
        // map.
        MultiListInterfaces.OnRecycleViewHolderListner listner = recycleViewHolderListnerSparseArray.get(viewType);
        return listner.onCreateHolder(parent, viewType);
    }

    public void setAdapterParams(ArrayList<RecycleAdapterParams> arrListAdpaterParams) {
        // Stores the reference and rebuilds at once; no notification is sent.
        this.mArrListAdpaterParams = arrListAdpaterParams;
        updateRecyclerAdaptarParams();
    }


    public void setMaxColumnCount(int maxColumnCount) {
        // Requires setAdapterParams first; the value is replaced on the next rebuild, and
        // RecycleMultiItemView reads the column count only in setAdapter.
        mAdapterParamInfo.setMaxColoumCount(maxColumnCount);
    }
}
