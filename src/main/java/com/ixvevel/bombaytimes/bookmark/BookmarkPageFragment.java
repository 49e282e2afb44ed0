/*
 * Builds the view for one bookmark page. It inflates a container layout, loads bookmarks of its
 * type from BookmarkManager, and fills a recycler view with one row per bookmark, or shows the
 * no-data view when there are none. Each row pairs a NewsItemViewModel, which receives the shared
 * bookmarks list and its own index, with a section view chosen by a type label. When a row reports
 * removal through OnItemRemovedListener, its adapter entry is dropped, the adapter is notified and
 * the empty state is checked again.
 */
package com.ixvevel.bombaytimes.bookmark;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.library.basemodels.BusinessObject;
import com.ixvevel.bombaytimes.BTApplication;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.databinding.ListProgressBinding;
import com.ixvevel.bombaytimes.ui.SectionViewFactory;
import com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel;
import com.ixvevel.bombaytimes.views.BaseAdapterView;

import java.util.ArrayList;

public class BookmarkPageFragment extends BaseAdapterView {

    public interface OnItemRemovedListener {
        void onItemRemoved(int listPosition);
    }

    private ListProgressBinding binding;
    private SingleItemRecycleAdapter adapter;
    private ArrayList<BusinessObject> bookmarks;
    /**
     * Fixed at construction; it picks both the query ordinal and the section view label.
     */
    private final BookmarkManager.BookmarkType bookmarkType;

    public BookmarkPageFragment(Context context,BookmarkManager.BookmarkType bookmarkType,String path) {
        super(context);
        this.context = context;
        this.bookmarkType = bookmarkType;
        this.navPath=path;
    }

    /**
     * The query result is copied into a new list held in bookmarks, and every view model shares
     * that list.
     */
    private ArrayList<BusinessObject> loadBookmarks(BookmarkManager.BookmarkType bookmarkType) {
        ArrayList<BusinessObject> dbResult = BookmarkManager.getInstance(BTApplication.getInstance().getApplicationContext()).getBookmarks(bookmarkType.ordinal());
        bookmarks = new ArrayList<>();
        bookmarks.addAll(dbResult);
        return bookmarks;
    }

    /**
     * These labels are passed to SectionViewFactory to choose the row view; an unmatched type
     * gives null.
     */
    private String getTypeLabel(BookmarkManager.BookmarkType type) {
        if (type == BookmarkManager.BookmarkType.MOVIEW_REVIEW)
            return "movie reviews";
        if (type == BookmarkManager.BookmarkType.NEWS)
            return "news";
        if (type == BookmarkManager.BookmarkType.PHOTO_STORY)
            return "photostory";
        if (type == BookmarkManager.BookmarkType.PHOTOS)
            return "photo";

        return null;


    }

    private void populateList() {
        RecycleMultiItemView cityListView = new RecycleMultiItemView(this.context);
        adapter = new SingleItemRecycleAdapter();

        final ArrayList<RecycleAdapterParams> list = new ArrayList<>();

        SectionViewFactory sectionViewFactory = new SectionViewFactory(this.context);
        // One adapter entry is made per bookmark, and index i tells the view model which element
        // of bookmarks it shows.
        for (int i = 0; i < bookmarks.size(); i++) {
            final BaseAdapterView sec = sectionViewFactory.getViewForSection(getTypeLabel(bookmarkType), null);
            NewsItemViewModel viewModel = new NewsItemViewModel(this.context, i, bookmarks, navPath);
            viewModel.setRemoveListener(new OnItemRemovedListener() {
                @Override
                public void onItemRemoved(int listPosition) {
                    // listPosition indexes the adapter's params list, which starts in the same
                    // order as bookmarks.
                    list.remove(listPosition);
                    adapter.notifyItemHasRemoved(listPosition);
                    updateEmptyState();
                }
            });

            RecycleAdapterParams recycleAdapterParams = new RecycleAdapterParams(viewModel, sec);
            list.add(recycleAdapterParams);
        }

        adapter.setAdapterParams(list);


        cityListView.setAdapter(adapter);
        cityListView.isPullRefrshEnabled(false);
        // The recycler view is attached only if the binding has the container view; the container
        // is cleared first, so repeated calls do not stack lists.
        if (binding.llContainer != null) {
            binding.llContainer.setVisibility(View.VISIBLE);
            binding.llContainer.removeAllViews();
            binding.llContainer.addView(cityListView.getPopulatedView());
        }

    }

    /**
     * The no-data view shows when bookmarks is null or empty, so it depends on bookmarks
     * reflecting any removals.
     */
    private void updateEmptyState() {
        if(bookmarks!=null && bookmarks.size()!=0) {
            binding.noDataFound.setVisibility(View.GONE);
        }
        else {
            binding.noDataFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The binding is created only when convertView is null, and BookMarkActivity always passes
     * null, so each call inflates a new layout. Bookmarks load only once for each instance.
     */
    public View createView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = super.inflate(R.layout.layout_recycler_container, parent);
            binding = (ListProgressBinding) androidx.databinding.DataBindingUtil.bind(convertView);
        }

        if(bookmarks == null) {
            bookmarks = loadBookmarks(bookmarkType);
        }
        // The progress bar is hidden right away because the bookmarks are read synchronously
        // above.
        binding.progressBar.setVisibility(View.GONE);
        if (bookmarks != null && bookmarks.size() > 0) {

            populateList();
        } else {
            updateEmptyState();
        }
        return convertView;
    }
}
