/*
 * Shows a list of CitizenFeedback records in a RecyclerView and opens DetailsPage_citizenfeedback
 * for the record whose row is tapped. Each row is inflated from citizen_feedback_adapter, and its
 * ViewHolder finds the child views once. onBindViewHolder then fills those views from the record
 * at the given position and loads the record's photo with Picasso. The tap handler reads answers
 * one to four, the scheme code and the video back from the row's TextViews. It takes the photo and
 * answer5 straight from the record and passes everything on as intent extras.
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

import com.selteza.areaofficer_level_wise.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONArray;

public class BeneficiaryListAdapterCitizen extends RecyclerView.Adapter<BeneficiaryListAdapterCitizen.ViewHolder> {

    private int lastSelectedPosition = -1;
    private JSONArray jsonArray;
    List thisList;
    Context ctx;
    JSONArray call = new JSONArray();
    private Context context;
    private List<CitizenFeedback> beneficiarylist;
    Context thiscontext;
    String value;


    //getting the context and feedback list with constructor
    public BeneficiaryListAdapterCitizen (Context context, List<CitizenFeedback> beneficiarylist) {
        this.context = context;
        this.beneficiarylist = beneficiarylist;
        this.thisList = thisList;
    }

    @Override
    public BeneficiaryListAdapterCitizen.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the constructor's context, not from parent, and attachToRoot is
        // false because RecyclerView attaches the row itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.citizen_feedback_adapter, parent, false);
        return new BeneficiaryListAdapterCitizen.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(BeneficiaryListAdapterCitizen.ViewHolder holder, int position) {
        // Position indexes beneficiarylist directly, so the list must not change size without notifying
        // the adapter, or get() throws IndexOutOfBoundsException.
        final CitizenFeedback bnm = beneficiarylist.get(position);

        // Answers one to four and the video text are shown in the row here, and the click handler
        // reads these same views back, so changing what is shown here also changes what the
        // details page receives.
        holder.textViewRegId.setText(bnm.getBeneficiaryid());
        holder.schemeCode.setText(bnm.getSchemeCode());
        holder.answer1.setText(bnm.getAnswer1());
        holder.answer2.setText(bnm.getAnswer2());
        holder.answer3.setText(bnm.getAnswer3());
        holder.answer4.setText(bnm.getAnswer4());
        holder.video.setText(bnm.getVedio());

        // Picasso ties the request to this ImageView, so when a recycled row is bound to a new
        // record, the new load replaces the request made for the old one.
        Picasso.get().load(bnm.getPhoto()).into(holder.imageView);

        // A new listener is set on every bind and replaces the one from the holder's previous
        // record, so a tap always sends the record that was bound last.
        holder.relative1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String Answer1 = holder.answer1.getText().toString();
                String Answer2 = holder.answer2.getText().toString();
                String Answer3 = holder.answer3.getText().toString();
                String Answer4 = holder.answer4.getText().toString();
                String Video = holder.video.getText().toString();

                String SchemeCode = holder.schemeCode.getText().toString();

                // The photo and answer5 are not shown in the row, so they come from the record
                // captured at bind time rather than from a view.
                String image = bnm.getPhoto();
                String answer5 = bnm.getAnswer5();



                // These extra keys must match what DetailsPage_citizenfeedback reads. That page
                // parses "answer2" as a float and calls equals on answer1, answer3, answer4 and
                // video, so those extras must be present and answer2 must be numeric.
                Intent i = new Intent(context, DetailsPage_citizenfeedback.class);
                i.putExtra("answer1", Answer1);
                i.putExtra("answer2", Answer2);
                i.putExtra("answer3", Answer3);
                i.putExtra("answer4", Answer4);
                i.putExtra("answer5", answer5);
                i.putExtra("SchemeCode", SchemeCode);
                i.putExtra("photo", image);
                i.putExtra("video",Video);

                // The activity is started from the constructor's context with no new-task flag, so
                // the adapter should be given an Activity context.
                context.startActivity(i);
            }

        });


    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so adding or removing records needs a notify call
        // on this adapter.
        return beneficiarylist.size();

    }

    /**
     * Looks up the row's views once when the row is inflated, so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView textViewRegId,schemeCode,answer1,answer2,answer3,answer4,video;
        ImageView  imageView;
        CardView cardView;
        RelativeLayout relative1;
        public ViewHolder(View v) {
            super(v);
            relative1 = itemView.findViewById(R.id.relative1);
            imageView = itemView.findViewById(R.id.imageView);

            textViewRegId = itemView.findViewById(R.id.textViewRegId);
            schemeCode = itemView.findViewById(R.id.schemeCode);
            answer1= itemView.findViewById(R.id.answer1);
            answer2 = itemView.findViewById(R.id.answer2);
            answer3 = itemView.findViewById(R.id.answer3);
            answer4= itemView.findViewById(R.id.answer4);
            video = itemView.findViewById(R.id.video);


        }
    }

}
