package app.statistics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateBloodPressureDetail;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import app.bloodsugar.storage.BloodSugarDatabase;
import app.glucose.list.BloodPressureAdapter;
import app.model2.BloodPressureRecord;
import app.util.async.ItemClickListener;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.BloodPressureActivity;

/**
 * Lists blood pressure records from the local database. Both add and tap-to-edit open
 * CreateBloodPressureDetail under request code 104.
 */
public class BloodPressureFragment extends Fragment {
    public Context context;
    public RecyclerView recyclerView;
    public BloodPressureAdapter adapter;
    public ArrayList<BloodPressureRecord> records;
    public static ImageView emptyImage;
    public View rootView;
    public BloodSugarDatabase store;
    public FloatingActionButton addButton;

    public boolean needsReload = false;

    /**
     * Refills the list in place, because the adapter was built with this same list object. Before
     * onCreateView has run, records is null and nothing happens.
     */
    public void refreshList() {
        if (records != null) {
            records.clear();
            records.addAll(store.getBloodPressureRecords());
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
            // emptyImage is static, so it refers to the view from the most recent onCreateView call. It is
            // visible only when the store returned no records.
            emptyImage.setVisibility(records.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // needsReload is set to true in onCreateView and cleared here. onResume refreshes only when it is false, so
        // the first onResume after onCreateView skips a refresh that onCreateView already did.
        needsReload = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!needsReload) {
            refreshList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the visible case acts. Nothing runs when the fragment is being hidden.
        if (isVisibleToUser) {
            addButton.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only code 104 is handled. RESULT_OK reloads the list, and a cancel only logs.
        switch (requestCode){
            case 104:{
                if (resultCode == Activity.RESULT_OK){
                    refreshList();
                }
                else if (resultCode == Activity.RESULT_CANCELED){
                    System.out.println("RESULT CANCELLED");
                }
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        rootView = inflater.inflate(R.layout.bloodpressure, container, false);
        needsReload = true;
        addButton = rootView.findViewById(R.id.BP_floating);
        addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivityForResult(new Intent(context, CreateBloodPressureDetail.class), 104);

            }
        });
        emptyImage = rootView.findViewById(R.id.BP_image1);
        // The adapter, shared with the list screen, shows or hides the image through that screen's field.
        BloodPressureActivity.emptyImage = emptyImage;
        records = new ArrayList<>();
        store = new BloodSugarDatabase(context);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        records.addAll(store.getBloodPressureRecords());
        // Clicks pass an adapter position. records.get(position) depends on records matching the
        // adapter order, which holds because refreshList refills this same list.
        adapter = new BloodPressureAdapter((Activity) context, records, new ItemClickListener() {
            @Override
            public void onItemClick(int position, int rowID) {
                Intent intent = new Intent(context, CreateBloodPressureDetail.class);
                // The record goes under "BP" with "Edit" true, the key pair
                // CreateBloodPressureDetail receives for an existing entry.
                intent.putExtra("BP", records.get(position));
                intent.putExtra("Edit", true);
                startActivityForResult(intent, 104);
            }
        });
        // A dy above 0 calls hide() only while the button is visible. A dy below 0 calls show() only
        // while it is not. A dy of 0 changes nothing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && addButton.getVisibility() == View.VISIBLE) {
                    addButton.hide();
                } else if (dy < 0 && addButton.getVisibility() != View.VISIBLE) {
                    addButton.show();
                }
            }
        });
        // Sets the adapter on the RecyclerView and the empty-image state for the first time.
        refreshList();
        return rootView;
    }
}
