/*
 * Binds a list of Citizen_Based_Recomonded items to RecyclerView rows. Each row inflates
 * citizen_based_recomonded_adapter, its ViewHolder finds the single text view once, and
 * onBindViewHolder writes the item's beneficiary id into it. The list is kept by reference, so
 * changes the caller makes to it reach the screen only after the adapter is notified.
 */
package com.selteza.areaofficer_level_wise.Feedback.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.areaofficer_level_wise.Feedback.Model.Citizen_Based_Recomonded;
import com.selteza.areaofficer_level_wise.R;

import java.util.ArrayList;

/**
 * One row per beneficiary with citizen feedback, showing its beneficiary id.
 */
public class Citizen_based_recomonded_Adapter extends RecyclerView.Adapter<Citizen_based_recomonded_Adapter.ViewHolder> {

    private Context context;
    private ArrayList<Citizen_Based_Recomonded> list;

    public Citizen_based_recomonded_Adapter(Context context, ArrayList<Citizen_Based_Recomonded> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.citizen_based_recomonded_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Citizen_Based_Recomonded item = list.get(position);
        // Each bind overwrites the text, so a recycled row never keeps the id of the item it
        // showed before.
        holder.textViewBeneficiaryId.setText(item.getBeneficiaryId());
    }

    @Override
    public int getItemCount() {
        // The count is read whenever RecyclerView asks, so an empty list shows no rows.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewBeneficiaryId;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The lookup runs once per holder; later binds reuse the cached view.
            textViewBeneficiaryId = itemView.findViewById(R.id.textViewBeneficiaryId);
        }
    }
}
