/*
 * Lists blood pressure records in a RecyclerView and lets the user select several of them and
 * delete them after confirming. A long press starts an ActionMode through actionModeCallback,
 * which turns on selectionMode. While selectionMode is on, taps add or remove adapter positions in
 * selectedPositions instead of going to itemClickListener, and onBindViewHolder highlights those
 * positions. Confirming the delete removes each selected record from the "BloodPressure" table and
 * from records, highest position first. Ending the action mode in any way clears the selection.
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
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.blood.thremometer_diary.intouch.R;

import app.bloodsugar.storage.BloodSugarDatabase;
import app.common.ui.ValueFormatter;
import app.helpers2.AdLayoutHelper;
import app.model2.BloodPressureRecord;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.BloodPressureActivity;
import app.ui.AlarmScheduler;
import app.util.async.DateFormats;
import app.util.async.ItemClickListener;

import java.util.ArrayList;
import java.util.Collections;

public class BloodPressureAdapter extends
		RecyclerView.Adapter<BloodPressureAdapter.BloodPressureViewHolder> {

	/**
	 * Supplies resources, the date-format preference and the owner of the confirmation dialog; the
	 * constructor also builds dbHelper from it.
	 */
	public Activity activity;
	public BloodSugarDatabase dbHelper;
	/**
	 * Holds the reference the caller passed in, so the delete handler removes items from the
	 * caller's own list; selectedPositions indexes into it.
	 */
	public ArrayList<BloodPressureRecord> records;
	public ItemClickListener itemClickListener;
	/**
	 * True from onCreateActionMode until onDestroyActionMode; while it is true, taps toggle
	 * selection and never open an item.
	 */
	public boolean selectionMode = false;
	public ActionMode actionMode;
	/**
	 * Stores adapter positions, not record ids, so the list must be cleared whenever records
	 * changes; both the delete handler and onDestroyActionMode clear it.
	 */
	public ArrayList<Integer> selectedPositions = new ArrayList<Integer>();

	@Override
	public int getItemCount() {
		return records.size();
	}

	@Override
	public void onBindViewHolder(BloodPressureViewHolder holder, int position) {
		final BloodPressureRecord record = records.get(position);
		holder.systoliccpressure.setText(String.valueOf(ValueFormatter.formatLargeValue(record.systolic)));
		holder.diastoliccpressure.setText(String.valueOf(ValueFormatter.formatLargeValue(record.diastolic)));

		holder.pulserate.setText(String.valueOf(record.pulse));
		holder.measuredArm.setText(record.measuredArm);
		// The date follows the date-format preference, which is read from activity on every bind;
		// the time always uses DateFormats.timeFormat.
		holder.date.setText(AlarmScheduler.formatDate(record.dateTime,
				AlarmScheduler.getDateFormatPref(activity)));
		holder.time.setText(AlarmScheduler.formatDateSimple(
				record.dateTime, DateFormats.timeFormat));
		holder.note.setText(record.note);
		holder.tag.setText(record.tag);
		// Both `note` and `tag` must be non-null here; an empty string hides the matching row.
		if (record.note.isEmpty()) {
			holder.noteRow.setVisibility(View.GONE);
		} else {
			holder.noteRow.setVisibility(View.VISIBLE);
		}
		if (record.tag.isEmpty()) {
			holder.tagRow.setVisibility(View.GONE);
		} else {
			holder.tagRow.setVisibility(View.VISIBLE);
		}
		// A zero pulse (none recorded) hides the whole pulse row.
		if (record.pulse == 0) {
			holder.pulserate.setVisibility(View.GONE);
			holder.pulserateRow.setVisibility(View.GONE);

		} else {
			holder.pulserate.setVisibility(View.VISIBLE);
			holder.pulserateRow.setVisibility(View.VISIBLE);
		}
		// Highlight selected items
		if (selectedPositions.contains(position)) {
			// The else branch is needed because a recycled holder keeps the previous item's
			// background, which would leave stale highlights.
			holder.item.setBackgroundColor(activity.getResources().getColor(R.color.tagaddentry));
		} else {
			holder.item.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	@Override
	public BloodPressureAdapter.BloodPressureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		 final View view = AdLayoutHelper.inflateView(parent, R.layout.blood_pressure_item, parent, false);
		 return new BloodPressureViewHolder(view);
	}

	public class BloodPressureViewHolder extends RecyclerView.ViewHolder {
		public TextView systoliccpressure, diastoliccpressure, pulserate, measuredArm, date, time,
				note, tag;
		public LinearLayout item;
		public TableRow noteRow, tagRow, pulserateRow;

		public BloodPressureViewHolder(final View itemView) {
			super(itemView);
			item = itemView.findViewById(R.id.list_itemselection);
			systoliccpressure = itemView.findViewById(R.id.BPsystolicpressure);
			diastoliccpressure = itemView.findViewById(R.id.BPdiastolicpressure);
			pulserate = itemView.findViewById(R.id.BPpulserate);
			measuredArm = itemView.findViewById(R.id.Bpmeasuredarm);
			date = itemView.findViewById(R.id.BPdate);
			time = itemView.findViewById(R.id.BPtime);
			note = itemView.findViewById(R.id.BPnote);
			tag = itemView.findViewById(R.id.BPtag);
			noteRow = itemView.findViewById(R.id.BPnoterow);
			tagRow = itemView.findViewById(R.id.BPtagrow);
			pulserateRow = itemView.findViewById(R.id.BPpulseraterow);
			// A long press outside selection mode starts the action mode, whose onCreateActionMode
			// sets selectionMode so that the toggle below can record the position. Returning true
			// consumes the press, so the click listener does not fire as well.
			itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					if (!selectionMode) {
						((AppCompatActivity) view.getContext())
								.startSupportActionMode(actionModeCallback);
					}
					toggleSelection(getAdapterPosition());
					return true;
				}
			});

			// In selection mode a tap only toggles the item; otherwise the adapter position and
			// the value 1 go to itemClickListener.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (selectionMode)
						toggleSelection(getAdapterPosition());
					else
						itemClickListener.onItemClick(getAdapterPosition(), 1);
				}
			});
		}

		/**
		 * The parameter is an Integer, not an int, so selectedPositions.remove(position) calls
		 * remove(Object) and drops the matching value; an int would call remove(int) and drop by
		 * index. When the last position is deselected, finishing actionMode leads to
		 * onDestroyActionMode, which resets selectionMode.
		 */
		public void toggleSelection(Integer position) {
			if (selectionMode) // If in selection mode
				// If selected...
				if (selectedPositions.contains(position))
					// Then remove it
					selectedPositions.remove(position);
				else
					// Otherwise select it
					selectedPositions.add(position);
			// if nothing is selected
			if (selectedPositions.size() <= 0)
				if (actionMode != null) // IF actionMode is available
					actionMode.finish(); // Finish contextual CAB
			// Update the RecyclerView adapter
			notifyDataSetChanged();
		}
	}

	public BloodPressureAdapter(Activity activity,
			ArrayList<BloodPressureRecord> records,
			ItemClickListener itemClickListener) {
		super();
		this.activity = activity;
		this.records = records;
		// This helper is used only to delete rows after the user confirms a deletion.
		this.dbHelper = new BloodSugarDatabase(activity);
		this.itemClickListener = itemClickListener;
	}

	/**
	 * This callback drives the contextual bar: it turns selection mode on, offers the single
	 * delete action and resets the state when the bar closes.
	 */
	public ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			actionMode = mode;
			selectionMode = true;
			// This is the only menu item. onActionItemClicked does not check which item was
			// pressed, so any press opens the confirmation dialog.
			menu.add("DELETE");
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			// Returning false reports that the menu was not changed, so it is not updated.
			return false;
		}

		@Override
		public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							// Positions are processed from highest to lowest so that lower indices
							// stay valid. For example, the selection [3, 1] is sorted to [1, 3]
							// and reversed to [3, 1]. Removing index 3 first leaves index 1 on the
							// same record, whereas removing 1 first would shift the old item 3 to
							// index 2.
							Collections.sort(selectedPositions);
							Collections.reverse(selectedPositions);
							for (Integer i : selectedPositions) {
								// The database row must be deleted while `records.get(i)` still
								// refers to the selected item. The record's `id` field is what
								// gets bound to the ID column.
								dbHelper.getWritableDatabase().delete(
										"BloodPressure",
										"ID = ? ",
										new String[]{String.valueOf( records.get(i).id )});
								// intValue() makes List.remove(int) remove by index; passing the
								// Integer itself would search for an equal element.
								records.remove(i.intValue());
							}
							selectedPositions.clear();
							notifyDataSetChanged();
							//display images if records is empty
							BloodPressureActivity.emptyImage.setVisibility((records.size() > 0)? View.GONE:View.VISIBLE);
							mode.finish();
							// falls through
						case DialogInterface.BUTTON_NEGATIVE:
							mode.finish();
							selectedPositions.clear();
							notifyDataSetChanged();
							break;
					}
				}
			};
			// The dialog is created on activity; records and the database change only when the
			// user presses Yes.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("Alert Dialog").setMessage("Are you sure want to delete?")
					.setPositiveButton("Yes", dialogClickListener)
					.setNegativeButton("No", dialogClickListener).show();
			// Returning true marks the click as handled; the action mode stays open until a dialog
			// button finishes it.
			return true;
		}
		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// This runs however the action mode ends: from a dialog button, after the last item is
			// deselected, or when the user closes the bar. The selection state is reset here in
			// each of those cases.
			selectionMode = false;
			selectedPositions.clear();
			notifyDataSetChanged();
		}
	};
}
