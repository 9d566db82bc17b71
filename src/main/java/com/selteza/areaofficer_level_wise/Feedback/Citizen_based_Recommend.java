/*
 * Loads a list of beneficiary records from a backend endpoint and shows them in a vertical list.
 * onCreate binds the RecyclerView and then calls getQuestions, which shows a progress dialog and
 * queues a Volley POST that expects a JSON array. Volley calls the response and error listeners on
 * the main thread, and each of them closes the dialog. The response listener turns each element's
 * "beneficiaryId" into a model object, adds it to the shared arr list and rebuilds the list view
 * with an adapter over arr.
 */
package com.selteza.areaofficer_level_wise.Feedback;

import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selteza.areaofficer_level_wise.Feedback.Adpter.Citizen_based_recomonded_Adapter;
import com.selteza.areaofficer_level_wise.Feedback.Model.Citizen_Based_Recomonded;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.util.CommonMethods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Citizen_based_Recommend extends AppCompatActivity {
    RecyclerView listView;
    /**
     * Shared between the response listener, which appends to it, and buildRecyclerView, which
     * hands it to each new adapter.
     */
    private ArrayList<Citizen_Based_Recomonded> arr = new ArrayList<>();
    private Citizen_based_recomonded_Adapter adapter;
    /**
     * Not used as is: the request goes to CommonMethods.backendUrl(url).
     */
    String url = "https://203.0.113.10/Citizenapi/api/Get_Question/GetFeedBack";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.citizen_based_recomonded);
        // Must be bound before getQuestions runs, because buildRecyclerView uses listView from the
        // response callback.
        listView=findViewById(R.id.listView);
        getQuestions();
    }

    private void getQuestions() {
        final ACProgressFlower dialog = new ACProgressFlower.Builder(this).direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .text(getString(R.string.loading))
                .fadeColor(Color.DKGRAY).build();
        dialog.show();

        // A new request queue is created on each call.
        final RequestQueue rq = Volley.newRequestQueue(this);
        // POST with a null body; if the server's reply is not a JSON array, Volley reports a parse
        // error to the error listener instead of onResponse.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, CommonMethods.backendUrl(url), null, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                dialog.dismiss();

                ArrayList<Citizen_Based_Recomonded> listArrayList = new ArrayList<Citizen_Based_Recomonded>();
                // For example, [{"beneficiaryId":"B1"},{"beneficiaryId":"B2"}] adds two items; an
                // element missing the key throws JSONException, which is caught here so the loop
                // goes on with the next element.
                for(int i=0;i<response.length();i++) {
                    try {
                        String beneficiaryId = response.getJSONObject(i).getString("beneficiaryId");
                        Citizen_Based_Recomonded beneficiary=new Citizen_Based_Recomonded();
                        beneficiary.setBeneficiaryId(beneficiaryId);
                        arr.add(beneficiary);
                        // Runs after each added item, so the adapter built on the last pass covers
                        // every parsed element; an empty array never reaches this call and leaves
                        // the list without an adapter.
                        buildRecyclerView();
                    }
                    catch (JSONException e) {
                        dialog.dismiss();
                        e.printStackTrace();  }

                    }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached on network failure, HTTP error status or an unparseable body.
                dialog.dismiss();

                Toast.makeText(Citizen_based_Recommend.this, "Fail to get the data..", Toast.LENGTH_SHORT).show();
            }
        });
        rq.add(jsonArrayRequest);
    }
    /**
     * Each call installs a fresh vertical layout manager and a fresh adapter over arr, and replays
     * the fall-down animation on the whole list.
     */
    private void buildRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(layoutManager);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.item_animation_fall_down);
        listView.startAnimation(animation);
        adapter = new Citizen_based_recomonded_Adapter( this,arr);

        listView.setAdapter(adapter);
    }

}
