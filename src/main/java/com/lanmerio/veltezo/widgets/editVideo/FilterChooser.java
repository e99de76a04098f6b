/*
 * Horizontal filter picker. After the base panel is wired, it fills a RecyclerView with the
 * filters from FileUtils2 and preselects the first one. Each selection in the adapter is passed
 * straight to the effect listener as the chosen EffectInfo.
 */
package com.lanmerio.veltezo.widgets.editVideo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.adapter.FilterAdapter;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.ypbasemodule.util.FileUtils2;
import com.lanmerio.ypcommondefinemodule.model.EffectInfo;

public class FilterChooser extends BaseChooser implements EffectFilter{
    private RecyclerView recyclerView;
    private FilterAdapter adapter;
    public EffectListener effectChangeListener;
    
    public FilterChooser(Context context) {
        this(context, null);
    }
    
    public FilterChooser(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public FilterChooser(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Calls this class's own private getInstance. BaseChooser's private method of the same
        // name has already run inside super.onFinishInflate.
        getInstance();
    }
    
    private void getInstance(){
        setTitle(R.string.choose_filter);
        recyclerView = (RecyclerView) findViewById(R.id.recy_filter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // When no filter list is available, the RecyclerView is left without an adapter and
        // nothing can be chosen.
        if (FileUtils2.loadFilters() != null) {
            adapter = new FilterAdapter(getContext());
            adapter.setListener(this);
            adapter.setFilters(FileUtils2.loadFilters());
            adapter.setSelectedPosition(0);
            recyclerView.setAdapter(adapter);
        }
    }

    public void setmOnEffectChangeListener(EffectListener effectChangeListener) {
        this.effectChangeListener = effectChangeListener;
    }

    @Override
    public boolean onEffectSelected(EffectInfo effect, int position) {
        if (effectChangeListener != null) {
            effectChangeListener.onEffectChanged(effect);
        }
        return true;
    }
}
