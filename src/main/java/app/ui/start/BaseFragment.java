/*
 * After the inherited onAttach, builds an ActivitySetup with the host activity as both arguments.
 */
package app.ui.start;

import android.content.Context;

import app.screens.ShareFragment;
import app.setup.ActivitySetup;

public class BaseFragment extends ShareFragment {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        new ActivitySetup(getActivity(), getActivity());
    }
}
