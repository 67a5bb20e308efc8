/*
 * String utilities tied to a context, which is used only to look up string resources.
 */
package app.helpers;

import android.app.Activity;
import android.content.Context;

public class StringHelper {


    public Context context;

    public StringHelper(Context context, Activity activity) {
        this.context = context;
    }


    /**
     * Treats the literal text "null" as empty as well; val must not be null.
     */
    public boolean isEmpty(String val){
        return val.equals("")
                || val.isEmpty()
                || val.length() == 0
                || val.equals("null");
    }

    /**
     * Needs at least one character: "hELLO" becomes "Hello".
     */
    public String capitalize(String val){
        return val.substring(0, 1).toUpperCase()
                + val.substring(1).toLowerCase();
    }

    /**
     * Only single characters are padded: "7" gives "07", while "12" stays "12".
     */
    public String padWithZero(String val){
        String padded = val;
        if (val.length() == 1){
            padded = "0" + val;
        }
        return padded;
    }

    public String getStringResource(int id){
        return context.getResources().getString(id);
    }


}
