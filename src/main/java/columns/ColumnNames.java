package columns;

/** Column keys of the content values that the migrations insert: the column name itself. */
public abstract class ColumnNames {
    /**
     * Returns its argument unchanged; a null column gives null.
     */
    public static final String columnKey(String column) {
        return column;
    }
}
