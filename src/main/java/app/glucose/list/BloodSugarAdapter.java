/*
 * Lists blood sugar records in a RecyclerView, showing either the mmol/L or the mg/dL value
 * according to a preference, and supports selecting several records and deleting them. A long
 * press starts an ActionMode through actionModeCallback, which sets selectionMode. Taps then
 * toggle adapter positions in selectedPositions, which onBindViewHolder shows as highlighted rows.
 * When the user confirms, each selected record is deleted from the "BloodSugar" table and from
 * records, highest position first, and then the mode is finished, which clears the selection.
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
import app.model2.BloodSugarRecord;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.BloodSugarActivity;
import app.ui.AlarmScheduler;
import app.util.async.DateFormats;
import app.util.async.ItemClickListener;

import java.util.ArrayList;
import java.util.Collections;

public class BloodSugarAdapter extends
		RecyclerView.Adapter<BloodSugarAdapter.BloodSugarViewHolder> {

	/**
	 * Used for resources, preferences, the confirmation dialog and to build dbHelper.
	 */
	public Activity activity;
	public BloodSugarDatabase dbHelper;
	/**
	 * Holds the caller's list reference, so deletions here also shrink the caller's list;
	 * selectedPositions refers to indices in it.
	 */
	public ArrayList<BloodSugarRecord> records;
	public ItemClickListener itemClickListener;
	/**
	 * Set by onCreateActionMode and cleared by onDestroyActionMode; it decides whether a tap
	 * selects an item or opens it.
	 */
	public boolean selectionMode = false;
	public ActionMode actionMode;
	/**
	 * Holds adapter positions, so it must be cleared whenever records changes; the delete handler
	 * and onDestroyActionMode both clear it.
	 */
	public ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
	@Override
	public int getItemCount() {
		return records.size();
	}
	@Override
	public BloodSugarAdapter.BloodSugarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		 final View view = AdLayoutHelper.inflateView(parent, R.layout.blood_sugar_item, parent, false);
		 return new BloodSugarViewHolder(view);
	}

	@Override
	public void onBindViewHolder(BloodSugarViewHolder holder, int position) {
		final BloodSugarRecord record = records.get(position);
		// The preference picks the field and unit together: `sugarMmol` is shown with mmol/L,
		// otherwise `sugarMgdl` with mg/dL.
		if (AlarmScheduler.isStandardCalculationEnabled(activity)) {
			holder.sugarcon.setText(String.valueOf(ValueFormatter.formatLargeValue(record.sugarMmol)));
			holder.sugarStandard.setText("mmol/L");
		} else {
			holder.sugarcon.setText(String.valueOf(ValueFormatter.formatLargeValue(record.sugarMgdl )));
			holder.sugarStandard.setText("mg/dL");
		}

		holder.measured.setText(record.eventName);
		// The date uses the date-format preference; the time always uses DateFormats.timeFormat.
		holder.date.setText(AlarmScheduler.formatDate(record.dateTime,
				AlarmScheduler.getDateFormatPref(activity)));
		holder.time.setText(AlarmScheduler.formatDateSimple(record.dateTime,
				DateFormats.timeFormat));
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
		// Highlight selected items
		if (selectedPositions.contains(position)) {
			// Recycled holders keep their old background, so the transparent branch is needed to
			// clear a stale highlight.
			holder.item.setBackgroundColor(activity.getResources().getColor(R.color.tagaddentry));
		} else {
			holder.item.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	public class BloodSugarViewHolder extends RecyclerView.ViewHolder {
		public TextView sugarcon, sugarStandard, measured, date, time, note, tag;
		public LinearLayout item;
		public TableRow noteRow, tagRow;

		public BloodSugarViewHolder(final View itemView) {
			super(itemView);
			item = itemView.findViewById(R.id.list_itemselection);
			sugarcon = itemView.findViewById(R.id.BSsugarCon);
			sugarStandard = itemView
					.findViewById(R.id.BSsugarConStandard);
			measured = itemView.findViewById(R.id.BSmeasured);
			date = itemView.findViewById(R.id.BSdate);
			time = itemView.findViewById(R.id.BStime);
			note = itemView.findViewById(R.id.BSnote);
			tag = itemView.findViewById(R.id.BStag);
			noteRow = itemView.findViewById(R.id.BSnoterow);
			tagRow = itemView.findViewById(R.id.BStagrow);
			// Outside selection mode this first starts the action mode, which sets selectionMode
			// through onCreateActionMode, and then toggles the pressed position. Returning true
			// consumes the long press, so no click follows.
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

			// A tap toggles selection while the action mode is active; otherwise it passes the
			// position and the value 1 to itemClickListener.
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
		 * Because the parameter is an Integer, selectedPositions.remove(position) removes by value
		 * rather than by index. Once nothing is selected, it finishes actionMode, and the
		 * callback's onDestroyActionMode then resets the mode.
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

	public BloodSugarAdapter(Activity activity,
			ArrayList<BloodSugarRecord> records,
			ItemClickListener itemClickListener) {
		super();
		this.activity = activity;
		this.records = records;
		// The database helper is used only to delete rows after the user confirms a deletion.
		this.dbHelper = new BloodSugarDatabase(activity);
		this.itemClickListener = itemClickListener;
	}
	/**
	 * This is the contextual action bar callback that owns the selection lifecycle: it turns
	 * selection mode on, offers delete and resets the state when the bar closes.
	 */
	public ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			actionMode = mode;
			selectionMode = true;
			// The single action. onActionItemClicked ignores which item was pressed and always
			// shows the confirmation.
			menu.add("DELETE");
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return false;
		}

		@Override
		public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						// Sorting descending keeps earlier indices valid while items are removed.
						// For example, [0, 2] becomes [2, 0]; removing index 2 and then index 0
						// deletes both intended records.
						Collections.sort(selectedPositions);
						Collections.reverse(selectedPositions);
						for (Integer i : selectedPositions) {
							// The database row must be deleted before the record is removed from
							// the list. The record's `id` field is bound to the ID column.
							dbHelper.getWritableDatabase().delete(
									"BloodSugar",
									"ID = ? ",
									new String[] { String.valueOf( records.get(i).id)});
							// intValue() selects List.remove(int), which removes by index.
							records.remove(i.intValue());
						}
						selectedPositions.clear();
						notifyDataSetChanged();
						//display images if records is empty
						BloodSugarActivity.emptyImage.setVisibility((records.size() > 0)? View.GONE:View.VISIBLE);
						// Finishing the mode calls onDestroyActionMode, which resets
						// selectionMode.
						mode.finish();
						break;

					// No leaves the action mode and the selection as they are, so the user can
					// keep changing the selection.
					case DialogInterface.BUTTON_NEGATIVE:
						//Do nothing
						break;
					}
				}
			};
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("Alert Dialog").setMessage("Are you sure want to delete?")
					.setPositiveButton("Yes", dialogClickListener)
					.setNegativeButton("No", dialogClickListener).show();
			// Returning true marks the click as handled; the mode stays active until the Yes
			// branch finishes it or the user closes it.
			return true;
		}
		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// Runs however the mode ends, so selectionMode, the selection and the highlights are
			// reset here.
			selectionMode = false;
			selectedPositions.clear();
			notifyDataSetChanged();
		}
	};
}
