/*
 * Binds a list of CVariables notes to RecyclerView cards and opens EditNote for a tapped card.
 * onBindViewHolder writes each note's id, title, message, color and relative creation time into
 * the card's views. The click handler set in the holder reads the id back from the noteID view,
 * loads the full row through DBHelper and passes it on as extras. add and clear change the backing
 * list and refresh every row.
 */
package com.selnelio.beautynote.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnelio.beautynote.EditNote;
import com.selnelio.beautynote.R;
import com.selnelio.beautynote.helper.CVariables;
import com.selnelio.beautynote.helper.CustomTimeAgo;
import com.selnelio.beautynote.helper.DBHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class NoteListAdapter extends RecyclerView.Adapter<NoteListAdapter.MyViewHolder> {

    Activity activity;
    List<CVariables> data;
    LayoutInflater inflater;
    /**
     * Holds only the item bound most recently; each onBindViewHolder call overwrites it.
     */
    CVariables cv;

    public NoteListAdapter(Activity activity, List<CVariables> data) {
        this.activity = activity;
        this.data = data;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView noteID, noteTitle, noteMessage, noteCreatedAt, noteColor;
        LinearLayout layout_noteList;
        CardView noteCard;

        public MyViewHolder(View itemView) {
            super(itemView);
            noteID = itemView.findViewById(R.id.noteID);
            noteTitle = itemView.findViewById(R.id.noteTitle);
            noteMessage = itemView.findViewById(R.id.noteMessage);
            noteCreatedAt = itemView.findViewById(R.id.created_at);
            noteColor = itemView.findViewById(R.id.noteColor);
            noteCard = itemView.findViewById(R.id.noteCard);
            layout_noteList = itemView.findViewById(R.id.layout_noteList);

            layoutBeauty();

            // The tapped card's own noteID view tells which note to open.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNote(Integer.parseInt(noteID.getText().toString()));
                }
            });
        }

        /**
         * Context.getDrawable exists only from API 21, so older devices keep the inflated
         * background.
         */
        private void layoutBeauty(){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                layout_noteList.setBackground(activity.getDrawable(R.drawable.button_beauty));
            }
        }
    }


    @Override
    public NoteListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot set to false lets the RecyclerView add the row itself while
        // the parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_list_adapter, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        cv = data.get(position);
        // The id is written into a view so the click listener, which holds no position, can
        // recover which note a recycled card currently shows.
        holder.noteID.setText(cv.getId());
        holder.noteTitle.setText(cv.getTitle());
        holder.noteMessage.setText(cv.getMessage());

//        convert time to something like 2 minutes ago
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Stored timestamps are parsed as UTC text in yyyy-MM-dd HH:mm:ss form and turned into
        // epoch milliseconds for CustomTimeAgo. A string that fails to parse is only logged, and
        // the view keeps its earlier text.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date newDate = dateFormat.parse(cv.getDate_created());
            long times = newDate.getTime();
            String newTime = CustomTimeAgo.getTimeAgo(times, activity);
            holder.noteCreatedAt.setText(newTime);
        } catch (ParseException e){
            e.printStackTrace();
        }
        // The color string must be one that Color.parseColor accepts, such as "#FF0000". It is
        // also kept as text in noteColor.
        holder.noteMessage.setTextColor(Color.parseColor(cv.getColor()));
        holder.noteTitle.setTextColor(Color.parseColor(cv.getColor()));
        holder.noteCreatedAt.setTextColor(Color.parseColor(cv.getColor()));
        holder.noteColor.setText(cv.getColor());
    }

    /**
     * Opens EditNote with the stored note, under the extra names that EditNote reads.
     */
    private void openNote(int id){
        // A new DBHelper is created on each tap. id, title and message are read by literal keys,
        // while date and color are read by DBHelper's column constants.
        HashMap<String, String> note = new DBHelper(activity).getNoteDetails(id);
        Intent intent = new Intent(activity, EditNote.class);
        intent.putExtra("note_id", note.get("id"));
        intent.putExtra("note_title", note.get("title"));
        intent.putExtra("note_message", note.get("message"));
        intent.putExtra("note_date_created", note.get(DBHelper.COL_CREATED_AT));
        intent.putExtra("note_color", note.get(DBHelper.COL_COLOR));
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Appends to the list passed to the constructor, which this adapter holds without copying,
     * then redraws every row.
     */
    public void add(CVariables item){
        data.add(item);
        notifyDataSetChanged();
    }

    /**
     * Empties that same list, so the caller's reference to it is cleared too.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
