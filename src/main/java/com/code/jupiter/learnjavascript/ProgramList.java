/*
 * Lists the JavaScript program titles from R.array.program_list. Each title is paired with a
 * stored flag in a ProgramBean and shown in a one-column grid through ProgramAdapter.
 * memoryAllocation sets the screen title, finds the views, opens storage and sets the list
 * animation before getDataFromSource fills the list, and the up arrow finishes the activity.
 */
package com.code.jupiter.learnjavascript;

import android.content.Context;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;

public class ProgramList extends AppCompatActivity {
    Context ctx=this;
    DataStorage storage;
    ArrayList<ProgramBean> list=new ArrayList<>();
    RecyclerView rec_program;
    Toolbar program_toolbar;
    String[] title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_list);
        memoryAllocation();

        setSupportActionBar(program_toolbar);
        if(getSupportActionBar()!=null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        getDataFromSource();
    }

    private void getDataFromSource() {
        for (int i=0;i<title.length;i++)
        {
            // The flag key follows the title's index, so the first program reads "program_list_0".
            // Any text other than "true" in any letter case gives false.
            boolean temp=Boolean.parseBoolean(storage.read(DataStorage.BOOLEAN,"program_list_"+i).toString());
            ProgramBean b=new ProgramBean(title[i],temp);
            list.add(b);

        }

        // A span count of 1 puts one item in each row, so the grid lays out like a vertical list.
        rec_program.setLayoutManager(new GridLayoutManager(ctx,1));
        rec_program.setAdapter(new ProgramAdapter(ctx,list));
    }

    private void memoryAllocation() {
        setTitle("JavaScript Programs");
        rec_program=findViewById(R.id.rec_program);
        title=getResources().getStringArray(R.array.program_list);
        program_toolbar=findViewById(R.id.program_toolbar);
        storage=new DataStorage(ctx,getResources().getString(R.string.filename));
        LayoutAnimationController animationFadeDown= AnimationUtils.loadLayoutAnimation(ctx,R.anim.layout_animation_fall_down);
        rec_program.setLayoutAnimation(animationFadeDown);

    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
