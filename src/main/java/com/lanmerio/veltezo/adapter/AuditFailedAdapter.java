/*
 * Shows a list of text reasons in a RecyclerView, with one inflated row per string. RecyclerView
 * calls onCreateViewHolder and onBindViewHolder, which forward to the public create and bind
 * helpers. The holder's constructor binds its text view, and binding sets that view's text to the
 * string at the row's position.
 */
package com.lanmerio.veltezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.veltezo.R;

import java.util.List;

public class AuditFailedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This list and context are assigned through the constructor, and both must be set before the
     * adapter is shown.
     */
    private List<String> reasons;
    private Context context;

    /**
     * Leaves both the list and the context null; getItemCount then reports zero rows, so no row is
     * created or bound.
     */
    public AuditFailedAdapter() {
    }

    public AuditFailedAdapter(Context context, List<String> reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReasonHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder)holder,position);
    }

    public ViewHolder createReasonHolder(ViewGroup parent, int viewType){
        // Inflated with no parent, so the row's root layout params from the XML are not applied at
        // inflation time.
        ViewHolder viewHolder = new ViewHolder(View.inflate(context, R.layout.item_audit_failed, null));
        return viewHolder;
    }

    public void bindViewHolder(ViewHolder holder,final int position){
        holder.iafTextReason.setText(reasons.get(position));
    }
    @Override
    public int getItemCount() {
        return reasons==null? 0: reasons.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iaf_text_reason)
        TextView iafTextReason;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
