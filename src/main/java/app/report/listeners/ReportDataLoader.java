/*
 * Builds the report table for the chosen record type over the activity's fromMillis to toMillis
 * range, then hands it to activity.writePdf. runTask reads activity.title, fetches matching
 * records from activity.dataHelper and fills activity.rows with a header row followed by one row
 * per record. The cells of each row follow the header's column order. runTask leaves its outcome
 * in hasData, and onComplete reads it to decide whether to show the no-data toast. A1C reports go
 * through activity.loadRows instead.
 */
package app.report.listeners;

import android.util.Log;
import android.widget.Toast;

import app.common.ui.ValueFormatter;
import app.model2.BloodPressureRecord;
import app.model2.BloodSugarRecord;
import app.model2.MedicationRecord;
import app.model2.WeightRecord;
import app.report.model.ReportRow;
import app.ui.AlarmScheduler;
import app.util.async.DateFormats;
import app.util.async.ProgressListener;

import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.report.ReportActivity;

import java.util.ArrayList;

public class ReportDataLoader implements ProgressListener {

    /**
     * The activity owns all shared state used here: title, date range, dataHelper, the rows list
     * and the output methods.
     */
    public final ReportActivity activity;
    /**
     * Starts as false in the constructor and is overwritten at the end of runTask. onComplete
     * reads it, so the outcome only counts if runTask has run first.
     */
    public Boolean hasData;

