// Stand-in for com.bin.david.form.core.SmartTable (SmartTable, not served): a View that draws a
// TableData with Canvas - the table name, optional column letters, the column titles, then one
// row per data object, each cell boxed by grid lines and its text centered (multi-line on "\n").
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;

import java.util.List;

/**
 * Lays out and paints a whole table from its TableData, with no scrolling of its own: measureTable
 * sizes each column to its widest title or cell text plus padding, and each row to its tallest
 * multi-line cell. It adds an optional row-number column and column-letter row, then widens
 * columns proportionally up to minTableWidth. onMeasure asks for the full table size plus view
 * padding, and onDraw measures again before painting the title, the letter row, the column titles
 * and the data rows. Each cell is a grid box with centered text. setTableData and every
 * TableConfig setter go through onConfigChanged, which requests a new layout and a redraw.
 */
public class SmartTable<T> extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final TableConfig config;
    private TableData<T> tableData;

    // Layout computed by measureTable.
    private float[] columnWidths = new float[0];
    private float sequenceWidth;
    private float titleHeight;
    private float xSequenceHeight;
    private float columnTitleHeight;
    private float[] rowHeights = new float[0];
    private float tableWidth;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int defaultSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                context.getResources().getDisplayMetrics()));
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics()));
        config = new TableConfig(this, new FontStyle(defaultSize, Color.parseColor("#636363")),
                new FontStyle(Math.round(defaultSize * 1.4f), Color.parseColor("#636363")), padding, padding / 2);
        gridPaint.setColor(Color.parseColor("#cccccc"));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
    }

    public TableConfig getConfig() {
        return config;
    }

    /** Shows this table; the view is laid out again. */
    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        onConfigChanged();
    }

    void onConfigChanged() {
        requestLayout();
        invalidate();
    }

    // ---- layout

    private void measureTable() {
        if (tableData == null) {
            columnWidths = new float[0];
            rowHeights = new float[0];
            sequenceWidth = titleHeight = xSequenceHeight = columnTitleHeight = tableWidth = 0;
            return;
        }
        final List<Column<?>> columns = tableData.getColumns();
        final List<T> rows = tableData.getT();
        final float vPad = config.verticalPadding;

        columnWidths = new float[columns.size()];
        config.columnTitleStyle.fillPaint(textPaint);
        columnTitleHeight = 0;
        for (int c = 0; c < columns.size(); c++) {
            String title = columns.get(c).getColumnName();
            columnWidths[c] = textWidth(title) + 2f * config.columnTitleHorizontalPadding;
            columnTitleHeight = Math.max(columnTitleHeight, textHeight(title) + 2f * vPad);
        }
        config.contentStyle.fillPaint(textPaint);
        rowHeights = new float[rows.size()];
        for (int r = 0; r < rows.size(); r++) {
            float height = textHeight("") + 2f * vPad;
            for (int c = 0; c < columns.size(); c++) {
                String value = columns.get(c).format(rows.get(r));
                columnWidths[c] = Math.max(columnWidths[c], textWidth(value) + 2f * config.horizontalPadding);
                height = Math.max(height, textHeight(value) + 2f * vPad);
            }
            rowHeights[r] = height;
        }
        sequenceWidth = config.showYSequence
                ? textWidth(String.valueOf(Math.max(1, rows.size()))) + 2f * config.horizontalPadding : 0;
        xSequenceHeight = config.showXSequence ? textHeight("A") + 2f * vPad : 0;

        float natural = sequenceWidth;
        for (float width : columnWidths) {
            natural += width;
        }
        // Widen the columns in proportion to fill the minimum table width.
        if (natural < config.minTableWidth && natural > sequenceWidth) {
            float scale = (config.minTableWidth - sequenceWidth) / (natural - sequenceWidth);
            for (int c = 0; c < columnWidths.length; c++) {
                columnWidths[c] *= scale;
            }
            natural = config.minTableWidth;
        }
        tableWidth = natural;

        config.tableTitleStyle.fillPaint(textPaint);
        String name = tableData.getTableName();
        titleHeight = name == null || name.isEmpty() ? 0 : textHeight(name) + 2f * vPad;
    }

    private float tableHeight() {
        float height = titleHeight + xSequenceHeight + columnTitleHeight;
        for (float rowHeight : rowHeights) {
            height += rowHeight;
        }
        return height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureTable();
        int width = (int) Math.ceil(tableWidth) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(tableHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    // ---- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tableData == null) {
            return;
        }
        measureTable();
        final List<Column<?>> columns = tableData.getColumns();
        final List<T> rows = tableData.getT();
        final float left = getPaddingLeft();
        float top = getPaddingTop();

        if (titleHeight > 0) {
            config.tableTitleStyle.fillPaint(textPaint);
            drawCenteredText(canvas, tableData.getTableName(), left, top, tableWidth, titleHeight);
            top += titleHeight;
        }
        if (xSequenceHeight > 0) {
            config.contentStyle.fillPaint(textPaint);
            float x = left + sequenceWidth;
            for (int c = 0; c < columns.size(); c++) {
                drawCell(canvas, columnLetter(c), x, top, columnWidths[c], xSequenceHeight);
                x += columnWidths[c];
            }
            top += xSequenceHeight;
        }

        config.columnTitleStyle.fillPaint(textPaint);
        float x = left;
        if (sequenceWidth > 0) {
            drawCell(canvas, "", x, top, sequenceWidth, columnTitleHeight);
            x += sequenceWidth;
        }
        for (int c = 0; c < columns.size(); c++) {
            drawCell(canvas, columns.get(c).getColumnName(), x, top, columnWidths[c], columnTitleHeight);
            x += columnWidths[c];
        }
        top += columnTitleHeight;

        config.contentStyle.fillPaint(textPaint);
        for (int r = 0; r < rows.size(); r++) {
            x = left;
            if (sequenceWidth > 0) {
                drawCell(canvas, String.valueOf(r + 1), x, top, sequenceWidth, rowHeights[r]);
                x += sequenceWidth;
            }
            for (int c = 0; c < columns.size(); c++) {
                drawCell(canvas, columns.get(c).format(rows.get(r)), x, top, columnWidths[c], rowHeights[r]);
                x += columnWidths[c];
            }
            top += rowHeights[r];
        }
    }

    private void drawCell(Canvas canvas, String text, float x, float y, float width, float height) {
        canvas.drawRect(x, y, x + width, y + height, gridPaint);
        drawCenteredText(canvas, text, x, y, width, height);
    }

    /** Draws the lines of text (split on "\n") centered in the box, with the current text paint. */
    private void drawCenteredText(Canvas canvas, String text, float x, float y, float width, float height) {
        if (text == null || text.isEmpty()) {
            return;
        }
        final String[] lines = text.split("\n", -1);
        final Paint.FontMetrics metrics = textPaint.getFontMetrics();
        final float lineHeight = metrics.descent - metrics.ascent;
        float baseline = y + (height - lineHeight * lines.length) / 2f - metrics.ascent;
        for (String line : lines) {
            canvas.drawText(line, x + (width - textPaint.measureText(line)) / 2f, baseline, textPaint);
            baseline += lineHeight;
        }
    }

    private float textWidth(String text) {
        float width = 0;
        if (text != null) {
            for (String line : text.split("\n", -1)) {
                width = Math.max(width, textPaint.measureText(line));
            }
        }
        return width;
    }

    private float textHeight(String text) {
        final Paint.FontMetrics metrics = textPaint.getFontMetrics();
        final int lines = text == null || text.isEmpty() ? 1 : text.split("\n", -1).length;
        return (metrics.descent - metrics.ascent) * lines;
    }

    /** 0 gives "A", 25 "Z", 26 "AA". */
    private static String columnLetter(int index) {
        StringBuilder letters = new StringBuilder();
        int n = index + 1;
        while (n > 0) {
            n--;
            letters.insert(0, (char) ('A' + n % 26));
            n /= 26;
        }
        return letters.toString();
    }
}
