// Stand-in for the host's ColumnMapping wizard page, which maps each column id of a template to a
// CSV column; the page is not rebuilt, only the template's types.
package com.xel.csv;

public class ColumnMapping {
    /** Ends a row of the page's layout; it names no column. */
    public static final Column BREAK = new Column(null);

    public static class Column {
        private String id;

        public Column(String id) {
            this(id, 0, false);
        }

        /** The page's layout hints are not kept: nothing here lays out a page. */
        public Column(String id, int size, boolean optional) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
