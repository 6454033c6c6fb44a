/*
 * Plugs the IPN schedule format into the host application by offering one IPNConfiguration, a
 * table initializer that installs IPNScheduleModel, and no updater. COLUMNS is the column template
 * that IPNConfiguration hands to the column-mapping page, and its ids are the settings keys that
 * SubjectAnalizer and Importer later read to locate each CSV column.
 */
package org.lorvatix.schb.ipn;

import com.xel.csv.ColumnMapping;
import com.xel.schb.plugin.Configuration;
import com.xel.schb.plugin.Strategy;
import com.xel.schb.plugin.TableInitializer;

import org.netbeans.spi.wizard.DeferredWizardResult;

public class Descriptor implements Strategy {
    /**
     * Importer accepts saturday and building being left unmapped, and reads every other id as a
     * mapped column.
     */
    static final ColumnMapping.Column[] COLUMNS = {
            new ColumnMapping.Column("group"), new ColumnMapping.Column("subject"),
            new ColumnMapping.Column("professor"), new ColumnMapping.Column("building", 4, true),
            new ColumnMapping.Column("classroom", 4, false), ColumnMapping.BREAK,
            new ColumnMapping.Column("monday"), new ColumnMapping.Column("tuesday"),
            new ColumnMapping.Column("wednesday"), new ColumnMapping.Column("thursday"),
            new ColumnMapping.Column("friday"), new ColumnMapping.Column("saturday", -1, true)
    };

    public Configuration[] getConfigurations() {
        return new Configuration[]{
                    new IPNConfiguration()
                };
    }

    public TableInitializer getTableInitializer() {
        return new Initializer();
    }

    public boolean hasUpdater() {
        return false;
    }

    public DeferredWizardResult getUpdater() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
