/*
 * Saves a custom container from the add dialog. It checks the entered capacity and works it out in
 * both ml and fl oz. It inserts a row into tbl_container_details with an ID one above the current
 * maximum. Then it reloads the dashboard list, marks the new row as selected in the preferences
 * and in the list, updates the selected label and icon, refreshes the adapter and closes the
 * dialog. If that path throws, the container is instead inserted with ID 0 and container 0 is
 * selected. Empty or zero input only shows a toast and leaves the dialog open.
 */
package app.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.helpers2.AdLayoutHelper;
import app.helpers.DatabaseHelper;
import app.ui.model.ContainerItem;
import app.ui.settings.WaterSettings;

import com.bumptech.glide.Glide;
import com.galbetor.waterdiary.ScreenDashboard;
import com.lorritor.blood.thremometer_diary.intouch.R;

public class SaveCustomContainerClickListener implements View.OnClickListener {

    public final ScreenDashboard dashboard;
    public final Dialog dialog;
    public final AppCompatEditText valueInput;


    public SaveCustomContainerClickListener(ScreenDashboard dashboard, AppCompatEditText valueInput, Dialog dialog) {
        this.dashboard = dashboard;
        this.valueInput = valueInput;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {

        // isEmpty is checked first, so Integer.parseInt never receives an empty string.
        if (this.dashboard.stringHelper.isEmpty(this.valueInput.getText().toString().trim())
                || Integer.parseInt(this.valueInput.getText().toString().trim()) == 0) {
            this.dashboard.dialogHelper.showToast(this.dashboard.stringHelper.getStringResource(R.string.str_enter_value_validation));
        } else {
            double flOzValue;
            double mlValue;
            // The typed value is taken in WaterSettings.unit and the other unit is derived from
            // it, so both columns get a value.
            if (WaterSettings.unit.equalsIgnoreCase("ml")) {
                mlValue = Float.parseFloat(this.valueInput.getText().toString().trim());
                flOzValue = AlarmScheduler.mlToFlOz(mlValue);
            } else {
                flOzValue = Float.parseFloat(this.valueInput.getText().toString().trim());
                mlValue = AlarmScheduler.flOzToMl(flOzValue);
            }

            Log.d("HeightWeightHelper", mlValue + " @@@ " + flOzValue);

            // An aggregate with no GROUP BY returns one row even for an empty table, with a NULL
            // value. Integer.parseInt(null) then throws, and the catch sends the flow to the ID 0
            // insert.
            Cursor cursor = DatabaseHelper.database.rawQuery("SELECT MAX(ContainerID) FROM tbl_container_details", null);
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToNext();
                    // If the current maximum is 7, the new container gets ID 8. All values are
                    // stored as strings.
                    int newId = Integer.parseInt(cursor.getString(0)) + 1;
                    cursor.close();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("ContainerID", "" + newId);
                    // Both capacities are rounded to whole numbers, so 250.6 is stored as 251.
                    contentValues.put("ContainerValue", "" + Math.round(mlValue));
                    contentValues.put("ContainerValueOZ", "" + Math.round(flOzValue));
                    contentValues.put("IsOpen", "1");
                    contentValues.put("IsCustom", "1");
                    this.dashboard.dbHelper.insert("tbl_container_details", contentValues);
                    // The list is reloaded before the selection loop so that it already contains
                    // the new row.
                    this.dashboard.loadContainers();
                    SharedPreferences.Editor edit = this.dashboard.preferences.preferences.edit();
                    edit.putInt("selected_container", newId);
                    edit.commit();

                    // If the new ID is not found in the list, this stays -1 and the label and
                    // image below are left unchanged.
                    int selectedIndex = -1;
                    for (int index = 0; index < this.dashboard.containers.size(); index++) {
                        try {
                            // A container whose ID cannot be parsed is marked as not selected.
                            if (newId == Integer.parseInt(this.dashboard.containers.get(index).containerId)) {
                                this.dashboard.containers.get(index).isSelected = true;
                                selectedIndex = index;

                            } else {
                                this.dashboard.containers.get(index).isSelected = false;
                            }
                        } catch (Exception e) {
                            this.dashboard.containers.get(index).isSelected = false;
                        }
                    }

                    // The label unit comes from the "water_unit" preference, while the conversion
                    // above used WaterSettings.unit.
                    String unit = this.dashboard.preferences.preferences.getString("water_unit", "");
                    if (selectedIndex >= 0) {
                        // selectedContainer holds a list index, whereas the "selected_container"
                        // preference holds the container ID.
                        this.dashboard.selectedContainer = selectedIndex;
                        ContainerItem item = this.dashboard.containers.get(selectedIndex);
                        if (unit.equalsIgnoreCase("ml")) {
                            this.dashboard.selectedContainerLabel.setText("" + item.containerMl + " " + unit);
                            // Custom rows show ic_custom_ml in either unit. Other rows get an icon
                            // looked up by their capacity in the displayed unit.
                            if (item.isCustom) {
                                Glide.with(this.dashboard.context).load(R.drawable.ic_custom_ml).into(this.dashboard.selectedContainerImage);
                            } else {
                                Glide.with(this.dashboard.context).load(this.dashboard.getContainerIcon(item.containerMl)).into(this.dashboard.selectedContainerImage);
                            }
                        } else {
                            this.dashboard.selectedContainerLabel.setText("" + item.containerOz + " " + unit);
                            if (item.isCustom) {
                                Glide.with(this.dashboard.context).load(R.drawable.ic_custom_ml).into(this.dashboard.selectedContainerImage);
                            } else {
                                Glide.with(this.dashboard.context).load(this.dashboard.getContainerIcon(item.containerOz)).into(this.dashboard.selectedContainerImage);
                            }
                        }
                    }
                    // The adapter is notified only after every isSelected flag has been set.
                    this.dashboard.containerAdapter.notifyDataSetChanged();

                    // Returning here skips the ID 0 insert below.
                    this.dialog.dismiss();
                    return;
                }
            } catch (Exception unused) {
            }
            cursor.close();

            // Reached when the table is empty or saving under a new ID failed: store the container as ID 0
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put("ContainerID", "0");
            contentValues2.put("ContainerValue", AdLayoutHelper.startBuilder("").append(Math.round(mlValue)).toString());
            contentValues2.put("ContainerValueOZ", "" + Math.round(flOzValue));
            contentValues2.put("IsOpen", "1");
            contentValues2.put("IsCustom", "1");
            this.dashboard.dbHelper.insert("tbl_container_details", contentValues2);
            this.dashboard.loadContainers();
            // Only the preference is set here; the dashboard's selectedContainer, label and image
            // are not updated on this path.
            AdLayoutHelper.saveInt(this.dashboard.preferences.preferences, "selected_container", 0);
            this.dashboard.preferences.preferences.getString("water_unit", "");
            this.dashboard.containerAdapter.notifyDataSetChanged();

            this.dialog.dismiss();

        }

    }
}
