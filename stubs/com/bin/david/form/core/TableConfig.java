// Stand-in for com.bin.david.form.core.TableConfig (SmartTable, not served): the look of a
// SmartTable. A change lays the table out again.
package com.bin.david.form.core;

import com.bin.david.form.data.style.FontStyle;

public class TableConfig {
    private final SmartTable<?> table;

    int minTableWidth = 0;
    FontStyle contentStyle;
    FontStyle columnTitleStyle;
    FontStyle tableTitleStyle;
    boolean showXSequence = true;
    boolean showYSequence = true;
    int columnTitleHorizontalPadding;
    int horizontalPadding;
    int verticalPadding;

    TableConfig(SmartTable<?> table, FontStyle defaultStyle, FontStyle defaultTitleStyle, int horizontalPadding, int verticalPadding) {
        this.table = table;
        this.contentStyle = defaultStyle;
        this.columnTitleStyle = defaultStyle;
        this.tableTitleStyle = defaultTitleStyle;
        this.columnTitleHorizontalPadding = horizontalPadding;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
    }

    /** The columns are widened to fill at least this width (px). */
    public TableConfig setMinTableWidth(int minTableWidth) {
        this.minTableWidth = minTableWidth;
        return changed();
    }

    /** Style of the cell values. */
    public TableConfig setContentStyle(FontStyle contentStyle) {
        this.contentStyle = contentStyle;
        return changed();
    }

    /** Style of the column titles. */
    public TableConfig setColumnTitleStyle(FontStyle columnTitleStyle) {
        this.columnTitleStyle = columnTitleStyle;
        return changed();
    }

    /** Style of the table name above the table. */
    public TableConfig setTableTitleStyle(FontStyle tableTitleStyle) {
        this.tableTitleStyle = tableTitleStyle;
        return changed();
    }

    /** Whether a row of column letters (A, B, ...) is shown above the titles. */
    public TableConfig setShowXSequence(boolean showXSequence) {
        this.showXSequence = showXSequence;
        return changed();
    }

    /** Whether a column of row numbers (1, 2, ...) is shown on the left. */
    public TableConfig setShowYSequence(boolean showYSequence) {
        this.showYSequence = showYSequence;
        return changed();
    }

    /** Space (px) left and right of each column title. */
    public TableConfig setColumnTitleHorizontalPadding(int columnTitleHorizontalPadding) {
        this.columnTitleHorizontalPadding = columnTitleHorizontalPadding;
        return changed();
    }

    private TableConfig changed() {
        table.onConfigChanged();
        return this;
    }
}
