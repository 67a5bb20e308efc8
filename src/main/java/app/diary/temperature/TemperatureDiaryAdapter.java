/*
 * Binds a list of MeasurementRecord objects into diary rows showing name, both temperature texts,
 * pulse, date parts and time, and colours a status badge from the Celsius text by fixed bands.
 * Edit and delete taps go to listener objects built with this adapter and the row's position.
 * saveEntry builds a replacement record from the picker index fields, the shown date and time text
 * and the note field, and writes it through the repository opened in the constructor. It then
 * restarts MyDiaryActivity through openDiaryActivity. setFeverStatus repeats the same bands for
 * views outside the list.
 */
package app.diary.temperature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers2.AdLayoutHelper;
import app.model3.MeasurementRecord;
import app.temperature.db.TemperatureRepository;
import app.temperature.ui.ThermometerApp;
import app.temperature.ui.ToastUtils;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.fever.MyDiaryActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Adapter for the temperature diary list; each row shows one MeasurementRecord and its edit and
 * delete controls. The constructor opens a TemperatureRepository that stays open for the life of
 * the adapter.
 */
public class TemperatureDiaryAdapter extends RecyclerView.Adapter {

	/**
	 * Used for inflating, resources, toasts and starting activities; openDiaryActivity casts it to
	 * Activity, so it must be one when an entry is saved.
	 */
	public Context context;
	public TemperatureRepository database;
	/**
	 * The caller's list itself is kept, not a copy; rows are read from it by position and its size
	 * is the row count.
	 */
	public List<MeasurementRecord> items;
	/**
	 * Index into MyDiaryActivity.celsiusValues read by saveEntry; an out-of-range value throws
	 * there and ends in the "Data not updated!" toast.
	 */
	public int celsiusIndex = 0;
	public Animation slideAnimation;
	public int startIndex, endIndex;
	public float pulseValue = 72;
	public int selectedPosition;
	public String noteText = "";
	/**
	 * saveEntry copies celsiusValue and fahrenheitValue into record.celsius and record.fahrenheit
	 * as they stand, separately from the texts it takes from the index fields.
	 */
	public float celsiusValue = 37, fahrenheitValue = 00, pulseMin = 1;
	/**
	 * fahrenheitIndex plays the same role for MyDiaryActivity.fahrenheitValues.
	 */
	public int pageIndex, selectedUnit, fahrenheitIndex = 0;
	public float pulseMax = 250, celsiusMin = 33, celsiusMax = 42,
			fahrenheitMin = 91, fahrenheitMax = 108;

	/**
	 * Index into MyDiaryActivity.pulseRates, used the same way as celsiusIndex.
	 */
	public int pulseIndex = 0;

