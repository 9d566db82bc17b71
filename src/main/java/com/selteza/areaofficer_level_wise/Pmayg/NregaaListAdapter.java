package com.selteza.areaofficer_level_wise.Pmayg;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.areaofficer_level_wise.R;

import java.util.List;

import org.json.JSONArray;

/**
 * Binds each Mgnrega to a card and opens Nregaa_DetailsPage when the card is tapped.
 */
public class NregaaListAdapter extends RecyclerView.Adapter<NregaaListAdapter.ViewHolder> {
    String value;
    Context ctx;
    Context  thiscontext;
    JSONArray call = new JSONArray();
    private Context context;
    private List<Mgnrega> list;
    private JSONArray jsonArray;
    private int lastSelectedPosition = -1;
    List thisList ;

    public NregaaListAdapter(Context context, List<Mgnrega> list) {
        this.context = context;
        // Keeps the caller's list reference, so later changes to that list show up here once the
        // adapter is notified.
        this.list = list;
        this.thisList = thisList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_naregaa, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Text goes into the TextViews exactly as stored, with no formatting or fallback for
        // missing values.
        final Mgnrega mgnrega = list.get(position);
        holder.state_lgd_code.setText(mgnrega.state_lgd_code);
        holder.district_lgd_code.setText(mgnrega.district_lgd_code);
        holder.block_lgd_code.setText(mgnrega.block_lgd_code);
        holder.gp_lgd_code.setText(mgnrega.gp_lgd_code);
        holder.work_code.setText(mgnrega.work_code);
        holder.work_name.setText(mgnrega.work_name);
        holder.pro_status.setText(mgnrega.pro_status);
        holder.sanc_fin_cash.setText(mgnrega.sanc_fin_cash);
        holder.risk_score.setText(mgnrega.risk_score);
        holder.rule_1_flag.setText(mgnrega.rule_1_flag);
        holder.rule_2_flag.setText(mgnrega.rule_2_flag);
        holder.rule_3_flag.setText(mgnrega.rule_3_flag);
        holder.rule_4_flag.setText(mgnrega.rule_4_flag);
        holder.rule_5_flag.setText(mgnrega.rule_5_flag);
        holder.rule_6_flag.setText(mgnrega.rule_6_flag);
        holder.Photo1_url.setText(mgnrega.Photo1_url);
        holder.Photo2_url.setText(mgnrega.Photo2_url);


        // The listener's fields are initialised when the listener is created, so they hold the
        // text shown at bind time, not at click time. Each bind installs a new listener, so a
        // recycled card always carries its latest row.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            String state_lgd = holder.state_lgd_code.getText().toString();
            String district_lgd = holder.district_lgd_code.getText().toString();
            String block_lgd = holder.block_lgd_code.getText().toString();
            String gp_lgd = holder.gp_lgd_code.getText().toString();
            String work_code = holder.work_code.getText().toString();
            String work_name = holder.work_name.getText().toString();
            String pro_status = holder.pro_status.getText().toString();
            String sanc_fin_cash = holder.sanc_fin_cash.getText().toString();
            String risk_score = holder.risk_score.getText().toString();
            String rule_1_flags = holder.rule_1_flag.getText().toString();
            String rule_2_flags = holder.rule_2_flag.getText().toString();
            String rule_3_flags = holder.rule_3_flag.getText().toString();
            String rule_4_flags = holder.rule_4_flag.getText().toString();
            String rule_5_flags = holder.rule_5_flag.getText().toString();
            String rule_6_flags = holder.rule_6_flag.getText().toString();
            String Photo1_urls = holder.Photo1_url.getText().toString();
            String Photo2_urls = holder.Photo2_url.getText().toString();

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Nregaa_DetailsPage.class);
                // These keys must match the ones Nregaa_DetailsPage reads. The rule keys are
                // singular ("rule_1_flag"), while the photo keys end in "s" ("Photo1_urls").
                intent.putExtra("state_lgd", state_lgd);
                intent.putExtra("district_lgd", district_lgd);
                intent.putExtra("block_lgd", block_lgd);
                intent.putExtra("gp_lgd", gp_lgd);
                intent.putExtra("work_code", work_code);
                intent.putExtra("work_name", work_name);
                intent.putExtra("pro_status", pro_status);
                intent.putExtra("sanc_fin_cash", sanc_fin_cash);
                intent.putExtra("risk_score", risk_score);
                intent.putExtra("rule_1_flag", rule_1_flags);
                intent.putExtra("rule_2_flag", rule_2_flags);
                intent.putExtra("rule_3_flag", rule_3_flags);
                intent.putExtra("rule_4_flag", rule_4_flags);
                intent.putExtra("rule_5_flag", rule_5_flags);
                intent.putExtra("rule_6_flag", rule_6_flags);
                intent.putExtra("Photo1_urls", Photo1_urls);
                intent.putExtra("Photo2_urls", Photo2_urls);


                context.startActivity(intent);
            }



        });

        // Serial numbers are 1-based, so position 0 shows "1." and position 4 shows "5.".
        holder.sr.setText((position + 1) + ".");
    }


    @Override
    public int getItemCount() {
        // The count follows the list size, so any change to the list needs a matching notify call
        // before RecyclerView sees it.
        return list.size();
    }


    /**
     * Looks up each card's views once, when the holder is created. Every id must exist in
     * adapter_naregaa; otherwise findViewById returns null and setText in onBindViewHolder throws
     * NullPointerException.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView sr,Photo1_url, Photo2_url,state_lgd_code, district_lgd_code,block_lgd_code,gp_lgd_code,work_code,
                work_name, pro_status,sanc_fin_cash,risk_score,rule_1_flag,rule_2_flag,rule_3_flag,rule_4_flag,rule_5_flag,rule_6_flag;

        RelativeLayout relative_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);

            sr = itemView.findViewById(R.id.sr);
            Photo1_url = itemView.findViewById(R.id.Photo1_url);
            Photo2_url = itemView.findViewById(R.id.Photo2_url);
            state_lgd_code = itemView.findViewById(R.id.state_lgd_code);
            district_lgd_code = itemView.findViewById(R.id.district_lgd_code);
            block_lgd_code = itemView.findViewById(R.id.block_lgd_code);
            gp_lgd_code = itemView.findViewById(R.id.gp_lgd_code);
            work_code = itemView.findViewById(R.id.work_code);
            work_name = itemView.findViewById(R.id.work_name);
            pro_status = itemView.findViewById(R.id.pro_status);
            sanc_fin_cash = itemView.findViewById(R.id.sanc_fin_cash);
            risk_score = itemView.findViewById(R.id.risk_score);
            rule_1_flag = itemView.findViewById(R.id.rule_1_flag);
            rule_2_flag = itemView.findViewById(R.id.rule_2_flag);
            rule_3_flag = itemView.findViewById(R.id.rule_3_flag);
            rule_4_flag = itemView.findViewById(R.id.rule_4_flag);
            rule_5_flag = itemView.findViewById(R.id.rule_5_flag);
            rule_6_flag = itemView.findViewById(R.id.rule_6_flag);


        }
    }
}
