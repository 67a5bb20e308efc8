/*
 * Drives each record type through its real screens under Robolectric and checks each result twice.
 * It reads the database through a separate BloodSugarDatabase handle, and it reads the list rows
 * after a pause and resume. Forms are opened by clicking the FAB or a row and rebuilding the
 * activity from the intent that click started, so edit extras travel as they would on a device.
 * The helpers click the save menu item, lay out the RecyclerView so its rows exist, and delete
 * through the long-press action mode. Each helper idles the main looper so posted work has run
 * before the assertions read anything.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.Tag_Utils.EditTag;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.A1C_Activity;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateA1cDetail;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateBloodPressureDetail;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateBloodSugarDetail;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateMedicationDetail;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateWeightDetail;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.BloodPressureActivity;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.BloodSugarActivity;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.MediciationActivity;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.WeightActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

import app.ads.AdManager;
import app.ads.LoadedInterstitial;
import app.bloodsugar.storage.BloodSugarDatabase;
import app.model2.A1cRecord;
import app.model2.BloodPressureRecord;
import app.model2.BloodSugarRecord;
import app.model2.MedicationRecord;
import app.model2.WeightRecord;
import app.ui.AlarmScheduler;

/**
 * The five record jobs of the health diary (blood pressure, blood sugar, medication, weight, A1C),
 * each run from its list screen: add through the FAB and the Create screen's save item, edit by
 * tapping the row, delete through the long-press action mode and its confirm. Then the rules the
 * forms rest on: validation and unit conversion.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordsTest {

    private Application app;
    /**
     * Opened on the application context and queried directly to see what the screens wrote; every
     * test reads it as if the record tables start empty.
     */
    private BloodSugarDatabase db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = new BloodSugarDatabase(app);
    }

    // ---- jobs ----

    @Test
    public void bloodPressure_addEditDelete() {
        ActivityController<BloodPressureActivity> list = Robolectric.buildActivity(BloodPressureActivity.class).setup();
        CreateBloodPressureDetail form = openForm(list.get(), list.get().findViewById(R.id.BP_floating), CreateBloodPressureDetail.class);
        type(form, R.id.BP_SystolicPressure, "120");
        type(form, R.id.BP_DiastolicPressure, "80");
        // No arm is chosen on this form, yet the saved record is expected to say Right, so that is
        // the form's default arm.
        form.findViewById(R.id.BP_pulse).performClick();
        type(form, R.id.BP_pulerate, "72");
        type(form, R.id.BP_notes, "after walk");
        addTag(form, "morning");
        save(form, R.id.bp_save);

        // Index 0 is the only record, because the table starts empty.
        BloodPressureRecord saved = db.getBloodPressureRecords().get(0);
        assertEquals(120f, saved.systolic, 0f);
        assertEquals(80f, saved.diastolic, 0f);
        assertEquals(72, saved.pulse);
        assertEquals("Right", saved.measuredArm);
        assertEquals("morning", saved.tag);
        reload(list);
        assertEquals("120", rowText(list.get(), 0, R.id.BPsystolicpressure));

        // Tapping the row must put the stored record into the edit intent; the field check below
        // proves the form was filled from it.
        form = openForm(list.get(), row(list.get(), 0), CreateBloodPressureDetail.class);
        assertEquals("120", ((EditText) form.findViewById(R.id.BP_SystolicPressure)).getText().toString());
        type(form, R.id.BP_SystolicPressure, "135");
        save(form, R.id.bp_save);
        assertEquals(135f, db.getBloodPressureRecords().get(0).systolic, 0f);
        // Still one record after the edit, so saving an edit updates the row instead of inserting
        // a second one.
        assertEquals(1, db.getBloodPressureRecords().size());

        reload(list);
        // The callback and mode are passed as suppliers because the adapter is replaced on reload
        // and the action mode exists only after the long press, so both must be read when
        // deleteRow needs them.
        deleteRow(list.get(), 0, () -> list.get().adapter.actionModeCallback, () -> list.get().adapter.actionMode);
        assertTrue(db.getBloodPressureRecords().isEmpty());
        // emptyImage is a static field on the list activity, read here after the last row is gone.
        assertEquals(View.VISIBLE, BloodPressureActivity.emptyImage.getVisibility());
    }

    @Test
    public void bloodSugar_addEditDelete() {
        // Writing false selects mg/dL, which the label check below confirms.
        AlarmScheduler.setStandardCalculation(app, false);
        // The form's spinner lists these events in insertion order, so position 2 below is Before
        // lunch.
        db.insertEvent("Before breakfast", 1);
        db.insertEvent("After breakfast", 1);
        db.insertEvent("Before lunch", 1);
        ActivityController<BloodSugarActivity> list = Robolectric.buildActivity(BloodSugarActivity.class).setup();
        CreateBloodSugarDetail form = openForm(list.get(), list.get().findViewById(R.id.BS_floating), CreateBloodSugarDetail.class);
        assertEquals("mg/dL", ((TextView) form.findViewById(R.id.BS_standard)).getText().toString());
        type(form, R.id.BS_sugarconcentration, "110");
        ((Spinner) form.findViewById(R.id.BS_spinner)).setSelection(2);
        save(form, R.id.bg_save);

        BloodSugarRecord saved = db.getBloodSugarRecords().get(0);
        assertEquals(110f, saved.sugarMgdl, 0.001f);
        // The mmol value is derived from the mg/dL input, for example 110 / 18.018 ≈ 6.105.
        assertEquals(110f / 18.018f, saved.sugarMmol, 0.001f);
        assertEquals("Before lunch", saved.eventName);
        reload(list);
        assertEquals("110", rowText(list.get(), 0, R.id.BSsugarCon));

        // The edit form shows the stored event again, so saving it keeps the event.
        form = openForm(list.get(), row(list.get(), 0), CreateBloodSugarDetail.class);
        // The spinner returns to position 2, so the stored event name is mapped back to its
        // spinner position.
        assertEquals(2, ((Spinner) form.findViewById(R.id.BS_spinner)).getSelectedItemPosition());
        type(form, R.id.BS_sugarconcentration, "95");
        save(form, R.id.bg_save);
        saved = db.getBloodSugarRecords().get(0);
        assertEquals(95f, saved.sugarMgdl, 0.001f);
        assertEquals("Before lunch", saved.eventName);

        reload(list);
        deleteRow(list.get(), 0, () -> list.get().adapter.actionModeCallback, () -> list.get().adapter.actionMode);
        assertTrue(db.getBloodSugarRecords().isEmpty());
        assertEquals(View.VISIBLE, BloodSugarActivity.emptyImage.getVisibility());
    }

    @Test
    public void medication_addEditDelete() {
        ActivityController<MediciationActivity> list = Robolectric.buildActivity(MediciationActivity.class).setup();
        CreateMedicationDetail form = openForm(list.get(), list.get().findViewById(R.id.MD_floating), CreateMedicationDetail.class);
        type(form, R.id.Med_medication, "Metformin");
        ((Spinner) form.findViewById(R.id.Med_spinner)).setSelection(3);
        type(form, R.id.Med_dosage, "2");
        save(form, R.id.md_save);

        MedicationRecord saved = db.getMedicationRecords().get(0);
        assertEquals("Metformin", saved.medication);
        // Spinner position 3 is expected to hold the unit tablet.
        assertEquals("tablet", saved.unitMeasured);
        assertEquals(2f, saved.dosage, 0f);
        reload(list);
        assertEquals("Metformin", rowText(list.get(), 0, R.id.MDmedication));
        assertEquals("tablet", rowText(list.get(), 0, R.id.MDunit));

        form = openForm(list.get(), row(list.get(), 0), CreateMedicationDetail.class);
        type(form, R.id.Med_dosage, "1.5");
        save(form, R.id.md_save);
        assertEquals(1.5f, db.getMedicationRecords().get(0).dosage, 0f);

        reload(list);
        deleteRow(list.get(), 0, () -> list.get().adapter.actionModeCallback, () -> list.get().adapter.actionMode);
        assertTrue(db.getMedicationRecords().isEmpty());
        assertEquals(View.VISIBLE, MediciationActivity.emptyImage.getVisibility());
    }

    @Test
    public void weight_addEditDelete() {
        ActivityController<WeightActivity> list = Robolectric.buildActivity(WeightActivity.class).setup();
        CreateWeightDetail form = openForm(list.get(), list.get().findViewById(R.id.WT_floating), CreateWeightDetail.class);
        type(form, R.id.WT_Weight, "70");
        save(form, R.id.wt_save);

        WeightRecord saved = db.getWeightRecords().get(0);
        // With no unit setting written, the form takes kilograms.
        assertEquals(70f, saved.weightKg, 0.001f);
        // The pound value is derived on save; 70 kg is expected to give 154.32 lb within 0.01.
        assertEquals(154.32f, saved.weightLb, 0.01f);
        reload(list);
        assertEquals("70", rowText(list.get(), 0, R.id.WTweight));
        assertEquals("kg", rowText(list.get(), 0, R.id.WTunit));

        form = openForm(list.get(), row(list.get(), 0), CreateWeightDetail.class);
        type(form, R.id.WT_Weight, "68.5");
        save(form, R.id.wt_save);
        assertEquals(68.5f, db.getWeightRecords().get(0).weightKg, 0.001f);

        reload(list);
        deleteRow(list.get(), 0, () -> list.get().adapter.actionModeCallback, () -> list.get().adapter.actionMode);
        assertTrue(db.getWeightRecords().isEmpty());
        assertEquals(View.VISIBLE, WeightActivity.emptyImage.getVisibility());
    }

    @Test
    public void a1c_addEditDelete() {
        AlarmScheduler.setStandardCalculation(app, false);
        ActivityController<A1C_Activity> list = Robolectric.buildActivity(A1C_Activity.class).setup();
        CreateA1cDetail form = openForm(list.get(), list.get().findViewById(R.id.AC_floating), CreateA1cDetail.class);
        type(form, R.id.AC_avgsugarconcentration, "154");
        type(form, R.id.AC_notes, "lab");
        save(form, R.id.ac_save);

        A1cRecord saved = db.getA1cRecords().get(0);
        assertEquals(154f, saved.avgSugarMgdl, 0.001f);
        // The formula is (154 + 46.7) / 28.7 = 200.7 / 28.7 ≈ 6.993.
        assertEquals((154 + 46.7f) / 28.7f, saved.a1c, 0.001f);
        assertEquals("lab", saved.note);
        reload(list);
        // The row shows the A1C value in this view, not the average, and rounds it to two
        // decimals: 6.993 becomes 6.99.
        assertEquals("6.99", rowText(list.get(), 0, R.id.ACavgsugcon));

        form = openForm(list.get(), row(list.get(), 0), CreateA1cDetail.class);
        assertEquals("154", ((EditText) form.findViewById(R.id.AC_avgsugarconcentration)).getText().toString());
        type(form, R.id.AC_avgsugarconcentration, "126");
        save(form, R.id.ac_save);
        assertEquals(1, db.getA1cRecords().size());
        // The A1C value is recomputed from the new average: (126 + 46.7) / 28.7 ≈ 6.017.
        assertEquals((126 + 46.7f) / 28.7f, db.getA1cRecords().get(0).a1c, 0.001f);

        reload(list);
        deleteRow(list.get(), 0, () -> list.get().adapter.actionModeCallback, () -> list.get().adapter.actionMode);
        assertTrue(db.getA1cRecords().isEmpty());
        assertEquals(View.VISIBLE, A1C_Activity.emptyImage.getVisibility());
    }

    // ---- rules ----

    @Test
    public void bloodPressureForm_rejectsZeroSystolicAndEmptyDiastolic() {
        // This form is built without any intent extras, so it runs in add mode.
        CreateBloodPressureDetail form = Robolectric.buildActivity(CreateBloodPressureDetail.class).setup().get();
        type(form, R.id.BP_SystolicPressure, "0");
        type(form, R.id.BP_DiastolicPressure, "80");
        save(form, R.id.bp_save);
        // A systolic value of zero counts as invalid even though it parses as a number.
        assertNotNull(((EditText) form.findViewById(R.id.BP_SystolicPressure)).getError());

        type(form, R.id.BP_SystolicPressure, "120");
        // A lone space must be rejected like an empty field, so the check trims the text or fails
        // to parse it.
        type(form, R.id.BP_DiastolicPressure, " ");
        save(form, R.id.bp_save);
        assertNotNull(((EditText) form.findViewById(R.id.BP_DiastolicPressure)).getError());
        // A rejected save leaves the form open and writes nothing.
        assertFalse(form.isFinishing());
        assertTrue(db.getBloodPressureRecords().isEmpty());
    }

    @Test
    public void bloodSugarForm_rejectsTextThatIsNoNumber() {
        // At least one event must exist before the blood sugar form can build its event spinner.
        db.insertEvent("Before breakfast", 1);
        CreateBloodSugarDetail form = Robolectric.buildActivity(CreateBloodSugarDetail.class).setup().get();
        type(form, R.id.BS_sugarconcentration, "abc");
        save(form, R.id.bg_save);
        assertNotNull(((EditText) form.findViewById(R.id.BS_sugarconcentration)).getError());
        assertTrue(db.getBloodSugarRecords().isEmpty());
    }

    @Test
    public void bloodSugar_inMmolIsStoredInBothUnits() {
        // mmol/L is the unit while the setting was never written.
        db.insertEvent("Before breakfast", 1);
        CreateBloodSugarDetail form = Robolectric.buildActivity(CreateBloodSugarDetail.class).setup().get();
        assertEquals("mmol/L", ((TextView) form.findViewById(R.id.BS_standard)).getText().toString());
        type(form, R.id.BS_sugarconcentration, "5.5");
        save(form, R.id.bg_save);
        BloodSugarRecord saved = db.getBloodSugarRecords().get(0);
        assertEquals(5.5f, saved.sugarMmol, 0.001f);
        // Worked through: 5.5 × 18.018 = 99.099 mg/dL.
        assertEquals(5.5f * 18.018f, saved.sugarMgdl, 0.01f);
    }

    @Test
    public void weight_inPoundsIsStoredInKilograms() {
        // Writing false switches the weight form to pounds, which the label check below confirms.
        AlarmScheduler.setKgCalculation(app, false);
        CreateWeightDetail form = Robolectric.buildActivity(CreateWeightDetail.class).setup().get();
        assertEquals("lb", ((TextView) form.findViewById(R.id.typeW)).getText().toString());
        type(form, R.id.WT_Weight, "154.32");
        save(form, R.id.wt_save);
        WeightRecord saved = db.getWeightRecords().get(0);
        assertEquals(154.32f, saved.weightLb, 0.001f);
        // The kilogram value is derived from the pound input: 154.32 lb is expected to give 70 kg
        // within 0.01.
        assertEquals(70f, saved.weightKg, 0.01f);
    }

    @Test
    public void a1c_fromMmolIsConvertedBeforeTheFormula() {
        // No unit setting is written, so the A1C form starts in mmol/L.
        CreateA1cDetail form = Robolectric.buildActivity(CreateA1cDetail.class).setup().get();
        assertEquals("mmol/L", ((TextView) form.findViewById(R.id.AC_avgsugstandrad)).getText().toString());
        type(form, R.id.AC_avgsugarconcentration, "8.6");
        save(form, R.id.ac_save);
        A1cRecord saved = db.getA1cRecords().get(0);
        assertEquals(8.6f, saved.avgSugarMmol, 0.001f);
        assertEquals(8.6f * 18.018f, saved.avgSugarMgdl, 0.01f);
        // Worked through: 8.6 × 18.018 ≈ 154.95 mg/dL, then (154.95 + 46.7) / 28.7 ≈ 7.03.
        assertEquals((8.6f * 18.018f + 46.7f) / 28.7f, saved.a1c, 0.01f);
    }

    @Test
    public void pastTheAdLimit_anInterstitialThatFailsToLoadStillSavesOrOpens() {
        db.insertEvent("Before breakfast", 1);
        CreateBloodSugarDetail sugar = Robolectric.buildActivity(CreateBloodSugarDetail.class).setup().get();
        type(sugar, R.id.BS_sugarconcentration, "5.5");
        // Arming happens after the input is typed, so only the save path meets the armed
        // interstitial.
        LoadedInterstitial.arm(sugar);
        save(sugar, R.id.bg_save);
        // The save still completes: the form finishes and shows its insert toast.
        assertTrue(sugar.isFinishing());
        assertEquals("Data Inserted", ShadowToast.getTextOfLatestToast());

        CreateBloodPressureDetail pressure = Robolectric.buildActivity(CreateBloodPressureDetail.class).setup().get();
        type(pressure, R.id.BP_SystolicPressure, "120");
        type(pressure, R.id.BP_DiastolicPressure, "80");
        LoadedInterstitial.arm(pressure);
        save(pressure, R.id.bp_save);
        assertTrue(pressure.isFinishing());

        WeightActivity list = Robolectric.buildActivity(WeightActivity.class).setup().get();
        LoadedInterstitial.arm(list);
        // openForm itself asserts that the weight form was started, despite the armed
        // interstitial.
        openForm(list, list.findViewById(R.id.WT_floating), CreateWeightDetail.class);
        // The click counter stays at zero through all three flows.
        assertEquals(0, AdManager.clickCount);
    }

    @Test
    public void medication_editKeepsAStoredDosageWithThreeDecimals() {
        CreateMedicationDetail form = Robolectric.buildActivity(CreateMedicationDetail.class).setup().get();
        type(form, R.id.Med_medication, "Digoxin");
        type(form, R.id.Med_dosage, "0.125");
        save(form, R.id.md_save);

        // The edit intent is built by hand here, with the Edit flag and the stored record under
        // MED, instead of tapping a list row.
        Intent edit = new Intent(app, CreateMedicationDetail.class)
                .putExtra("Edit", true).putExtra("MED", db.getMedicationRecords().get(0));
        form = Robolectric.buildActivity(CreateMedicationDetail.class, edit).setup().get();
        type(form, R.id.Med_notes, "with food");
        save(form, R.id.md_save);
        // Zero delta: the save fails this check if the edit form refilled the dosage field rounded
        // below three decimals.
        assertEquals(0.125f, db.getMedicationRecords().get(0).dosage, 0f);
    }

    @Test
    public void tags_blankOrRepeatedTagIsNotAdded() {
        CreateBloodPressureDetail form = Robolectric.buildActivity(CreateBloodPressureDetail.class).setup().get();
        EditTag tags = form.findViewById(R.id.edit_tag_view);
        addTag(form, "   ");
        // A tag made only of spaces is dropped.
        assertTrue(tags.getTagList().isEmpty());

        // A view with no add callback set still clears a repeated tag.
        addTag(form, "morning");
        tags.setTagAddCallBack(null);
        addTag(form, "morning");
        // The repeated tag is not added a second time.
        assertEquals(1, tags.getTagList().size());
        // The input field is emptied after the attempt.
        assertEquals("", tags.inputText.getText().toString());
    }

    @Test
    public void tags_clickingElsewhereDeselectsTheTagChosenByDelete() {
        CreateBloodPressureDetail form = Robolectric.buildActivity(CreateBloodPressureDetail.class).setup().get();
        EditTag tags = form.findViewById(R.id.edit_tag_view);
        addTag(form, "morning");
        addTag(form, "evening");
        View morning = tags.tagContainer.getChildAt(0);
        View evening = tags.tagContainer.getChildAt(1);

        // After addTag the input is empty, and a delete key there marks the last tag, evening, as
        // selected instead of removing it.
        tags.inputText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertTrue(evening.isSelected());
        morning.performClick();
        // Only one tag is selected at a time.
        assertTrue(morning.isSelected());
        assertFalse(evening.isSelected());

        tags.inputText.performClick();
        assertFalse(morning.isSelected());
        // Selecting and deselecting never removes a tag, so both tags are still in the list.
        assertEquals(2, tags.getTagList().size());
    }

    @Test
    public void tagRow_measuresAChildAddedInCodeWithoutParams() {
        CreateBloodPressureDetail form = Robolectric.buildActivity(CreateBloodPressureDetail.class).setup().get();
        EditTag tags = form.findViewById(R.id.edit_tag_view);
        TextView tag = new TextView(form);
        tag.setText("#morning");
        // addView without layout params leaves the container to supply default params, and
        // measuring must then cope with them.
        tags.tagContainer.addView(tag);
        // Measured at 1080 pixels wide with an unspecified height, so the container picks its own
        // height from its rows.
        tags.tagContainer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(tags.tagContainer.getMeasuredHeight() > 0);
    }

    // ---- helpers ----

    /** Clicks the view (FAB or row) and builds the Create screen from the intent it started. */
    private <T extends Activity> T openForm(Activity screen, View view, Class<T> form) {
        // The click is run directly; idling the looper then runs any work it posted before the
        // started intent is read.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off Robolectric's queue; if the click started
        // nothing it returns null and the next line fails.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(form.getName(), started.getComponent().getClassName());
        // Building from the started intent carries its extras, such as the record to edit, into
        // the form.
        return Robolectric.buildActivity(form, started).setup().get();
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static void addTag(Activity form, String tag) {
        EditTag tags = form.findViewById(R.id.edit_tag_view);
        tags.inputText.setText(tag);
        // onEditorAction with IME_ACTION_DONE fires the input's editor-action listener, the same
        // path the keyboard's Done key takes.
        tags.inputText.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static void save(Activity form, int menuId) {
        // Clicks the options-menu item by id, which runs the activity's onOptionsItemSelected.
        shadowOf(form).clickMenuItem(menuId);
        // Idling runs the posted work, such as toasts and finish, so callers can assert on it
        // right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Back on the list screen after the form: pausing and resuming reloads the list. */
    private static void reload(ActivityController<?> list) {
        list.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(Activity screen, int position) {
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        // Robolectric does not lay out views by itself, and a RecyclerView creates view holders
        // only during layout, so the list is measured and laid out at 1080 by 1920 pixels first.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Null is returned for a position that was not laid out, so the next line fails with the
        // position named.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static String rowText(Activity screen, int position, int id) {
        return ((TextView) row(screen, position).findViewById(id)).getText().toString();
    }

    /** Long-presses the row, picks "DELETE" in the action mode it starts and confirms. */
    private static void deleteRow(Activity screen, int position, Supplier<ActionMode.Callback> callback, Supplier<ActionMode> mode) {
        // performLongClick returns true only if a long-click listener handled the press.
        assertTrue(row(screen, position).performLongClick());
        ActionMode actionMode = mode.get();
        assertNotNull(actionMode);
        assertEquals("DELETE", actionMode.getMenu().getItem(0).getTitle().toString());
        // The callback is called directly with the action mode's first menu item, in place of a
        // tap on the toolbar view.
        callback.get().onActionItemClicked(actionMode, actionMode.getMenu().getItem(0));
        // The delete asks for confirmation, which is the latest dialog shown.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
