/*
 * Binds medication records into medication_item rows and keeps a selection by position. A long
 * press opens a support action mode through actionModeCallback, which turns selectionMode on;
 * while it is on, taps toggle rows in selectedPositions instead of reaching itemClickListener.
 * Confirming DELETE removes each selected row from the database and from records, highest position
 * first. However the mode ends, the selection is cleared.
 */
package app.glucose.list;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.MediciationActivity;

import app.bloodsugar.storage.BloodSugarDatabase;
import app.common.ui.ValueFormatter;
import app.model2.MedicationRecord;
import app.ui.AlarmScheduler;
import app.util.async.DateFormats;
import app.util.async.ItemClickListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * RecyclerView adapter for medication records (name, dosage with its unit). A tap reports the row to
 * the listener; a long press starts an action mode whose "DELETE" removes the selected rows from the
 * Medication table after a confirm, as BloodPressureAdapter does.
 */
public class MedicationAdapter extends RecyclerView.Adapter<MedicationAdapter.MedicationViewHolder> {

	public Activity activity;
	/**
	 * A BloodSugarDatabase helper opened per adapter and used only for the deletes.
	 */
	public BloodSugarDatabase dbHelper;
	// The caller's list: rows deleted here leave the caller's list too.
	public ArrayList<MedicationRecord> records;
	public ItemClickListener itemClickListener;
	/**
	 * True from onCreateActionMode until onDestroyActionMode; it decides whether a tap selects a
	 * row or opens it.
	 */
	public boolean selectionMode = false;
	public ActionMode actionMode;
	/**
	 * Holds adapter positions, not record ids, so they stay correct only as long as records is not
	 * reordered in between.
	 */
	public ArrayList<Integer> selectedPositions = new ArrayList<Integer>();

	public MedicationAdapter(Activity activity, ArrayList<MedicationRecord> records, ItemClickListener itemClickListener) {
		super();
		this.activity = activity;
		this.records = records;
		this.dbHelper = new BloodSugarDatabase(activity);
		this.itemClickListener = itemClickListener;
	}

	@Override
	public int getItemCount() {
		return records.size();
	}

	@Override
	public MedicationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MedicationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.medication_item, parent, false));
	}

	@Override
	public void onBindViewHolder(MedicationViewHolder holder, int position) {
		final MedicationRecord record = records.get(position);
		holder.medication.setText(record.medication);
		holder.dosage.setText(ValueFormatter.formatTwoDecimals(record.dosage));
		holder.unit.setText(record.unitMeasured);
		// The date follows the user's date format setting; the time uses the shared
		// DateFormats.timeFormat.
		holder.date.setText(AlarmScheduler.formatDate(record.dateTime, AlarmScheduler.getDateFormatPref(activity)));
		holder.time.setText(AlarmScheduler.formatDateSimple(record.dateTime, DateFormats.timeFormat));
		holder.note.setText(record.note);
		holder.tag.setText(record.tag);
		// Blank notes or tags hide their table rows. Note and tag must not be null, since isEmpty
		// is called on them.
		holder.noteRow.setVisibility(record.note.isEmpty() ? View.GONE : View.VISIBLE);
		holder.tagRow.setVisibility(record.tag.isEmpty() ? View.GONE : View.VISIBLE);
		// The int position is boxed, and contains compares by value, so a selected row keeps its
		// highlight on every rebind.
		if (selectedPositions.contains(position)) {
			holder.item.setBackgroundColor(activity.getResources().getColor(R.color.tagaddentry));
		} else {
			holder.item.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	public class MedicationViewHolder extends RecyclerView.ViewHolder {
		public TextView medication, dosage, unit, date, time, note, tag;
		public LinearLayout item;
		public TableRow noteRow, tagRow;

		public MedicationViewHolder(final View itemView) {
			super(itemView);
			item = itemView.findViewById(R.id.list_itemselection);
			medication = itemView.findViewById(R.id.MDmedication);
			dosage = itemView.findViewById(R.id.MDdosage);
			unit = itemView.findViewById(R.id.MDunit);
			date = itemView.findViewById(R.id.MDdate);
			time = itemView.findViewById(R.id.MDtime);
			note = itemView.findViewById(R.id.MDnote);
			tag = itemView.findViewById(R.id.MDtag);
			noteRow = itemView.findViewById(R.id.MDnoterow);
			tagRow = itemView.findViewById(R.id.MDtagrow);
			itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					// Starting the mode sets selectionMode, so the toggle below selects this row.
					if (!selectionMode) {
						((AppCompatActivity) view.getContext()).startSupportActionMode(actionModeCallback);
					}
					toggleSelection(getAdapterPosition());
					return true;
				}
			});
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Outside selection mode, a tap is reported with the position and a fixed 1 as
					// the second argument.
					if (selectionMode)
						toggleSelection(getAdapterPosition());
					else
						itemClickListener.onItemClick(getAdapterPosition(), 1);
				}
			});
		}

		/**
		 * The Integer parameter matters: remove(Object) drops the matching value, whereas an int
		 * would call remove(int) and drop by index.
		 */
		public void toggleSelection(Integer position) {
			if (selectionMode) {
				if (selectedPositions.contains(position))
					selectedPositions.remove(position);
				else
					selectedPositions.add(position);
			}
			// Deselecting the last row finishes the mode, which leads to onDestroyActionMode and
			// back to normal taps.
			if (selectedPositions.size() <= 0 && actionMode != null)
				actionMode.finish();
			// A full refresh, so every row repaints its highlight.
			notifyDataSetChanged();
		}
	}

	public ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			actionMode = mode;
			selectionMode = true;
			// DELETE is the only menu item, so onActionItemClicked acts without checking which
			// item was pressed.
			menu.add("DELETE");
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			// Returning false tells the framework the menu was not changed here.
			return false;
		}

		@Override
		public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == DialogInterface.BUTTON_POSITIVE) {
						// Highest position first, so the positions still pending stay valid.
						Collections.sort(selectedPositions);
						Collections.reverse(selectedPositions);
						// For example, selected [3, 1, 5] becomes [5, 3, 1]; removing 5 first
						// leaves rows 3 and 1 where they were.
						for (Integer i : selectedPositions) {
							dbHelper.getWritableDatabase().delete("Medication", "ID = ? ",
									new String[]{String.valueOf(records.get(i).id)});
							// intValue picks remove(int), removing by index; passing the Integer
							// itself would call remove(Object) and search for an equal record.
							records.remove(i.intValue());
						}
						// Shows the activity's static empty image once the last record is gone.
						MediciationActivity.emptyImage.setVisibility(records.size() > 0 ? View.GONE : View.VISIBLE);
					}
					// This runs for Yes and No alike, so declining also ends the selection.
					mode.finish();
					selectedPositions.clear();
					notifyDataSetChanged();
				}
			};
			new AlertDialog.Builder(activity).setTitle("Alert Dialog").setMessage("Are you sure want to delete?")
					.setPositiveButton("Yes", dialogClickListener)
					.setNegativeButton("No", dialogClickListener).show();
			return true;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			selectionMode = false;
			selectedPositions.clear();
			notifyDataSetChanged();
		}
	};
}
