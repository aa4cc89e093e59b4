/*
 * Feeds a RecyclerView from a list of ListBean rows, inflating list_raw for each one and showing a
 * check image on rows already read. The first tap on an unread row adds one to the stored counter
 * basic_count, marks the bean read, and stores basic_list_<index> as true. Every tap then opens
 * ReadBasicTutorial with the row index and title. Changing the bean in place keeps the check mark
 * when the row is rebound.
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

public class BasicTutorialAdapter extends RecyclerView.Adapter<BasicTutorialAdapter.BasicHolder>{

    ArrayList<ListBean> list;
    DataStorage storage;
    private Context ctx;

    public BasicTutorialAdapter(Context ctx, ArrayList<ListBean> list) {
        this.ctx = ctx;
        this.list = list;
        // Shares the preferences file named by R.string.filename with the other adapters; the
        // basic_ prefix keeps its keys separate.
        storage = new DataStorage(ctx, ctx.getResources().getString(R.string.filename));
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BasicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(ctx).inflate(R.layout.list_raw,parent,false);
        return new BasicHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BasicHolder basicHolder, final int i) {

        final ListBean basic = list.get(i);
        // INVISIBLE keeps the icon's space, so every row lays out the same whether it is read or
        // not.
        if (basic.isReaded())
            basicHolder.img_checked.setVisibility(View.VISIBLE);
        else basicHolder.img_checked.setVisibility(View.INVISIBLE);

        basicHolder.lst_title.setText(list.get(i).getTitle());
        basicHolder.card_list_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing counter reads as 0, so the first new row makes it 1.
                int count = Integer.parseInt(storage.read(DataStorage.INTEGER,"basic_count").toString());
                // Only unread rows count, so opening row 0 three times adds one in total.
                if (!basic.isReaded())
                {
                    storage.write("basic_count",count+1);
                    basic.setReaded(true);
                    // The flag is keyed by index i, which matches the row only while the list
                    // order is unchanged.
                    storage.write("basic_list_"+i,true);
                }

                basicHolder.img_checked.setVisibility(View.VISIBLE);
                Intent intent = new Intent(ctx,ReadBasicTutorial.class);

                // ReadBasicTutorial receives the index as the int extra position and the title as
                // title.
                intent.putExtra("position",i);
                intent.putExtra("title",list.get(i).getTitle());
                ctx.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    public class BasicHolder extends RecyclerView.ViewHolder {

        TextView lst_title;
        CardView card_list_raw;
        ImageView img_checked;

        public BasicHolder(@NonNull View itemView) {
            super(itemView);

            lst_title = itemView.findViewById(R.id.lst_title);
            card_list_raw = itemView.findViewById(R.id.card_list_raw);
            img_checked = itemView.findViewById(R.id.img_checked);
        }
    }
}
