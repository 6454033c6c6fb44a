/*
 * Describes the file-based IPN import: the wizard shows ReadConfig and then ColumnMapping, and
 * setup seeds the settings that those pages and the later steps share.
 */
package org.lorvatix.schb.ipn;

import com.xel.csv.ColumnMapping;
import com.xel.csv.ReadConfig;
import com.xel.schb.plugin.Configuration;

import java.util.Map;
import java.util.ResourceBundle;

import org.netbeans.spi.wizard.DeferredWizardResult;

public class IPNConfiguration implements Configuration {
    public static final String NAME = "IPN";

    public Class[] getPages() {
        return new Class[]{ReadConfig.class, ColumnMapping.class};
    }

    public DeferredWizardResult getImporter() {
        return new Importer();
    }

    public String getDescription() {
        return NAME;
    }

    public boolean isFileBased() {
        return true;
    }

    /**
     * columns_val registers SubjectAnalizer, which fills subjects, professors and size in
     * settings; Importer reads all three, so it depends on that pass having run.
     */
    public void setup(Map<? super Object, ? super Object> settings) {
        settings.put("columns_template", Descriptor.COLUMNS);
        settings.put("column ids resource bundle", ResourceBundle
                .getBundle("org/lorvatix/schb/ipn/resources/ColumnMapping"));
        settings.put("columns_val", new SubjectAnalizer());
    }

    public DeferredWizardResult getUpdater() {
        return new Descriptor().getUpdater();
    }
}