	/**
	 * Loads the view_push animation and opens the repository at once, so saveEntry can call update
	 * without opening it first.
	 */
	public TemperatureDiaryAdapter(List<MeasurementRecord> items, Context ctx) {
		this.items = items;
		this.context = ctx;
		slideAnimation = AnimationUtils.loadAnimation(ctx, R.anim.view_push);
		database = new TemperatureRepository(context);
		database.open();

	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// With a null root the inflater does not apply the row layout's own layout_ attributes.
		View row = LayoutInflater.from(context).inflate(R.layout.row_temp_diary, null);
		TemperatureViewHolder holder = new TemperatureViewHolder(row);
		return holder;

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

		// The cast holds because onCreateViewHolder only returns TemperatureViewHolder.
		TemperatureViewHolder viewHolder = (TemperatureViewHolder) holder;

		MeasurementRecord record = items.get(position);
		final String nameval = record.name.trim();
		final String celsius = record.celsiusText.trim();
		// The badge is driven by the Celsius text, not by record.celsius; text that is not a
		// number throws NumberFormatException and binding fails.
		float fev = Float.parseFloat(celsius);
		final String fahrenheit = record.fahrenheitText.trim();
		final String pulse = record.pulseText.trim();
		final String date = record.date.trim();
		final String day = String.valueOf(record.day).trim();
		final String month = String.valueOf(record.month).trim();
		final String year = (String.valueOf(record.year).trim());
		final String monthName = record.monthName.trim();
		final String time = record.time.trim();

		viewHolder.nameView.setText(nameval);
		// The Celsius text is followed by the lbl_deg_celsius string; the Fahrenheit line below
		// does the same with its own label.
		viewHolder.celsiusView.setText(AdLayoutHelper.startBuilder(celsius)
				.append(context.getResources().getString(R.string.lbl_deg_celsius))
				.toString());
		viewHolder.fahrenheitView.setText(AdLayoutHelper.startBuilder(fahrenheit)
				.append(context.getResources().getString(R.string.lbl_deg_fahrenheit))
				.toString());
		viewHolder.pulseView.setText(pulse);
		viewHolder.dayView.setText(day);
		// The comma separates the month name from the year shown next to it.
		viewHolder.monthView.setText(monthName + ",");
		viewHolder.yearView.setText(year);
		viewHolder.timeView.setText(time);

		// Set Fever Status
		if (fev >= 36.5F && fev <= 37.5) {
			// Branches are tested in order: 36.5 to 37.5 inclusive is Normal, so 37.6 and 38.3 are
			// Fever, 38.4 is High Fever, 34.9 is Hypothermia, and 35.0 to 36.4 reach the last
			// branch.
			viewHolder.feverStatusText.setText("Normal");
			viewHolder.feverStatusLayout.setBackgroundResource(R.drawable.list_normal_bg);
		} else if (fev > 37.5 && fev <= 38.3) {
			viewHolder.feverStatusText.setText("Fever");
			viewHolder.feverStatusLayout.setBackgroundResource(R.drawable.list_fever_bg);
		} else if (fev > 38.3) {
			viewHolder.feverStatusText.setText("High Fever");
			viewHolder.feverStatusLayout.setBackgroundResource(R.drawable.list_high_fever_bg);
		} else if (fev < 35) {
			viewHolder.feverStatusText.setText("Hypothermia");
			viewHolder.feverStatusLayout.setBackgroundResource(R.drawable.list_hypothermia_bg);
		} else {
			// Clearing text and background matters because rows are recycled; without it a reused
			// row would keep the previous record's badge.
			viewHolder.feverStatusText.setText("");
			viewHolder.feverStatusLayout.setBackgroundResource(0);
		}

		// Each listener is given the position at bind time; a later rebind replaces it with the
		// new position.
		viewHolder.editButton.setOnClickListener(new EditClickListener(this,
				position));

		viewHolder.deleteButton
				.setOnClickListener(new DeleteClickListener(this,
						position));
	}

