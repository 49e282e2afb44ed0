/*
 * Base for the list row adapters: it is a LinearLayout that also implements the multi-list holder
 * listener, so a list can ask it to create and bind rows. The constructor caches a LayoutInflater
 * and the screen width from DeviceResourceManager for subclasses to use. Subclasses override
 * onCreateHolder to inflate a row through inflate and onBindViewHolder to fill it. The defaults
 * here return a null holder and bind nothing.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.library.basemodels.BusinessObject;
import com.library.util.DeviceResourceManager;

public class BaseAdapterView extends LinearLayout implements View.OnClickListener, MultiListInterfaces.OnRecycleViewHolderListner {
    BusinessObject businessObject;
    public LayoutInflater inflater = null;
    protected String navPath;
    DeviceResourceManager deviceResourceManager;
    protected Context context;
    int screenWidth;

    public BaseAdapterView(Context context) {
        super(context);
        getClass().getSimpleName();
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        deviceResourceManager = new DeviceResourceManager(this.context);
        screenWidth = deviceResourceManager.getScreenWidth();
    }

    /**
     * With a null parent, this LinearLayout is passed as the root only so the row's layout params
     * can be resolved. Because attachToRoot is false in both branches, the row is never added to
     * any parent here.
     */
    protected View inflate(int resource, ViewGroup parent){
        if (parent != null)
            return inflater.inflate(resource, parent, false);
        return inflater.inflate(resource, this, false);
    }

    /**
     * This registers this object's onClick, which is empty in this class, as the view's click
     * handler. The result is always null, so callers must keep their own reference to the view.
     */
    View attachClickListener(View view, ViewGroup parent, BusinessObject businessObject) {
        view.setOnClickListener(this);
        return null;
    }

    public void setCurrentNavPath(String navPath) {
        this.navPath = navPath;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object mObjItem, boolean isSelected) {

    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

}
