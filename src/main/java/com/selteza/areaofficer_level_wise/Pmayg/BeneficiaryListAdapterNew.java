/*
 * Lists BeneficiaryNew records in a RecyclerView with a numbered card per record and the house
 * photo, and routes a card tap by the login type held in AreaOfficer's preference manager. For
 * "Citizen Login", the tap opens Citizen_Questions with the registration number and the fixed
 * scheme "PMAYG". For any other login type, it opens Pmayg_DetailsPage with values read back from
 * the row's TextViews. The ViewHolder makes the same login check when it is created and hides
 * every text field except the registration number and name for citizens. Visibility is therefore
 * fixed per holder, while routing is decided again on each tap.
 */
package com.selteza.areaofficer_level_wise.Pmayg;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.Feedback.Citizen_Questions;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.util.CommonMethods;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONArray;

public class BeneficiaryListAdapterNew extends RecyclerView.Adapter<BeneficiaryListAdapterNew.ViewHolder> {

    private int lastSelectedPosition = -1;
    private JSONArray jsonArray;
    List thisList;
    Context ctx;
    JSONArray call = new JSONArray();
    private Context context;
    private List<BeneficiaryNew> beneficiarylist;
    Context thiscontext;
    String value;


    //getting the context and beneficiary list with constructor
    public BeneficiaryListAdapterNew(Context context, List<BeneficiaryNew> beneficiarylist) {
        this.context = context;
        this.beneficiarylist = beneficiarylist;
        this.thisList = thisList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_beneficiary_new, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position indexes beneficiarylist directly, so the list must stay in step with the
        // adapter's notifications.
        final BeneficiaryNew bnm = beneficiarylist.get(position);

        holder.beneRegTextView.setText(bnm.getBenificiaryRegNo());
        holder.beneNameTextView.setText(bnm.getBenificiaryName());
        holder.beneHouseStatusTextView.setText(bnm.getHouse_status());
        // The view with id blockCLatitudeode holds the father's name, and the tap handler reads it
        // back as "fathername".
        holder.blockCLatitudeode.setText(bnm.getFather_name());
        holder.Longitude.setText(bnm.getLongitude());
        holder.Accuracy.setText(bnm.getAccuracy());
        holder.house_status.setText(bnm.getHouse_status());
        holder.house_status_name.setText(bnm.getHouse_status_name());
        // The view with id IsSanctioned holds the house photo file name, which is later sent as
        // "housephotofilename".
        holder.IsSanctioned.setText(bnm.getHouse_photo_file_name());
        holder.fin_year.setText(bnm.getFin_year());
        holder.lastinspectedon.setText(bnm.getLastinspectedon());
        holder.areaofficier.setText(bnm.getImagepath_areaofficier());
        holder.priority.setText(bnm.getPriority());


        String url = CommonMethods.backendUrl("https://" + bnm.getHouse_photo_file_name());
        Picasso.get().load(url).into(holder.imageView);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The login type is read at tap time, and equals is called on it, so the
                // preference must hold a non-null value. A change of login after binding changes
                // where the tap goes but not which fields the row shows.
                String logintype = AreaOfficer.getPreferenceManager().getLogintype();
                if (logintype.equals("Citizen Login")) {

                    // Re-setting the registration number from the record just before reading it
                    // guarantees that the extra matches the bound record.
                    holder.beneRegTextView.setText(bnm.getBenificiaryRegNo());
                    String regno = holder.beneRegTextView.getText().toString();


                    Intent p = new Intent(context, Citizen_Questions.class);
                    p.putExtra("code", regno);
                    p.putExtra("Scheme", "PMAYG");
                    context.startActivity(p);


                } else {
                  // These values are the texts bound for this holder's record. Only the eight
                  // passed below reach the details page.
                  String  regno = holder.beneRegTextView.getText().toString();
                  String  bnme= holder.beneNameTextView.getText().toString();
                  String  housestatus= holder.house_status.getText().toString();
                  String  housename = holder.house_status_name.getText().toString();
                  String  housephotofilename = holder.IsSanctioned.getText().toString();
                  String  finyear = holder.fin_year.getText().toString();
                  String  fathername = holder.blockCLatitudeode.getText().toString();
                  String priority = holder.priority.getText().toString();
                  String areaofficier = holder.areaofficier.getText().toString();


                    // The extra keys are the contract with Pmayg_DetailsPage and must match the
                    // names it reads.
                    Intent i = new Intent(context, Pmayg_DetailsPage.class);
                    i.putExtra("regno", regno);
                    i.putExtra("bnme", bnme);
                    i.putExtra("fathername", fathername);
                    i.putExtra("housestatus", housestatus);
                    i.putExtra("housename", housename);
                    i.putExtra("housephotofilename", housephotofilename);
                    i.putExtra("finyear", finyear);
                    i.putExtra("priority", priority);


                    context.startActivity(i);
                }

            }

        });

        // Rows are numbered from one with a trailing dot, so position 0 shows "1." and position 4
        // shows "5.".
        holder.sr.setText((position + 1) + ".");
    }

    @Override
    public int getItemCount() {
        return beneficiarylist.size();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relative_layout;
        TextView sr;
        ImageView imageView;
        TextView areaofficier;


        TextView beneRegTextView;
        TextView beneNameTextView;
        TextView beneHouseStatusTextView, blockCLatitudeode, Longitude, Accuracy, house_status, house_status_name, IsSanctioned, fin_year, lastinspectedon,priority, house_Level;
        CardView cardView;

        public ViewHolder(View v) {
            super(v);
            cardView = itemView.findViewById(R.id.cardView);
            sr = itemView.findViewById(R.id.sr);
            imageView = itemView.findViewById(R.id.imageView);
            areaofficier = itemView.findViewById(R.id.areaofficier);
            house_Level = itemView.findViewById(R.id.house_Level);

            beneRegTextView = itemView.findViewById(R.id.textViewBeneId);
            beneNameTextView = itemView.findViewById(R.id.textViewBeneName);
            beneHouseStatusTextView = itemView.findViewById(R.id.textViewBeneHouseStatus);
            blockCLatitudeode = itemView.findViewById(R.id.blockCLatitudeode);
            Longitude = itemView.findViewById(R.id.Longitude);
            Accuracy = itemView.findViewById(R.id.Accuracy);
            house_status = itemView.findViewById(R.id.house_status);
            house_status_name = itemView.findViewById(R.id.house_status_name);
            IsSanctioned = itemView.findViewById(R.id.IsSanctioned);
            fin_year = itemView.findViewById(R.id.fin_year);
            lastinspectedon = itemView.findViewById(R.id.lastinspectedon);
            priority=itemView.findViewById(R.id.priority);

            // This runs once per created holder and onBindViewHolder never resets visibility, so
            // rows for other login types rely on the layout's default visibility.
            String logintype = AreaOfficer.getPreferenceManager().getLogintype();

            // Citizens keep the registration number and name visible. The number, image and
            // areaofficier views are not touched here either.
            if (logintype.equals("Citizen Login")) {

                beneRegTextView.setVisibility(View.VISIBLE);
                beneNameTextView.setVisibility(View.VISIBLE);
                house_Level.setVisibility(View.GONE);
                beneHouseStatusTextView.setVisibility(View.GONE);
                blockCLatitudeode.setVisibility(View.GONE);
                Longitude.setVisibility(View.GONE);
                Accuracy.setVisibility(View.GONE);
                house_status.setVisibility(View.GONE);
                house_status_name.setVisibility(View.GONE);
                IsSanctioned.setVisibility(View.GONE);
                fin_year.setVisibility(View.GONE);
                lastinspectedon.setVisibility(View.GONE);
                priority.setVisibility(View.GONE);
            }


        }
    }

}
