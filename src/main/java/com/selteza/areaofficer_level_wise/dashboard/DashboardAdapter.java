/*
 * Binds scheme cards in a RecyclerView, one per map holding "schemeCode" and "schemeName". On each
 * bind it queries DataBaseHelper for the scheme's questions and levels, picks the sync or
 * already-synced icon, and sets the scheme icon. The sync icon and the card both check the
 * comma-separated scheme codes stored in preferences first. They then call DashboardActivity's
 * static sync or click methods with the scheme code, or show a not-authorized toast. The location
 * names, visit id, locale and allowed codes all come from AreaOfficer's preference manager and are
 * read fresh on every bind or click.
 */
package com.selteza.areaofficer_level_wise.dashboard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.database.DataBaseHelper;
import com.selteza.areaofficer_level_wise.util.CommonMethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DashboardAdapter  extends RecyclerView.Adapter<DashboardAdapter.MyViewHolder> {
    /**
     * Stored as passed; getItemCount reads its current size, so any change to the list must be
     * followed by a notify call on this adapter.
     */
    private ArrayList<HashMap<String, String>> arrayList;
    private Context context;

    /**
     * One helper per adapter, created in the constructor and reused by every bind.
     */
    DataBaseHelper dataBaseHelper;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView1;
        ImageView imageView,imageView1, imageView2;
        CardView cardView;

        private Boolean switchState = false;

        public MyViewHolder(View view) {
            super(view);
            textView1 = view.findViewById(R.id.textView1);
            imageView = view.findViewById(R.id.image1);
            imageView1 = view.findViewById(R.id.imageView1);
            imageView2 = view.findViewById(R.id.imageView2);
            cardView = view.findViewById(R.id.Cv1);
        }
    }

    public DashboardAdapter(Context context, ArrayList<HashMap<String, String>> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
        dataBaseHelper = new DataBaseHelper(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_dashboard, parent, false);
        // Runs on every new holder, before it is returned; any stored locale other than exactly
        // "en", including null, selects "hi".
        String lang = AreaOfficer.getPreferenceManager().getLocale();
        if (TextUtils.equals(lang, "en")) {
            CommonMethods.setLocale("en", context.getResources());
        } else {

            CommonMethods.setLocale("hi", context.getResources());
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        HashMap<String, String> hashMap = arrayList.get(position);
        String schemeCode = hashMap.get("schemeCode");
        dataBaseHelper.answerCount(schemeCode, AreaOfficer.getPreferenceManager().getVisitId());
        ArrayList<HashMap<String,String>> list = dataBaseHelper.getAllQuestions(schemeCode);
        // These names decide the question filter below; a null from preferences would throw on
        // equals.
        String districtName =  AreaOfficer.getPreferenceManager().getDistrictName();
        String blockName = AreaOfficer.getPreferenceManager().getBlockName();
        String panchayatName = AreaOfficer.getPreferenceManager().getPanchayatName();
        // Drop questions for levels below the selected location
        Iterator<HashMap<String, String>> iterator = list.iterator();
        while(iterator.hasNext()){
            HashMap<String, String> stringMap = iterator.next();
            // Only the first empty level among district, block and panchayat applies. For example,
            // an empty district removes DPC, GP, PO, RurbanWork, SHG and WS; a set district with
            // an empty block keeps DPC; a set block with an empty panchayat also keeps PO; with
            // all three set nothing is removed. A question map without "levelCode" throws here.
            if (districtName.equals("")){
                if (stringMap.get("levelCode").equals("DPC")|| stringMap.get("levelCode").equals("GP") || stringMap.get("levelCode").equals("PO") || stringMap.get("levelCode").equals("RurbanWork")|| stringMap.get("levelCode").equals("SHG") || stringMap.get("levelCode").equals("WS")){
                    iterator.remove();
                }
            }else if (blockName.equals("")){
                if (stringMap.get("levelCode").equals("GP") || stringMap.get("levelCode").equals("PO")|| stringMap.get("levelCode").equals("RurbanWork")|| stringMap.get("levelCode").equals("SHG") || stringMap.get("levelCode").equals("WS") ){
                    iterator.remove();
                }
            }else if (panchayatName.equals("")){
                if (stringMap.get("levelCode").equals("GP") || stringMap.get("levelCode").equals("RurbanWork")|| stringMap.get("levelCode").equals("SHG") || stringMap.get("levelCode").equals("WS") ){
                    iterator.remove();
                }
            }
        }
        ArrayList<HashMap<String, String>> levels = dataBaseHelper.getLevels(schemeCode);
        // If any level of the scheme has a non-empty code, the sync button is hidden and the
        // already-synced icon is shown. Otherwise the sync button shows, also on a recycled card.
        holder.imageView1.setVisibility(View.VISIBLE);
        holder.imageView2.setVisibility(View.GONE);
        holder.imageView1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sync));
        // No break, so one non-empty code anywhere in the list is enough to show the synced icon.
        for (int index = 0; index < levels.size(); index++) {
            if (!levels.get(index).get("levelCode").equals("")) {
                holder.imageView1.setVisibility(View.GONE);
                holder.imageView2.setVisibility(View.VISIBLE);

                holder.imageView1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.green_sync));
            }
        }
        // The toast appends the code in parentheses, e.g. "... (NSAP)".
        holder.imageView2.setOnClickListener(view ->
                Toast.makeText(context, context.getString(R.string.allready_synch) + " (" + schemeCode + ")", Toast.LENGTH_SHORT).show()
        );
        holder.imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isValidLogin = false;
                AreaOfficer.getPreferenceManager().getLOGIN_TYPESCHEMECODE();
                // The stored string is split on commas without trimming, so "PMGSY,NSAP"
                // authorizes NSAP, but "PMGSY, NSAP" does not, because the entry is " NSAP". The
                // entries "All", "null" or "NULL" authorize every scheme.
                String[] stringCodesArray = AreaOfficer.getPreferenceManager().getLOGIN_TYPESCHEMECODE().split(",");
                for (String stringCode : stringCodesArray) {
                    if (TextUtils.equals(schemeCode, stringCode) || TextUtils.equals(stringCode, "All") || TextUtils.equals(stringCode, "null") || TextUtils.equals(stringCode, "NULL")) {
                        isValidLogin = true;
                        break;
                    }
                }
                if (isValidLogin) {
                    // The rotation starts only after the static sync call returns, on the icon of
                    // the holder bound at this moment.
                    DashboardActivity.sync(schemeCode);
                    final Animation myRotation = AnimationUtils.loadAnimation(context, R.anim.rotate);
                    holder.imageView1.startAnimation(myRotation);
                } else {
                    Toast.makeText(context, context.getString(R.string.you_are_not_authorized) + " (" + schemeCode + ")", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Any exception while reading levels or uploaded rows is caught and ignored so binding
        // continues. Such an exception can come from scheme_level_count having fewer rows than
        // levelss.
        try {
            ArrayList<HashMap<String, String>> levelss = dataBaseHelper.getLevels(schemeCode);
            for (int index = 0; index < levelss.size(); index++) {
                ArrayList<HashMap<String, String>> answerlist = dataBaseHelper.getAnswersAccToLevel(AreaOfficer.getPreferenceManager().getVisitId(), levelss.get(index).get("levelCode"), schemeCode);
                ArrayList<HashMap<String, String>> scheme_level_count = dataBaseHelper.getUploaded(AreaOfficer.getPreferenceManager().getVisitId());
                if (schemeCode.equals(scheme_level_count.get(index).get("schemeCode"))) {
                    if (scheme_level_count.size() != 0) {
                        answerlist.size();
                        scheme_level_count.size();
                    }
                }
            }
        } catch (Exception c) {
        }

        // The card text shows the code; the name is only handed to DashboardActivity.click.
        String schemeName = hashMap.get("schemeName");
        holder.textView1.setText(schemeCode);

        // The icon is chosen by exact code match. Codes not listed here get the layout's default.
        if(schemeCode.equals("PMAY-G")) {
            holder.imageView.setImageResource(R.drawable.pmayg);
        }else if(schemeCode.equals("M-ANTYODAYA")) {
            holder.imageView.setImageResource(R.drawable.mission_antyodaya);
        }
        else if(schemeCode.equals("DDU-GKY")) {
            holder.imageView.setImageResource(R.drawable.ddu);
        }
        else if(schemeCode.equals("DAY-NRLM")) {
            holder.imageView.setImageResource(R.drawable.nrlm);
        }
        else if(schemeCode.equals("NSAP")) {
            holder.imageView.setImageResource(R.drawable.nsap);
        }
        else if(schemeCode.equals("PMGSY")) {
            holder.imageView.setImageResource(R.drawable.pmgsy);
        }
        else if(schemeCode.equals("SPMRM")) {
            holder.imageView.setImageResource(R.drawable.ic_rurban);
        }
        else if(schemeCode.equals("FFC")) {
            holder.imageView.setImageResource(R.drawable.ic_financecomission);
        }
        else if(schemeCode.equals("MGNREGA")) {
            holder.imageView.setImageResource(R.drawable.ic_mnarega);
        }
        else if(schemeCode.equals("GPDP")) {
            holder.imageView.setImageResource(R.drawable.gpdp);
        }
        else if(schemeCode.equals("SAGY")) {
            holder.imageView.setImageResource(R.drawable.sagy);
        }
        else if(schemeCode.equals("SS")) {
            holder.imageView.setImageResource(R.drawable.scheme);
        }
        else {
            holder.imageView.setImageResource(R.drawable.scheme);
        }
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean isValidLogin = false;
                AreaOfficer.getPreferenceManager().getLOGIN_TYPESCHEMECODE();
                // Same comma-split authorization as the sync icon, with the same untrimmed,
                // exact-match rules.
                String[] stringCodesArray = AreaOfficer.getPreferenceManager().getLOGIN_TYPESCHEMECODE().split(",");
                for (String stringCode : stringCodesArray) {
                    if (TextUtils.equals(schemeCode, stringCode) || TextUtils.equals(stringCode, "All") || TextUtils.equals(stringCode, "null") || TextUtils.equals(stringCode, "NULL")) {
                        isValidLogin = true;
                        break;
                    }
                }
                if (isValidLogin) {
                    DashboardActivity.click(schemeCode, schemeName);
                } else {
                    Toast.makeText(context, context.getString(R.string.you_are_not_authorized) + " (" + schemeCode + ")", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor throws here.
        return arrayList.size();
    }

}
