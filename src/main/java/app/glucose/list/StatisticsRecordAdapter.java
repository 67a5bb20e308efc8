package app.glucose.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.blood.thremometer_diary.intouch.R;

import app.common.ui.ValueFormatter;
import app.model2.EventStatisticsRecord;

import java.util.ArrayList;

/**
 * One row per meal event of BloodSugarDatabase.getEventStatistics: the event name and its 7-, 30-
 * and 90-day blood sugar averages. The list is the caller's, which refills it in place.
 */
public class StatisticsRecordAdapter extends
		RecyclerView.Adapter<StatisticsRecordAdapter.StatisticsViewHolder> {

	/**
	 * Only kept here; binding uses the parent's context.
	 */
	public Context context;
	public ArrayList<EventStatisticsRecord> records;

	public StatisticsRecordAdapter(Context context, ArrayList<EventStatisticsRecord> records) {
		this.context = context;
		this.records = records;
	}

	/**
	 * The database turns a window with no reading into 0 (its '-' placeholder read as a number),
	 * so 0 is shown as "-".
	 */
	public static String formatAverage(Float value) {
		// A null average also shows as "-".
		if (value == null || value == 0f) {
			return "-";
		}
		return ValueFormatter.formatTwoDecimals(value);
	}

	@Override
	public int getItemCount() {
		return records.size();
	}

	@Override
	public void onBindViewHolder(StatisticsViewHolder holder, int position) {
		// Each window is formatted on its own, so a row can show "-" for 7 days next to a number
		// for 90 days.
		EventStatisticsRecord record = records.get(position);
		holder.eventName.setText(record.eventName);
		holder.weekly.setText(formatAverage(record.weekly));
		holder.monthly.setText(formatAverage(record.monthly));
		holder.threeMonthly.setText(formatAverage(record.threeMonthly));
	}

	@Override
	public StatisticsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.statistics_record_item, parent, false);
		return new StatisticsViewHolder(view);
	}

	public static class StatisticsViewHolder extends RecyclerView.ViewHolder {
		public TextView eventName, weekly, monthly, threeMonthly;

		public StatisticsViewHolder(View itemView) {
			super(itemView);
			eventName = itemView.findViewById(R.id.STeventname);
			weekly = itemView.findViewById(R.id.STweekly);
			monthly = itemView.findViewById(R.id.STmonthly);
			threeMonthly = itemView.findViewById(R.id.STthreemonthly);
		}
	}
}
