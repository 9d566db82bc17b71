/*
 * Adapts a list of BeneficiaryNew to RecyclerView rows inflated from ddugky_adapter.
 * onCreateViewHolder inflates a row, the ViewHolder caches its five text views, and
 * onBindViewHolder copies five string fields of the item at that position into them. The adapter
 * reads the caller's list in place and never changes it.
 */
package com.selteza.areaofficer_level_wise.GramSamvaad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.areaofficer_level_wise.Pmayg.BeneficiaryNew;
import com.selteza.areaofficer_level_wise.R;

import java.util.ArrayList;

/**
 * Shows one DDU-GKY training-centre contact per row: centre name, in-charge, designation,
 * address and e-mail, as DDUGKY fills them into BeneficiaryNew.
 */
public class DdugkyListAdapter extends RecyclerView.Adapter<DdugkyListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<BeneficiaryNew> list;

    public DdugkyListAdapter(Context context, ArrayList<BeneficiaryNew> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ddugky_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // All five views are rewritten on every bind, so a recycled row never shows text left over
        // from its previous item. Other fields of BeneficiaryNew, such as name or coordinates, are
        // not shown here.
        BeneficiaryNew bn = list.get(position);
        holder.tvTcName.setText(bn.getTc_name());
        holder.tvInchargeName.setText(bn.getIncharge_name());
        holder.tvDesignation.setText(bn.getDesignation());
        holder.tvTcAddress.setText(bn.getTc_address());
        holder.tvInchargeEmail.setText(bn.getIncharge_email());
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows. Items added later appear only after the caller notifies
        // the adapter.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTcName, tvInchargeName, tvDesignation, tvTcAddress, tvInchargeEmail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The five ids must exist in ddugky_adapter. A missing one leaves its field null, and
            // binding that row would then fail.
            tvTcName = itemView.findViewById(R.id.tvTcName);
            tvInchargeName = itemView.findViewById(R.id.tvInchargeName);
            tvDesignation = itemView.findViewById(R.id.tvDesignation);
            tvTcAddress = itemView.findViewById(R.id.tvTcAddress);
            tvInchargeEmail = itemView.findViewById(R.id.tvInchargeEmail);
        }
    }
}
