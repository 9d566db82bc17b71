/*
 * Binds WorkCodeModel rows into numbered cards and opens Citizen_Questions for the tapped work
 * code. The fragment builds the adapter once its list is filled. Binding and getItemCount both
 * read the list object passed to the constructor.
 */
package com.selteza.areaofficer_level_wise.Citizen_Areaofficer_workcode;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.areaofficer_level_wise.Feedback.Citizen_Questions;
import com.selteza.areaofficer_level_wise.R;

import java.util.List;

import org.json.JSONArray;

public class WorkCodeListAdapter extends RecyclerView.Adapter<WorkCodeListAdapter.ViewHolder> {
    private List<WorkCodeModel> list;
    private int lastSelectedPosition = -1;
    JSONArray call = new JSONArray();
    private Context context;
    Context ctx;
    Context thiscontext;
    private JSONArray jsonArray;
    String value;
    List thisList;


    public WorkCodeListAdapter(Context context, List<WorkCodeModel> list) {

        this.context = context;
        this.list = list;
        this.thisList=thisList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.citizen_workcode_adapter, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


        // The work name goes into textViewBeneId and the work code into textViewBeneName.
        final WorkCodeModel d = list.get(position);
        holder.textViewBeneId.setText(d.getWorkName_Citizen());
        holder.textViewBeneName.setText(d.getWorkCode_Citizen());

      // The serial number is one-based: position 0 shows "1.".
      holder.sr.setText((position+1)+ ".");

        // A card click starts Citizen_Questions from the constructor's context. It passes the
        // extras "code" (the row's work code) and "Scheme", which is always "MGNREGA".
        holder.cardView.setOnClickListener(v->{

        String DWorkcode=d.getWorkCode_Citizen();

                Intent intent =new Intent(context,Citizen_Questions.class);
                intent.putExtra("code",DWorkcode);
                intent.putExtra("Scheme","MGNREGA");
                context.startActivity(intent);


        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView sr,textViewBeneId,textViewBeneName;
        RelativeLayout relative_layout;
        CardView cardView;


        public ViewHolder(View itemView) {
            super(itemView);

            cardView=itemView.findViewById(R.id.cardView);
            sr=itemView.findViewById(R.id.sr);
            textViewBeneId = itemView.findViewById(R.id.textViewBeneId);
            textViewBeneName = itemView.findViewById(R.id.textViewBeneName);

        }
    }

}
