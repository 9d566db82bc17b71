/*
 * Spinner adapter over District2 items that overrides only the dropdown rows. Each open-list row
 * shows the item's code, and risky items get " High Priroity" appended in a highlight colour. The
 * closed spinner view falls back to ArrayAdapter's default getView with the same layout resource.
 */
package com.selteza.areaofficer_level_wise.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selteza.areaofficer_level_wise.R;

import java.util.ArrayList;

public class WorkSiteAdapter extends ArrayAdapter<District2> {
ArrayList<District2> list;
Context context;
AppCompatActivity activity;

    public WorkSiteAdapter(Context context, ArrayList<District2> list, AppCompatActivity activity)
    {
        super(context, R.layout.worksite_adapter,list);


        this.list = list;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // getItem reads from the list handed to super, which is the same list stored in the list
        // field.
        District2 worksite = getItem(position);
        if (convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.worksite_adapter, parent, false);
        }
        TextView worksiteName = convertView.findViewById(R.id.worksite_name);
        // Both branches set the text colour because convertView is recycled; without the black
        // reset, a row reused from a risky item would keep the highlight colour.
        if (worksite.isRiskey()){
            worksiteName.setTextColor(Color.parseColor("#c62828"));
            worksiteName.setText(worksite.getCode()+"  High Priroity");
        }else{
            worksiteName.setText(worksite.getCode());
            worksiteName.setTextColor(Color.parseColor("#000000"));

        }

        return convertView;
    }
}
