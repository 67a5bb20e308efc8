/*
 * Binds each MeasurementRecord of the given list to one inflated row_analyze_data view.
 * onCreateViewHolder inflates a row and wraps it in a DataViewHolder, which looks up the four
 * TextViews once. onBindViewHolder then fills those views from the record at that position.
 * getItemCount reports the list size, so the table has exactly one row per record.
 */
package com.lorritor.blood.thremometer_diary.intouch.fever;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model3.MeasurementRecord;

import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.List;

/**
 * Rows of the analyze data table: date and time, °C, °F and pulse of one reading.
 */
public class AnalyzeDataAdapter extends RecyclerView.Adapter<AnalyzeDataAdapter.DataViewHolder> {

    public final List<MeasurementRecord> items;
    public final Context context;

    public AnalyzeDataAdapter(List<MeasurementRecord> items, Context context) {
        // The list passed in is stored by reference, not copied. Later changes to it appear only
        // when the RecyclerView rebinds.
        this.items = items;
        this.context = context;
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent lets the row's layout params apply. attachToRoot is false because the
        // RecyclerView adds the row itself.
        View row = LayoutInflater.from(context).inflate(R.layout.row_analyze_data, parent, false);
        return new DataViewHolder(row);
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        MeasurementRecord record = items.get(position);
        // Date and time share one cell on two lines.
        holder.dateView.setText(record.date + "\n" + record.time);
        // The record's ready-made text fields are shown as they are, with no formatting here.
        holder.celsiusView.setText(record.celsiusText);
        holder.fahrenheitView.setText(record.fahrenheitText);
        holder.pulseView.setText(record.pulseText);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class DataViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateView;
        public final TextView celsiusView;
        public final TextView fahrenheitView;
        public final TextView pulseView;

        /**
         * Each view is looked up once per row view, not on every bind.
         */
        public DataViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.analyze_row_txt_date);
            celsiusView = itemView.findViewById(R.id.analyze_row_txt_cel);
            fahrenheitView = itemView.findViewById(R.id.analyze_row_txt_fah);
            pulseView = itemView.findViewById(R.id.analyze_row_txt_pulse);
        }
    }
}
