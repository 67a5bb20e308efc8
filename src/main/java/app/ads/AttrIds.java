/*
 * Groups constant integer arrays of attribute ids: three under editTag and six under
 * smoothCheckBox.
 */
package app.ads;

// Attribute resource ids, kept as raw values.
public final class AttrIds {
    public static final int[] editTag = new int[]{
        2130968955,
        2130969165,
        2130969700
    };

    public static final int[] smoothCheckBox = new int[]{
        2130968853,
        2130968854,
        2130968855,
        2130968856,
        2130969001,
        2130969650
    };
}
