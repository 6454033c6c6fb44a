// Stand-in for the host's TableInitializer: sets up the table that shows a project's schedules.
package com.xel.schb.plugin;

import org.jdesktop.swingx.JXTreeTable;

public interface TableInitializer {

    void init(JXTreeTable table);

    void restore(JXTreeTable table);
}