	/**
	 * Rebuilds the record for rowId from the picker indexes and the shown date and time, writes
	 * it, then reopens the diary screen. Any failure is printed and told in a toast; the caller gets
	 * no signal.
	 */
	public void saveEntry(String rowId, EditText noteEdit,
			TextView dateView, TextView timeView) {

		// Every step below sits in one try, so a bad index, date text or row id makes the whole
		// save stop before update and show the short failure toast.
		try {
			String nameval = noteEdit.getText().toString().trim();

			/**
			 * Starting Here to modify date and time
			 * */
			Calendar cal = Calendar.getInstance();
			cal.setTime(new Date());

			// -----Temperature
			String celsius = String.valueOf(MyDiaryActivity.celsiusValues[celsiusIndex]);
			String fahrenheit = String.valueOf(MyDiaryActivity.fahrenheitValues[fahrenheitIndex]);
			// The pulse value is read with pulseIndex.
			String pulse = String.valueOf(MyDiaryActivity.pulseRates[pulseIndex]);

			// The joined text must match "dd/MM/yyyy hh:mm AM/PM", for example a date followed by
			// "09:15 PM".
			String datetime = dateView.getText().toString().trim()
					+ " "
					+ timeView.getText().toString().trim();

			SimpleDateFormat format = new SimpleDateFormat(
					"dd/MM/yyyy");
			SimpleDateFormat disform = new SimpleDateFormat(
					"dd");
			SimpleDateFormat onlymonth = new SimpleDateFormat(
					"MM");
			SimpleDateFormat onlyyr = new SimpleDateFormat(
					"yyyy");
			SimpleDateFormat timeFormat = new SimpleDateFormat(
					"hh:mm:ss aa");
			SimpleDateFormat hour = new SimpleDateFormat(
					"HH");
			// The format parses the joined text; a mismatch throws ParseException, which the outer
			// catch turns into the failure toast.
			SimpleDateFormat formated = new SimpleDateFormat(
					"dd/MM/yyy hh:mm aa");
			java.util.Date date = formated.parse(datetime);
			// For "09:15 PM" the time part becomes "09:15:00 PM"; this combined value is
			// overwritten further down when the second parse succeeds.
			String storedDate = format.format(date) + " "
					+ timeFormat.format(date);
			// Each part is formatted alone and parsed back, so a day text of "05" is stored as 5.
			int day = Integer.parseInt(disform.format(date));
			int month = Integer.parseInt(onlymonth.format(date));
			int year = Integer.parseInt(onlyyr.format(date));
			// "HH" gives 00 to 23, so 9 PM is stored as 21.
			int hrs = Integer.parseInt(hour.format(date));
			MeasurementRecord record = new MeasurementRecord();

			// rowId is parsed as an int only at update time; a non-numeric id throws there, after
			// the record is built, and nothing is written.
			record.rowId = rowId;
			Log.e("Row ID:", rowId.trim());
			record.name = nameval.trim();
			// tags receives the same note text as name.
			record.tags = nameval.trim();
			record.date = storedDate.trim();
			record.celsiusText = celsius;
			record.fahrenheitText = fahrenheit;
			record.pulseText = pulse;
			// These come from the fields, not from the values picked through the indexes above.
			record.celsius = celsiusValue;
			record.fahrenheit = fahrenheitValue;
			record.pulse = pulseValue;
			record.day = day;
			record.month = month;
			record.year = year;
			record.hour = hrs;
			float fev = Float.parseFloat(celsius);

			// Fever status flag (read but not used)

			int feverpara;

			if (fev >= 36.5F && fev <= 37.5) {

				feverpara = ThermometerApp.defaultFlag;

			} else if (fev > 37.5 && fev <= 38.3) {

				feverpara = ThermometerApp.defaultFlag;

			} else if (fev > 38.3) {

				feverpara = ThermometerApp.defaultFlag;

			} else if (fev < 35) {

				feverpara = ThermometerApp.defaultFlag;

			}

			// The shown datetime has no seconds; this parse splits it into the date and the time
			// (with seconds) that update joins again.
			try {
				SimpleDateFormat shownFormat = new SimpleDateFormat(
						"dd/MM/yyyy hh:mm a");
				java.util.Date shownDate = shownFormat.parse(datetime);

				SimpleDateFormat dateOnly = new SimpleDateFormat(
						"dd/MM/yyyy");
				SimpleDateFormat timeOnly = new SimpleDateFormat(
						"hh:mm:ss a");
				// Replaces the date-plus-time string set earlier with the date alone; the time
				// goes into record.time.
				record.date = dateOnly.format(shownDate).trim();
				record.time = timeOnly.format(shownDate).trim();

			} catch (ParseException e) {
				// A failure here is only printed; the record keeps the combined date set earlier
				// and this method sets no time.
				e.printStackTrace();
			}
			database.update(Integer.parseInt(rowId), record);
			// The note field is cleared only after the update call returns without throwing.
			noteEdit.setText("");
			ToastUtils.showLongToast(context, "Data updated successfully!");

			// Reached only when every earlier step succeeded.
			openDiaryActivity();
		} catch (Exception e) {

			e.printStackTrace();
			ToastUtils.showShortToast(context, "Data not updated!");
		}

	}

