package app.util.async;

/*
 * Callback for clicks on a list item.
 */
public interface ItemClickListener {public void onItemClick(int position, int id);}
