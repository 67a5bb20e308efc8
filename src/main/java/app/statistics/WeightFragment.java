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

import app.glucose.list.WeightAdapter;
import app.model2.WeightRecord;
import app.bloodsugar.storage.BloodSugarDatabase;
import app.util.async.ItemClickListener;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateWeightDetail;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.WeightActivity;

/**
 * Lists stored weight records and offers a button that opens CreateWeightDetail to add one. Both
 * adding and editing use request code 105.
 */
public class WeightFragment extends Fragment {
    public FloatingActionButton fab;
    public ArrayList<WeightRecord> items;
    /**
     * This field is static, so every instance shares it. It points at the image from whichever
     * view was built last.
     */
    public static ImageView emptyImage;
    public Context context;
    public BloodSugarDatabase dataSource;
    public WeightAdapter adapter;
    /**
     * This is set true when the view is built and cleared in onPause. onResume reloads the list only when onPause
     * has run since the last build.
     */
    public boolean dataLoaded = false;
    public View rootView;
    public RecyclerView recyclerView;

    /**
     * Only request code 105 is handled. Result -1 (Activity.RESULT_OK) reloads the list, 0
     * (Activity.RESULT_CANCELED) is only logged, and any other code is ignored.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case 105:
                //when adding or updating a weight item return from intent
                if (resultCode == Activity.RESULT_OK) {
                    this.refreshItems();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    System.out.println("RESULT CANCELLED");
                }
                break;
        }
    }

    /**
     * Refills items in place from the database. Before the view is built items is null and nothing
     * happens. The empty image shows (0, View.VISIBLE) only when there are no records, otherwise
     * it is hidden (8, View.GONE).
     */
    public void refreshItems() {
        if (items != null) {
            items.clear();
            items.addAll(this.dataSource.getWeightRecords());
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
            emptyImage.setVisibility((
                    items.size() <= 0)? View.VISIBLE: View.GONE);
        }
    }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        rootView = inflater.inflate(R.layout.weight, container, false);
        fab = rootView.findViewById(R.id.WT_floating);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // 105: request code for adding or editing a weight item
                WeightFragment.this.startActivityForResult(new Intent(WeightFragment.this.context,
                                                  CreateWeightDetail.class),
                                      105);
            }
        });
        // This is set before the first load, so the onResume that follows the build does not read the
        // database again.
        dataLoaded = true;
        emptyImage = rootView.findViewById(R.id.WT_image1);
        // The adapter, shared with the list screen, shows or hides the image through that screen's field.
        WeightActivity.emptyImage = emptyImage;
        items = new ArrayList<>();
        dataSource = new BloodSugarDatabase(context);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // refreshItems at the end of this method clears this list and reads the records again.
        items.addAll(this.dataSource.getWeightRecords());
        adapter =
                new WeightAdapter((Activity) this.context,
                                  items,
                                  new ItemClickListener() {
                                      @Override
                                      public void onItemClick(int position, int rowID) {
                                          Intent intent = new Intent(WeightFragment.this.context,
                                                                     CreateWeightDetail.class);
                                          // position indexes the current items and must be in range. The
                                          // record goes under "WT", and "Edit" true marks an
                                          // existing entry.
                                          intent.putExtra("WT", WeightFragment.this.items.get(position));
                                          intent.putExtra("Edit", true);
                                          WeightFragment.this.startActivityForResult(
                                                  intent,
                                                  105);
                                          // This runs as soon as the edit screen is started,
                                          // before any result comes back, so it reflects the list
                                          // as it was.
                                          WeightFragment.emptyImage.setVisibility(
                                                  (WeightFragment.this.items.size() <= 0) ? View.VISIBLE : View.GONE);
                                      }
                                  });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // hide the button while scrolling down, show it again while scrolling up
                if (dy > 0 && WeightFragment.this.fab.getVisibility() == View.VISIBLE) {
                    WeightFragment.this.fab.hide();
                } else if (dy < 0 && WeightFragment.this.fab.getVisibility() != View.VISIBLE) {
                    WeightFragment.this.fab.show();
                }
            }
        });
        refreshItems();
        return rootView;
    }
    /**
     * Reloads only when dataLoaded was cleared, which happens in onPause after the view was built.
     */
    @Override public void onResume() {
        // lifecycle call handled
        super.onResume();
        if (! dataLoaded) {
            refreshItems();
        }
    }
    @Override public void onPause() {
        // lifecycle call handled
        super.onPause();
        dataLoaded = false;
    }
    /**
     * Only true has an effect. fab is null until the view is built, so a visible call before then
     * throws.
     */
    @Override public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {   fab.show();   }
    }
}
