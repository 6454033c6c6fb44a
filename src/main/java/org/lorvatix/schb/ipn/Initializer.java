/*
 * Swaps the tree table between the IPN schedule model and an empty default model, rebuilding
 * columns from the model each time so the headers and column count match.
 */
package org.lorvatix.schb.ipn;

import com.xel.schb.plugin.TableInitializer;

import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.treetable.DefaultTreeTableModel;

public class Initializer implements TableInitializer {

    public void init(JXTreeTable table) {
        table.setTreeTableModel(new IPNScheduleModel());
        table.createDefaultColumnsFromModel();
    }

    public void restore(JXTreeTable table) {
        table.setTreeTableModel(new DefaultTreeTableModel());
        table.createDefaultColumnsFromModel();
    }
}
