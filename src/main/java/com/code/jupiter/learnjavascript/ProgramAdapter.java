/*
 * Feeds a RecyclerView from a list of ProgramBean rows, inflating list_raw for each one and
 * showing a check image on rows already read. The first tap on an unread row adds one to the
 * stored counter program_count, marks the bean read, and stores program_list_<position> as true.
 * Every tap then opens ReadPRogram with the row's title and position. Changing the bean in place
 * keeps the check mark when views are recycled.
 */
package com.code.jupiter.learnjavascript;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ProgramAdapter extends RecyclerView.Adapter<ProgramAdapter.ProgramHolder> {

    Context ctx;
    ArrayList<ProgramBean> list;
    DataStorage storage;

    public  ProgramAdapter(Context ctx,ArrayList<ProgramBean> list){
       this.ctx = ctx;
       this.list = list;
        // Opens the preferences file shared with the tutorial adapters; the program_ prefix keeps
        // these counters apart from theirs.
        storage = new DataStorage(ctx, ctx.getResources().getString(R.string.filename));
    }

    @NonNull
    @Override
    public ProgramHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.list_raw,null);
        return new ProgramHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ProgramHolder programHolder, final int position) {

        programHolder.lst_title.setText(list.get(position).getTitle());

        final ProgramBean program = list.get(position);
        // INVISIBLE rather than GONE keeps the icon's space, so read and unread rows are the same
        // width.
        if (program.isReaded())
            programHolder.img_checked.setVisibility(View.VISIBLE);
        else programHolder.img_checked.setVisibility(View.INVISIBLE);

        programHolder.card_list_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An absent counter reads as 0 by read's default, so the first new program opened
                // stores 1.
                int count =Integer.parseInt(storage.read(DataStorage.INTEGER,"program_count").toString());

                // The counter grows once per distinct row: opening row 4 again after the first
                // time changes nothing.
                if (!program.isReaded())
                {
                    storage.write("program_count",count+1);
                   program.setReaded(true);
                    // Keyed by adapter position, so a stored flag matches its row only while the
                    // list order is unchanged.
                    storage.write("program_list_"+position,true);
                }
                programHolder.img_checked.setVisibility(View.VISIBLE);
                String title = list.get(position).getTitle();
                Intent intent = new Intent(ctx, ReadPRogram.class);
                intent.putExtra("title",title);
                // ReadPRogram receives the title as the string extra title and the position as the
                // int extra position.
                intent.putExtra("position",position);
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ProgramHolder extends RecyclerView.ViewHolder{

        TextView lst_title;
        ImageView img_checked;
        CardView card_list_raw;

        public ProgramHolder(@NonNull View itemView) {
            super(itemView);

            lst_title = itemView.findViewById(R.id.lst_title);
            img_checked = itemView.findViewById(R.id.img_checked);
            card_list_raw = itemView.findViewById(R.id.card_list_raw);
        }
    }
}