	/**
	 * Looks up every row view once per holder so binding only sets text and backgrounds.
	 */
	public static class TemperatureViewHolder extends
			RecyclerView.ViewHolder {
		public TextView nameView;
		public TextView celsiusView;
		public TextView fahrenheitView;
		public TextView pulseView;
		public TextView dayView;
		public TextView monthView;
		public TextView yearView;
		public TextView timeView;
		public RelativeLayout deleteButton, editButton;
		public RelativeLayout feverStatusLayout;
		public TextView feverStatusText;

		public TemperatureViewHolder(
				View itemView) {
			super(itemView);

			nameView = itemView
					.findViewById(R.id.diary_row_txt_name);
			celsiusView = itemView
					.findViewById(R.id.diary_row_txt_celsius);
			fahrenheitView = itemView
					.findViewById(R.id.diary_row_txt_fahrenheit);
			pulseView = itemView
					.findViewById(R.id.diary_row_txt_pulse);
			dayView = itemView
					.findViewById(R.id.diary_row_txt_day);
			monthView = itemView
					.findViewById(R.id.diary_row_txt_month);
			yearView = itemView
					.findViewById(R.id.diary_row_txt_year);
			timeView = itemView
					.findViewById(R.id.diary_row_txt_time);
			editButton = itemView
					.findViewById(R.id.diary_row_rel_edit);
			deleteButton = itemView
					.findViewById(R.id.diary_row_rel_delete);
			feverStatusLayout = itemView
					.findViewById(R.id.diary_row_rel_fever_status);
			feverStatusText = itemView
					.findViewById(R.id.diary_row_txt_fever_status);

		}

	}

	@Override
	public int getItemViewType(int position) {
		// Every row uses the same layout, so there is one view type.
		return 0;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Finishes the diary activity held in MyDiaryActivity.currentActivity, if any, and starts a
	 * new one so the list is rebuilt from stored data.
	 */
	public void openDiaryActivity() {
		Activity diaryActivity = MyDiaryActivity.currentActivity;

		if (diaryActivity != null) {
			diaryActivity.finish();
		}
		// The cast on the next lines requires context to be an Activity;
		// overridePendingTransition(0, 0) switches screens without a transition animation.
		Intent intent = new Intent(context, MyDiaryActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(0, 0);
	}

	/**
	 * Applies the same temperature bands as the rows, with the rel_ drawables; 35 to just under
	 * 36.5 leaves both views blank.
	 */
	public void setFeverStatus(float fev, TextView viewFeverStatusTxt, RelativeLayout viewFeverStatusRel) {
		// Set Fever Status
		if (fev >= 36.5F && fev <= 37.5) {
			viewFeverStatusTxt.setText("Normal");
			viewFeverStatusRel.setBackgroundResource(R.drawable.rel_normal_bg);

		} else if (fev > 37.5 && fev <= 38.3) {
			viewFeverStatusTxt.setText("Fever");
			viewFeverStatusRel.setBackgroundResource(R.drawable.rel_fever_bg);
		} else if (fev > 38.3) {
			viewFeverStatusTxt.setText("High Fever");
			viewFeverStatusRel
					.setBackgroundResource(R.drawable.rel_high_fever_bg);
		} else if (fev < 35) {
			viewFeverStatusTxt.setText("Hypothermia");
			viewFeverStatusRel
					.setBackgroundResource(R.drawable.rel_hypothermia_bg);
		} else {
			viewFeverStatusTxt.setText("");
			// Resource id 0 removes the background, so a reused view drops any earlier band
			// colour.
			viewFeverStatusRel.setBackgroundResource(0);
		}

	}

}
