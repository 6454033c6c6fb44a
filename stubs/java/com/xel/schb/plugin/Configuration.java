// Stand-in for the host's Configuration: one import that a strategy offers, with its wizard pages.
package com.xel.schb.plugin;

import java.util.Map;

import org.netbeans.spi.wizard.DeferredWizardResult;

public interface Configuration {

    Class[] getPages();

    DeferredWizardResult getImporter();

    String getDescription();

    boolean isFileBased();

    void setup(Map<? super Object, ? super Object> settings);

    DeferredWizardResult getUpdater();
}
