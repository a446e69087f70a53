// Stand-in for com.bin.david.form.data.column.Column (SmartTable, not served): a titled column
// whose cells show one field of each row object.
package com.bin.david.form.data.column;

import java.lang.reflect.Field;

public class Column<T> {
    private final String columnName;
    private final String fieldName;

    /**
     * @param columnName title shown above the column; "\n" breaks it into lines
     * @param fieldName  the field of the row objects this column shows; "a.b" reads field b of field a
     */
    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
    }

    public String getColumnName() {
        return columnName;
    }

    /** The text of this column's cell for one row: the field's value, "" when it is null or missing. */
    public String format(Object row) {
        Object value = row;
        for (String name : fieldName.split("\\.")) {
            if (value == null) {
                break;
            }
            value = readField(value, name);
        }
        return value == null ? "" : String.valueOf(value);
    }

    private static Object readField(Object target, String name) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // Look in the superclass.
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
