/*
 * Feeds a RecyclerView from a list of AdvanceListBean rows, inflating list_raw for each one and
 * showing a check image on rows flagged as read. The first tap on an unread row adds one to the
 * stored counter advance_count, flags the bean, and stores advance_list_<position> as true. Every
 * tap then opens ReadAdvanceTutorial with the row's title and position. Because the bean is
 * changed in place, the check mark stays when the row is rebound.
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

public class AdvanceTutorialAdapter extends RecyclerView.Adapter<AdvanceTutorialAdapter.AdvanceHolder>{

    ArrayList<AdvanceListBean> list;
    DataStorage storage;
    private Context ctx;

    public AdvanceTutorialAdapter(Context ctx, ArrayList<AdvanceListBean> list) {
        this.ctx = ctx;
        this.list = list;
        // Opens the same preferences file as the other adapters, so the advance_ key prefix is
        // what keeps these values apart.
        storage = new DataStorage(ctx, ctx.getResources().getString(R.string.filename));
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AdvanceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(ctx).inflate(R.layout.list_raw,parent,false);
       return new AdvanceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdvanceHolder advanceHolder, final int position) {

        final AdvanceListBean advance = list.get(position);
        advanceHolder.lst_title.setText(list.get(position).getTitle());

        // INVISIBLE rather than GONE keeps the icon's layout space, so read and unread rows lay
        // out the same.
        if (advance.isIsreaded())
            advanceHolder.img_checked.setVisibility(View.VISIBLE);
        else
            advanceHolder.img_checked.setVisibility(View.INVISIBLE);

        advanceHolder.card_list_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A counter that was never stored reads as 0, read's default, so the first tap
                // writes 1.
                int count = Integer.parseInt(storage.read(DataStorage.INTEGER,"advance_count").toString());
                // This guard makes the counter count distinct rows: tapping row 2 twice moves it
                // from 0 to 1 once and then leaves it at 1.
                if (!advance.isIsreaded())
                {
                    storage.write("advance_count",count+1);
                    advance.setIsreaded(true);
                    // The key is the adapter position, so a stored flag matches its row only while
                    // the list keeps the same order.
                    storage.write("advance_list_"+position,true);
                }
                advanceHolder.img_checked.setVisibility(View.VISIBLE);
                Intent intent = new Intent(ctx,ReadAdvanceTutorial.class);
                intent.putExtra("title",advance.getTitle());
                // The reader activity gets the int extra position and the string extra title.
                intent.putExtra("position",position);
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class AdvanceHolder extends RecyclerView.ViewHolder {

        TextView lst_title;
        ImageView img_checked;
        CardView card_list_raw;
        public AdvanceHolder(@NonNull View itemView) {
            super(itemView);
            lst_title = itemView.findViewById(R.id.lst_title);
            img_checked = itemView.findViewById(R.id.img_checked);
            card_list_raw = itemView.findViewById(R.id.card_list_raw);
        }
    }
}
