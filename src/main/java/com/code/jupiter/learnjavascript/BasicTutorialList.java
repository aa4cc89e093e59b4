/*
 * Builds the basic tutorial list: each title from R.array.basic_tutorial is paired with a stored
 * flag in a ListBean, and the list goes to a vertical RecyclerView through BasicTutorialAdapter.
 * memoryAllocation must run before getDataFromSource, which needs the storage, the title array and
 * the list view. The toolbar's up arrow closes the activity.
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

public class BasicTutorialList extends AppCompatActivity {
    //initialize
    Context ctx=this;
    RecyclerView lst_basic_tutorial;
    DataStorage storage;
    Toolbar basic_toolbar;
    /**
     * Filled once in onCreate; each new activity instance starts with an empty list.
     */
    ArrayList<ListBean> list=new ArrayList<>();
    String[] title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_tutorial);

        memoryAllocation();
        setSupportActionBar(basic_toolbar);
        if(getSupportActionBar()!=null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        getDataFromSource();
    }

    @Override
    public boolean onSupportNavigateUp() {
        
        finish();
        return true;
    }

    private void getDataFromSource() {
        for (int i=0;i<title.length;i++)
        {
            // The key uses the title's index, so index 0 reads "basic_list_0". Any stored text
            // other than "true" in any letter case gives false.
            boolean temp= Boolean.parseBoolean(storage.read(DataStorage.BOOLEAN,"basic_list_"+i).toString());
            ListBean b=new ListBean(title[i],temp);
            list.add(b);
        }
        lst_basic_tutorial.setLayoutManager(new LinearLayoutManager(ctx));
        lst_basic_tutorial.setAdapter(new BasicTutorialAdapter(ctx,list));

    }

    private void memoryAllocation() {
        // The file name comes from R.string.filename, the same resource HomePage passes when it
        // reads its progress counters.
        storage=new DataStorage(ctx,getResources().getString(R.string.filename));

        basic_toolbar=findViewById(R.id.basic_toolbar);
        lst_basic_tutorial=findViewById(R.id.lst_basic_tutorial);
        title=getResources().getStringArray(R.array.basic_tutorial);
        LayoutAnimationController animationFadeDown= AnimationUtils.loadLayoutAnimation(ctx,R.anim.layout_animation_fall_down);
        lst_basic_tutorial.setLayoutAnimation(animationFadeDown);
    }
}
