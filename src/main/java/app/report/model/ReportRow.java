/*
 * Holds one report table line as an ordered list of cell strings.
 */
package app.report.model;

import java.util.ArrayList;

public class ReportRow {
    public ArrayList<String> cells;
}
