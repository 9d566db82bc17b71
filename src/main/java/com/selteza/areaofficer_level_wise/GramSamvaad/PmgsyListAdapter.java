/*
 * Binds a list of BeneficiaryNew records into RecyclerView rows built from the pmgsy_adapter
 * layout. onCreateViewHolder applies the saved app locale before inflating each row. ViewHolder
 * looks up the row's TextViews once, and onBindViewHolder copies one record's fields into them. It
 * also adds an area line built from the block and panchayat names held in the app's preference
 * manager. The row count follows the list passed to the constructor, which is stored by reference,
 * not copied.
 */
package com.selteza.areaofficer_level_wise.GramSamvaad;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.Pmayg.BeneficiaryNew;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.util.CommonMethods;

import java.util.List;

import org.json.JSONArray;

public class PmgsyListAdapter extends RecyclerView.Adapter<PmgsyListAdapter.ViewHolder> {
    /**
     * Backing data, stored as given; the rows read from it on each bind, so it must hold every
     * record before the adapter is attached.
     */
    private List<BeneficiaryNew> list;
    private int lastSelectedPosition = RecyclerView.NO_POSITION;
    private JSONArray jsonArray;
    JSONArray call=new JSONArray();
    private Context context;
    List thisList;
    Context thiscontext,ctx;
    String value;

    public PmgsyListAdapter(Context context, List<BeneficiaryNew> list) {
        this.context = context;
        this.list = list;
        this.thisList = thisList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        // Any stored locale other than "en", including null (TextUtils.equals tolerates null),
        // falls back to Hindi. The locale is set before inflation so the row's strings resolve in
        // the chosen language.
        if (TextUtils.equals(AreaOfficer.getPreferenceManager().getLocale(),"en")) {
            CommonMethods.setLocale("en", context.getResources());
        } else
            CommonMethods.setLocale("hi", context.getResources());
        View view = LayoutInflater.from(context).inflate(R.layout.pmgsy_adapter, parent, false);
        return (new ViewHolder(view));
    }

    @Override
    public void onBindViewHolder(@NonNull  ViewHolder holder, int position) {
        BeneficiaryNew bn = list.get(position);
        // Block and panchayat names are read fresh on every bind, so every row shows the same
        // area, and a preference change appears once rows rebind.
        String blockName = AreaOfficer.getPreferenceManager().getBlockName();
        String panchayatName = AreaOfficer.getPreferenceManager().getPanchayatName();
        // Title-cases each name, so "NORTH" becomes "North". Both names must be non-empty, because
        // substring(0, 1) throws on an empty string.
        String blockNamefirst = blockName.substring(0, 1).toUpperCase() + blockName.substring(1).toLowerCase();
        String panchayatNamefirst = panchayatName.substring(0, 1).toUpperCase() + panchayatName.substring(1).toLowerCase();

        holder.tvHabitation.setText(bn.habname);
        holder.tvConnectivity.setText(bn.connectivity);
        holder.tvStage.setText(bn.stage);
        holder.tvIdentification.setText(bn.identification);
        holder.tvProjectStart.setText(bn.sanctionYear);
        holder.tvActualCost.setText(bn.actualCost);
        holder.tvLength.setText(bn.completedLength);
        holder.tvProgress.setText(bn.completedLength);
        holder.tvPIU.setText(bn.piu);
        holder.tvScheme.setText(bn.pmgsyScheme);
        // Joined with " , ", so the row reads, for example, "North , East".
        holder.tvArea.setText(blockNamefirst+" , "+panchayatNamefirst);
        holder.tvCC.setText(bn.CCType);
        holder.tvEstimatedCost.setText(bn.estimatedCost);
        holder.tvProjectEnd.setText(bn.projectEndDate);
        holder.tvBT.setText(bn.BTType);
    }

    @Override
    public int getItemCount() {
        // Row count is exactly the backing list's size; an empty list shows no rows.
        return list.size();
    }

    /**
     * Caches each row's TextViews at creation so binding does not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvScheme,tvHabitation,tvConnectivity,tvLength,tvCC,tvProgress;
        TextView tvProjectStart,tvProjectEnd,tvIdentification,tvStage,tvPIU,tvActualCost,tvEstimatedCost,tvArea,tvBT;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvScheme = itemView.findViewById(R.id.tvScheme);
            tvHabitation = itemView.findViewById(R.id.tvHabitation);
            tvConnectivity = itemView.findViewById(R.id.tvConnectivity);
            tvLength = itemView.findViewById(R.id.tvLength);
            tvStage = itemView.findViewById(R.id.tvStage);
            tvArea = itemView.findViewById(R.id.tvArea);
            tvIdentification = itemView.findViewById(R.id.tvIdentification);
            tvPIU = itemView.findViewById(R.id.tvPIU);
            tvProjectStart = itemView.findViewById(R.id.tvProjectStart);
            tvEstimatedCost = itemView.findViewById(R.id.tvEstimatedCost);
            tvActualCost = itemView.findViewById(R.id.tvActualCost);
            tvBT = itemView.findViewById(R.id.tvBT);
            tvCC = itemView.findViewById(R.id.tvCC);
            tvProgress = itemView.findViewById(R.id.tvProgress);
            tvProjectEnd = itemView.findViewById(R.id.tvProjectEnd);
            tvHabitation = itemView.findViewById(R.id.tvHabitation);
        }
    }
}
