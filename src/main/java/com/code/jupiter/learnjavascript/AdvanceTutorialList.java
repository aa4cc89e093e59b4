/*
 * Lists the advanced tutorial titles from a string array resource, pairs each with a stored
 * true/false flag in an AdvanceListBean, and shows them in a vertical RecyclerView through
 * AdvanceTutorialAdapter. onCreate must run memoryAllocation first, because getDataFromSource
 * needs the title array, the storage and the list view that it assigns.
 */
package com.code.jupiter.learnjavascript;

import android.content.Context;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;

public class AdvanceTutorialList extends AppCompatActivity {
    Context ctx= this;
    RecyclerView lst_advance_tutorial;
    Toolbar advance_toolbar;
    DataStorage storage;
    ArrayList<AdvanceListBean> list=new ArrayList<>();
    /**
     * Titles from R.array.advance_tutorial; their count sets how many items are built and how many
     * flags are read.
     */
    String[] title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance__tutorial);
        memoryAllocation();
        setSupportActionBar(advance_toolbar);
        if(getSupportActionBar()!=null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        getDataFromSource();
        setTitle("Advance Tutorial");
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void getDataFromSource() {
        for (int i=0;i<title.length;i++)
        {
            // The flag key comes from the title's position, so the third title reads
            // "advance_list_2", and reordering the array would move flags onto other titles.
            // Boolean.parseBoolean gives false for any text other than "true" in any letter case.
            boolean temp=Boolean.parseBoolean(storage.read(DataStorage.BOOLEAN,"advance_list_"+i).toString());
            AdvanceListBean b=new AdvanceListBean(title[i],temp);
            list.add(b);
        }
        lst_advance_tutorial.setLayoutManager(new LinearLayoutManager(ctx));
        lst_advance_tutorial.setAdapter(new AdvanceTutorialAdapter(ctx,list));
    }

    private void memoryAllocation() {
        lst_advance_tutorial=findViewById(R.id.lst_advance_tutorial);
        title=getResources().getStringArray(R.array.advance_tutorial);
        storage=new DataStorage(ctx,getResources().getString(R.string.filename));
        advance_toolbar=findViewById(R.id.advance_toolbar);
        // The fall-down layout animation plays when the list first lays out its items.
        LayoutAnimationController animationFadeDown= AnimationUtils.loadLayoutAnimation(ctx,R.anim.layout_animation_fall_down);
        lst_advance_tutorial.setLayoutAnimation(animationFadeDown);
    }
}
