/*
 * Shows A1cRecord rows with the A1C value, the average sugar in mg/dL or mmol/L depending on a
 * setting, the date, the time and an optional note, and supports multi-select deletion. A long
 * press starts a support action mode whose callback sets inSelectionMode and stores actionMode.
 * While that mode is on, taps toggle positions in selectedPositions; otherwise taps go to
 * itemListener. The single DELETE action asks for confirmation, then removes the chosen rows from
 * the A1C table through BloodSugarDatabase and from glucoseItems. Ending the action mode clears
 * the selection and redraws every row.
 */
package app.glucose.list;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AlarmScheduler;
import app.common.ui.ValueFormatter;
import app.model2.A1cRecord;
import app.bloodsugar.storage.BloodSugarDatabase;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.A1C_Activity;
import app.util.async.DateFormats;
import app.util.async.ItemClickListener;
import app.helpers2.AdLayoutHelper;

import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class GlucoseListAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ItemClickListener itemListener;
    public ArrayList<A1cRecord> glucoseItems;
    public BloodSugarDatabase dbHelper;
    /**
     * Holds adapter positions, not record ids; onBindViewHolder highlights a row when its position
     * is in this list.
     */
    public ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
    /**
     * True from onCreateActionMode until onDestroyActionMode; it decides whether a tap toggles
     * selection or opens the item.
     */
    public boolean inSelectionMode = false;

    public GlucoseListAdapter(Activity activity ,ArrayList<A1cRecord> glucoseItems,ItemClickListener itemListener) {
        this.activity = activity;
        this.glucoseItems = glucoseItems;
        // Used here only to delete rows from the A1C table.
        dbHelper = new BloodSugarDatabase(this.activity);
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GlucoseViewHolder(AdLayoutHelper.inflateView(parent, R.layout.a1c_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GlucoseViewHolder holder = (GlucoseViewHolder) viewHolder;
        A1cRecord glucoseItem = glucoseItems.get(position);

        // The A1C value goes through toString and parseFloat, so it must print as a number or
        // binding throws.
        holder.sugarValue.setText(ValueFormatter.formatTwoDecimals(
                Float.parseFloat(glucoseItem.a1c.toString())
        ));

        // When the setting is off, the mg/dL average is shown; when it is on, the mmol/L average
        // is shown with its unit.
        if (!AlarmScheduler.isStandardCalculationEnabled(activity)) {

            holder.sugarValueAg.setText(ValueFormatter.formatTwoDecimals(
                    Float.parseFloat(glucoseItem.avgSugarMgdl.toString())
            ));
            holder.unitAg.setText("mg/dL");

        } else {
            holder.sugarValueAg.setText(ValueFormatter.formatTwoDecimals(
                    Float.parseFloat(glucoseItem.avgSugarMmol.toString())
            ));
            holder.unitAg.setText("mmol/L");
        }

        // The date follows the user's chosen format from AlarmScheduler; the time always uses
        // DateFormats.timeFormat.
        holder.dateView.setText(AlarmScheduler.formatDate(
                glucoseItem.dateTime,
                AlarmScheduler.getDateFormatPref(activity))
        );
        holder.timeView.setText(AlarmScheduler.formatDateSimple(
                glucoseItem.dateTime,
                DateFormats.timeFormat)
        );

        holder.noteView.setText(glucoseItem.note);

        // An empty note hides the whole note row so no blank line is left; a null note would throw
        // on isEmpty.
        if(glucoseItem.note.isEmpty()){
            holder.noteRow.setVisibility(View.GONE);
        } else {
            holder.noteRow.setVisibility(View.VISIBLE);
        }

        // Both branches are needed because rows are recycled; the int position is boxed and
        // compared by value.
        if (selectedPositions.contains(position)) {
            holder.selectionLayout.setBackgroundColor(activity.getResources().getColor(R.color.tagaddentry));
        }else{
            holder.selectionLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public int getItemCount() {
        return glucoseItems.size();
    }

    public class GlucoseViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout selectionLayout;
        public TextView sugarValue , sugarValueAg, unitAg, dateView, timeView, noteView;
        public LinearLayout noteRow;

        public GlucoseViewHolder(View itemView) {
            super(itemView);

            selectionLayout = itemView.findViewById(R.id.list_itemselection);

            noteRow = itemView.findViewById(R.id.ACnoterow);

            sugarValue = itemView.findViewById(R.id.ACavgsugcon);
            sugarValueAg = itemView.findViewById(R.id.ACavgsugconeAg);
            unitAg = itemView.findViewById(R.id.ACavgsugconuniteAg);
            dateView = itemView.findViewById(R.id.ACdate);
            timeView = itemView.findViewById(R.id.ACtime);

            noteView = itemView.findViewById(R.id.ACnote);

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // startSupportActionMode calls onCreateActionMode before returning, so
                    // inSelectionMode is already true when toggleSelection runs next; a second
                    // long press only toggles.
                    if (!inSelectionMode) {
                        ((AppCompatActivity) view.getContext()).startSupportActionMode(actionModeCallback);
                    }
                    toggleSelection(getAdapterPosition());
                    return true;
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (inSelectionMode) {
                        toggleSelection(getAdapterPosition());
                    } else {
                        // Outside selection mode a tap passes the adapter position and the fixed
                        // value 1 to the listener.
                        itemListener.onItemClick(getAdapterPosition(), 1);
                    }
                }
            });
        }

        /**
         * The parameter is an Integer, so remove(position) removes that value rather than an
         * index; with [3, 5] selected, toggling 5 leaves [3].
         */
        public void toggleSelection(Integer position) {
            if (inSelectionMode) {
                if (selectedPositions.contains(position)) {
                    selectedPositions.remove(position);
                } else {
                    selectedPositions.add(position);
                }
            }
            // Removing the last selection finishes the action mode, whose onDestroyActionMode
            // resets the mode flag and the list.
            if (selectedPositions.size() <= 0) {
                if (actionMode != null) {
                    actionMode.finish();
                }
            }
            // A full redraw is used because the highlight of any visible row may have changed.
            GlucoseListAdapter.this.notifyDataSetChanged();
        }
    }

    /******************************** Action Mode **********************************/
    public ActionMode actionMode;
    public ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu built in onCreateActionMode is left as it was.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs on every exit from the mode: after a delete, after "No", after the last
            // deselect, or after the user closes the bar.
            inSelectionMode = false;
            selectedPositions.clear();
            notifyDataSetChanged();
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Sorting descending keeps the indexes valid while removing: [1, 4, 2]
                            // becomes [4, 2, 1], and dropping 4 first leaves 2 and 1 pointing at
                            // the same items.
                            Collections.sort(selectedPositions);
                            Collections.reverse(selectedPositions);
                            Iterator<Integer> itr = selectedPositions.iterator();

                            while (itr.hasNext()) {
                                Integer position = itr.next();
                                final int ID = glucoseItems.get(position).id;
                                // The stored row is matched by the record's id, passed as a bound
                                // argument.
                                dbHelper.getWritableDatabase().delete("A1C", "ID = ? ", new String[]{String.valueOf(ID)});
                                // The int cast selects remove by index; an Integer argument would
                                // remove by value instead.
                                glucoseItems.remove((int) position);
                            }
                            selectedPositions.clear();
                            notifyDataSetChanged();
                            // The activity's static empty-state image appears once the last row is
                            // gone.
                            A1C_Activity.emptyImage.setVisibility(glucoseItems.size() > 0 ? View.GONE : View.VISIBLE);
                            mode.finish();
                            // falls through to the negative-button cleanup

                        case DialogInterface.BUTTON_NEGATIVE:
                            mode.finish();
                            selectedPositions.clear();
                            notifyDataSetChanged();
                            break;
                    }
                }
            };
            // The clicked item is not checked, so any action item opens this dialog;
            // onCreateActionMode adds only DELETE.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Alert Dialog");
            builder.setMessage("Are you sure want to delete?");
            builder.setPositiveButton("Yes", dialogClickListener);
            builder.setNegativeButton("No", dialogClickListener);
            builder.show();
            return true;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            actionMode = mode;
            inSelectionMode = true;
            // The item is added by title alone, with no id or icon.
            menu.add("DELETE");

            return true;
        }
    };
}