    /**
     * Does nothing; all the work happens in runTask.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void runTask() {

        // Clearing first means rows from an earlier report never remain when this run finds
        // nothing, fails or meets an unknown title.
        activity.rows.clear();
        // Stays true only when a branch builds rows. An empty result, an exception or an unmatched
        // title sets it to false.
        boolean found = true;
        Log.i("fillTypeData", "typeStatistic: " + activity.title);
        // title is copied by ReportTypeSelectListener from the typeList array entry at the spinner
        // position. The case labels must match those entries exactly, or the default branch runs.
        switch (activity.title) {
            case "Blood Pressure":
                ArrayList<BloodPressureRecord> bloodPressureRecords = new ArrayList<>();
                try {
                    // The records are copied into a local list, so the size check and loop below
                    // work on that copy.
                    bloodPressureRecords.addAll(activity.dataHelper.getBloodPressureRecordsBetween(activity.fromMillis, activity.toMillis));
                    // When the range holds no records, no PDF is written and found becomes false,
                    // which later shows the toast.
                    if (bloodPressureRecords.size() > 0) {
                        activity.rows.clear();
                        // The first row is the header. Its cell count and order set the columns
                        // that every data row below must follow.
                        ReportRow row = new ReportRow();
                        row.cells = new ArrayList<>();
                        row.cells.add("Datetime");
                        row.cells.add("Systolic Pressure");
                        row.cells.add("Diastolic Pressure");
                        row.cells.add("Pulse Rate");
                        row.cells.add("Measured (Arm)");
                        row.cells.add("Notes");
                        row.cells.add("Tags");
                        activity.rows.add(row);
                        for (int i = 0; i < bloodPressureRecords.size(); i++) {
                            row = new ReportRow();
                            row.cells = new ArrayList<>();
                            // The date cell uses the user's date format preference, then a space,
                            // then DateFormats.timePattern.
                            row.cells.add(""+ AlarmScheduler.formatDate(bloodPressureRecords.get(i).dateTime,AlarmScheduler.getDateFormatPref(activity)+" "+ DateFormats.timePattern));
                            // systolic fills Systolic, diastolic Diastolic, pulse Pulse, measuredArm
                            // Arm, note Notes and tag Tags, by position.
                            row.cells.add(""+ValueFormatter.formatTwoDecimals(bloodPressureRecords.get(i).systolic));
                            row.cells.add(""+ValueFormatter.formatTwoDecimals(bloodPressureRecords.get(i).diastolic));
                            // Prefixing "" turns numbers and objects into text; a null field shows
                            // up as the text null.
                            row.cells.add(""+bloodPressureRecords.get(i).pulse);
                            row.cells.add(""+bloodPressureRecords.get(i).measuredArm);
                            row.cells.add(""+bloodPressureRecords.get(i).note);
                            row.cells.add(""+bloodPressureRecords.get(i).tag);
                            activity.rows.add(row);
                        }
                        // writePdf receives the whole list, header row included.
                        activity.writePdf(activity.rows);
                    } else {
                        found = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    found = false;
                }
                break;
            case "Blood Sugar":
                // Blood sugar reports have five columns, with the unit depending on the
                // standard-calculation setting.
                ArrayList<BloodSugarRecord> bloodSugarRecords = new ArrayList<>();
                try {
                    bloodSugarRecords.addAll(activity.dataHelper.getBloodSugarRecordsBetween(activity.fromMillis, activity.toMillis));
                    if (bloodSugarRecords.size() > 0) {
                        activity.rows.clear();
                        ReportRow row = new ReportRow();
                        row.cells = new ArrayList<>();
                        row.cells.add("Datetime");
                        row.cells.add("Sugar Concentration");
                        row.cells.add("Event Name");
                        row.cells.add("Notes");
                        row.cells.add("Tags");
                        activity.rows.add(row);
                        for (int i = 0; i < bloodSugarRecords.size(); i++) {
                            row = new ReportRow();
                            row.cells = new ArrayList<>();
                            row.cells.add(""+ AlarmScheduler.formatDate(bloodSugarRecords.get(i).dateTime,AlarmScheduler.getDateFormatPref(activity)+" "+ DateFormats.timePattern));
                            // With standard calculation off the sugarMgdl field is shown in mg/dL;
                            // with it on, the sugarMmol field in mmol/L.
                            if (!AlarmScheduler.isStandardCalculationEnabled(activity)) {
                                row.cells.add(ValueFormatter.formatTwoDecimals((bloodSugarRecords.get(i)).sugarMgdl) + " " + "mg/dL");
                            }else {
                                row.cells.add(ValueFormatter.formatTwoDecimals((bloodSugarRecords.get(i)).sugarMmol) + " " + "mmol/L");
                            }
                            row.cells.add(""+bloodSugarRecords.get(i).eventName);
                            row.cells.add(""+bloodSugarRecords.get(i).note);
                            row.cells.add(""+bloodSugarRecords.get(i).tag);
                            activity.rows.add(row);
                        }
                        // The PDF is written only after every record has been turned into a row.
                        activity.writePdf(activity.rows);
                    } else {
                        found = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    found = false;
                }
                break;
            case "Weight":
                // Weight reports have four columns, with the unit chosen per row from the kg
                // setting.
                ArrayList<WeightRecord> weightRecords = new ArrayList<>();
                try {
                    weightRecords.addAll(activity.dataHelper.getWeightRecordsBetween(activity.fromMillis, activity.toMillis));
                    if (weightRecords.size() > 0) {
                        activity.rows.clear();
                        ReportRow row = new ReportRow();
                        row.cells = new ArrayList<>();
                        row.cells.add("Datetime");
                        row.cells.add("Weight");
                        row.cells.add("Notes");
                        row.cells.add("Tags");
                        activity.rows.add(row);
                        for (int i = 0; i < weightRecords.size(); i++) {
                            row = new ReportRow();
                            row.cells = new ArrayList<>();
                            row.cells.add(""+ AlarmScheduler.formatDate(weightRecords.get(i).dateTime,AlarmScheduler.getDateFormatPref(activity)+" "+ DateFormats.timePattern));
                            // With the kg setting the weightKg field is shown in kg; otherwise the
                            // weightLb field in lb.
                            if (AlarmScheduler.isKgCalculationEnabled(activity)){
                                row.cells.add(ValueFormatter.formatTwoDecimals((weightRecords.get(i)).weightKg) + " " + "kg");
                            }else{
                                row.cells.add(ValueFormatter.formatTwoDecimals((weightRecords.get(i)).weightLb) + " " + "lb");
                            }

                            // Four columns: note lands under Notes and tag under Tags.
                            row.cells.add(""+weightRecords.get(i).note);
                            row.cells.add(""+weightRecords.get(i).tag);
                            activity.rows.add(row);
                        }
                        activity.writePdf(activity.rows);
                    } else {
                        found = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    found = false;
                }
                break;
            case "Medication":
                // Medication reports have five columns; the medication name comes right after the
                // date.
                ArrayList<MedicationRecord> medicationRecords = new ArrayList<>();
                try {
                    medicationRecords.addAll(activity.dataHelper.getMedicationRecordsBetween(activity.fromMillis, activity.toMillis));
                    if (medicationRecords.size() > 0) {
                        activity.rows.clear();
                        ReportRow row = new ReportRow();
                        row.cells = new ArrayList<>();
                        row.cells.add("Datetime");
                        row.cells.add("Medication");
                        row.cells.add("Dosage");
                        row.cells.add("Notes");
                        row.cells.add("Tags");
                        activity.rows.add(row);
                        for (int i = 0; i < medicationRecords.size(); i++) {
                            row = new ReportRow();
                            row.cells = new ArrayList<>();
                            row.cells.add(""+ AlarmScheduler.formatDate(medicationRecords.get(i).dateTime,AlarmScheduler.getDateFormatPref(activity)+" "+ DateFormats.timePattern));
                            // The medication name is converted with "" so a null value shows as
                            // text rather than failing.
                            row.cells.add(""+medicationRecords.get(i).medication);
                            // Dosage joins the formatted dosage, a space, and the unitMeasured.
                            row.cells.add(ValueFormatter.formatTwoDecimals((medicationRecords.get(i)).dosage)+" "+medicationRecords.get(i).unitMeasured);
                            // note fills Notes and tag fills Tags, by position.
                            row.cells.add(""+medicationRecords.get(i).note);
                            row.cells.add(""+medicationRecords.get(i).tag);
                            activity.rows.add(row);
                        }
                        activity.writePdf(activity.rows);
                    } else {
                        found = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    found = false;
                }
                break;
            // A1C takes its own path: activity.loadRows builds the rows, and its boolean result
            // becomes found. No writePdf call is made here.
            case "A1C":
                found = activity.loadRows();
                break;
            // Any other title produces no rows and leads to the toast.
            default:
                found = false;
        }
        // Set last, so onComplete sees the outcome of whichever branch ran.
        hasData = found;
    }

    @Override
    public void onComplete() {
        // Unboxes hasData and shows " No data found" when runTask found nothing.
        if (!hasData) {
            Toast.makeText(activity, " No data found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * hasData starts as false, so calling onComplete before runTask shows the toast.
     */
    public ReportDataLoader(ReportActivity reportActivity) {
        activity = reportActivity;
        hasData = false;
    }
}
